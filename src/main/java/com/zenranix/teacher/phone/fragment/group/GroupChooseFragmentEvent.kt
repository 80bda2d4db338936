/*
 * Forwards clicks on group rows to the fragment's single selection, marking the clicked group as
 * chosen.
 */
package com.zenranix.teacher.phone.fragment.group

import android.view.View

import com.zenranix.teacher.phone.adapter.event.CheckableGroupEvent
import com.wellero.base.model.Group

class GroupChooseFragmentEvent(private val fragment: GroupChooseFragment) : CheckableGroupEvent {
    override fun onGroupClick(view: View, item: Group) {
        // Before the list has loaded the selection is null and the click is ignored.
        fragment.singleSelection?.select(item)
    }

}

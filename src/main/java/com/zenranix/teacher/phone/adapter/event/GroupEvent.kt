/*
 * Callback pair for tapping or long-pressing a Group item, with the long-press method returning a
 * Boolean result.
 */
package com.zenranix.teacher.phone.adapter.event

import android.view.View
import com.wellero.base.model.Group

interface GroupEvent {
    fun onGroupClick(view: View, group: Group)
    fun onGroupLongClick(view: View, group: Group): Boolean
}

/*
 * Opens VideoCategoryActivity for a tapped filter, passing the filter as a parcelable extra under
 * "filter" and the constructor's type as an int extra under "type".
 */
package com.zenranix.teacher.phone.adapter.event

import android.view.View
import com.zenranix.teacher.phone.activity.VideoCategoryActivity
import com.github.ixretro.starter.Router
import com.wellero.base.model.Filter

class DefaultFilterEvent(private val type: Int) : EventImpl<Filter> {
    override fun onClick(view: View, t: Filter) {
        Router.with(view).withParcelable("filter", t)
            .withInt("type", type).goTo(VideoCategoryActivity::class.java)
    }

    /**
     * Returns true, so long clicks count as handled even though nothing happens.
     */
    override fun onLongClick(view: View, t: Filter): Boolean {
        return true
    }
}

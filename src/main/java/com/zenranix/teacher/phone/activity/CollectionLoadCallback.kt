/*
 * Puts the results of a collected-lessons page request into CollectionActivity's adapter and sets
 * the list footer to failed, success or empty to match the outcome.
 */
package com.zenranix.teacher.phone.activity

import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.delegate.PlanBindingImpl
import com.github.ixretro.adapter.Converter
import com.github.ixretro.starter.ILife
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.Plan

class CollectionLoadCallback(private val activity: CollectionActivity, life: ILife)
    : SafeApiListCallback<Plan>(life) {
    override fun onError(errorCode: Int, errorMsg: String) {
        if (activity.page > 0) {
            activity.page--
        }
        activity.adapter.notifyFailedFooter()
    }

    override fun onDataList(ts: MutableList<out Plan>, message: String?) {
        // The cast narrows the out-projected list to the element type addAll expects; each Plan is
        // wrapped in a PlanBindingImpl wired to the activity's planEvent.
        @Suppress("UNCHECKED_CAST")
        activity.adapter.addAll(ts as MutableList<Plan>, Converter<Plan, PlanBindingImpl> {
            data, _ -> PlanBindingImpl(data, true, activity.planEvent)
        }).autoNotify()
        activity.adapter.notifySuccessFooter()
        // Page 0 results replaced the list, so the view scrolls back to the top.
        if (activity.page == 0) {
            activity.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
        }
    }

    override fun onEmptyList(message: String?) {
        activity.adapter.notifyEmptyFooter()
    }
}

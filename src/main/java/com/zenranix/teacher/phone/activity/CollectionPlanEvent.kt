/*
 * Reacts to clicks on plan items in the collection list; only the action click does anything,
 * asking the server to remove the plan's material_id from collections.
 */
package com.zenranix.teacher.phone.activity

import android.view.View

import com.zenranix.teacher.phone.adapter.event.PlanEvent
import com.wellero.base.api.Api
import com.wellero.base.model.Plan

class CollectionPlanEvent(private val activity: CollectionActivity) : PlanEvent {
    override fun onPlanActionClick(view: View?, plan: Plan?) {
        Api.getService().delCollectedLesson(plan!!.material_id)
                .enqueue(CollectionPlanActionCallback(activity, plan, activity))
    }

    override fun onPlanClick(view: View?, plan: Plan?) {

    }

    override fun onCheckClick(view: View?, plan: Plan?) {

    }
}

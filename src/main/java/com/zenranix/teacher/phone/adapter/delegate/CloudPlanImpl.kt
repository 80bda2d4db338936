/*
 * Shows one CloudPlan with layout_cloud_plan_impl and CloudPlanImplHolder. When no event is
 * passed, event defaults to a new DefaultCloudPlanEvent, so it is never null; getLayout's return
 * type is inferred as Int.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.DefaultCloudPlanEvent
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.adapter.holder.CloudPlanImplHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.CloudPlan

class CloudPlanImpl(
    plan: CloudPlan,
    val event: EventImpl<CloudPlan> = DefaultCloudPlanEvent()
) : AbsLayoutImpl<CloudPlan>(plan) {

    override fun getLayout() = R.layout.layout_cloud_plan_impl

    override fun getHolderClass(): Class<CloudPlanImplHolder> = CloudPlanImplHolder::class.java

}

/*
 * Shows one CloudPlan as a card using layout_cloud_plan_card and CloudPlanCardHolder; it carries
 * no event and declares no selection support.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.holder.CloudPlanCardHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.CloudPlan

class CloudPlanCardImpl(plan: CloudPlan) : AbsLayoutImpl<CloudPlan>(plan) {

    override fun getLayout(): Int = R.layout.layout_cloud_plan_card

    override fun getHolderClass(): Class<CloudPlanCardHolder> = CloudPlanCardHolder::class.java

}

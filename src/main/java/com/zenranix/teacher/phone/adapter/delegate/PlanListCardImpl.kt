/*
 * Shows a titled card holding a list of CloudPlan items, through PlanListCardHolder and
 * layout_plan_list_card. The showFooter flag travels with it, and more plans can be appended
 * later.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.holder.PlanListCardHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.CloudPlan

class PlanListCardImpl(plans: List<CloudPlan>, val title: String, val showFooter: Boolean)
    : AbsLayoutImpl<List<CloudPlan>>(plans) {

    override fun getHolderClass(): Class<PlanListCardHolder> {
        return PlanListCardHolder::class.java
    }

    /**
     * Builds a new ArrayList from the current source, appends to it and stores it as the source,
     * leaving the previous list object unchanged. For example, 3 plans plus 2 appended gives a new
     * source of 5.
     */
    fun addList(appendList: List<CloudPlan>) {
        val list = ArrayList(getSource())
        list.addAll(appendList)
        setSource(list)
    }

    override fun getLayout(): Int {
        return R.layout.layout_plan_list_card
    }
}

/*
 * Shows a Plan as a small selectable card through PlanMiniCardHolder and layout_plan_mini_card,
 * with a click callback typed on Plan.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl
import com.zenranix.teacher.phone.adapter.holder.PlanMiniCardHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Plan

class PlanMiniCardImpl(plan: Plan, val event : ClickEventImpl<Plan>) : AbsLayoutImpl<Plan>(plan) {

    /**
     * Every instance is marked selectable from construction.
     */
    init {
        isSelectable = true
    }

    override fun getHolderClass(): Class<PlanMiniCardHolder> {
        return PlanMiniCardHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_plan_mini_card
    }

    /**
     * This override, together with isSelectable, reports that the card takes part in selection.
     */
    override fun supportSelect(): Boolean {
        return true
    }
}

/*
 * Binds one plan row: each bind passes the plan, its editable and selectable flags and the event
 * to the binding, then sets the selection flag on the selectFlag view.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.adapter.delegate.PlanBindingImpl
import com.zenranix.teacher.phone.databinding.LayoutPlanBBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class PlanBindingHolder(binding: LayoutPlanBBinding) : AbsDataBindingHolder<PlanBindingImpl, LayoutPlanBBinding>(binding) {
    override fun onBindData(context: Context, layout: PlanBindingImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().plan = layout.source
        binding().editable = layout.isEditable
        binding().selectable = layout.isSelectable
        binding().event = layout.event
        // Set directly on the view on every bind, so a recycled row drops any earlier selected
        // state.
        binding().selectFlag.isSelected = layout.isSelected
    }
}

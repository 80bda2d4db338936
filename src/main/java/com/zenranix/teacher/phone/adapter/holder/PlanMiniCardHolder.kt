/*
 * Binds a mini plan card by pushing the plan, its event handler and its selected flag into the
 * binding.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.PlanMiniCardImpl
import com.zenranix.teacher.phone.databinding.LayoutPlanMiniCardBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class PlanMiniCardHolder(b: LayoutPlanMiniCardBinding) :
    AbsDataBindingHolder<PlanMiniCardImpl, LayoutPlanMiniCardBinding>(b) {

    override fun onBindData(
        context: Context,
        layout: PlanMiniCardImpl,
        position: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        binding().plan = layout.source
        binding().event = layout.event
        binding().isSelected = layout.isSelected
        // The flag is also set on the content view itself, so that view's own selected state
        // matches on every rebind.
        binding().content.apply {
            isSelected = layout.isSelected
        }
    }
}

/*
 * Binds a cloud plan card row by handing the item's source plan to the layout binding; no event
 * handler or selection state is passed here.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.CloudPlanCardImpl
import com.zenranix.teacher.phone.databinding.LayoutCloudPlanCardBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class CloudPlanCardHolder(b: LayoutCloudPlanCardBinding) : AbsDataBindingHolder<CloudPlanCardImpl, LayoutCloudPlanCardBinding>(b) {
    override fun onBindData(context: Context, layout: CloudPlanCardImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        // This runs on every bind, so a recycled holder shows its current item's plan.
        binding().plan = layout.source
    }
}

/*
 * Binds a cloud plan row, passing the item's source plan and its event handler to the layout
 * binding, so the layout can show the plan and route interactions back.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.CloudPlanImpl
import com.zenranix.teacher.phone.databinding.LayoutCloudPlanImplBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class CloudPlanImplHolder(binding: LayoutCloudPlanImplBinding) : AbsDataBindingHolder<CloudPlanImpl, LayoutCloudPlanImplBinding>(binding) {
    override fun onBindData(context: Context, layout: CloudPlanImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().plan = layout.source
        // The handler comes from the item, so each row can carry its own.
        binding().event = layout.event
    }
}

/*
 * Binds a schedule row by handing the whole ScheduleItemImpl to the binding, so the layout reads
 * the fields it needs from that object.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.ScheduleItemImpl
import com.zenranix.teacher.phone.databinding.LayoutScheduleItemBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class ScheduleItemHolder(b: LayoutScheduleItemBinding) :
    AbsDataBindingHolder<ScheduleItemImpl, LayoutScheduleItemBinding>(b) {

    override fun onBindData(
        context: Context,
        layout: ScheduleItemImpl,
        position: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        // Nothing is unpacked here, unlike the sibling holders that set fields one by one.
        binding().itemImpl = layout
    }

}

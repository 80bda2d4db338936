/*
 * Binds a clz row: the item's source and event handler go into the layout binding, and the check
 * flag view is marked selected or not from the item.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.ClzDelegate
import com.zenranix.teacher.phone.databinding.LayoutClzImplBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class ClzHolder(binding: LayoutClzImplBinding) : AbsDataBindingHolder<ClzDelegate, LayoutClzImplBinding>(binding) {

    override fun onBindData(context: Context, layout: ClzDelegate, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().clz = layout.source
        binding().event = layout.event
        // This is assigned on every bind, so a reused view never keeps another row's selection.
        binding().checkFlag.isSelected = layout.isSelected
    }
}

/*
 * Binds a checkable group row by passing the item's source group, its selected flag and its event
 * handler into the layout binding.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.CheckableGroupImpl
import com.zenranix.teacher.phone.databinding.LayoutGroupCheckableBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class CheckableGroupHolder(binding: LayoutGroupCheckableBinding) : AbsDataBindingHolder<CheckableGroupImpl, LayoutGroupCheckableBinding>(binding) {
    override fun onBindData(context: Context, layout: CheckableGroupImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().group = layout.source
        // The layout sees the item's selection state under the name checked rather than selected.
        binding().checked = layout.isSelected
        binding().event = layout.event
    }

}

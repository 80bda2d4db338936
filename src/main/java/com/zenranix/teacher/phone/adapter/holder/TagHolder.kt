/*
 * Binds a tag chip: the tag and its event handler go to the binding.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.TagImpl
import com.zenranix.teacher.phone.databinding.LayoutTagBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class TagHolder(b: LayoutTagBinding) :
    AbsDataBindingHolder<TagImpl, LayoutTagBinding>(b) {
    override fun onBindData(
        context: Context,
        layout: TagImpl,
        position: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        binding().tag = layout.source
        binding().event = layout.event
        // The selection is set directly on tagName on every bind, including false, so a recycled
        // view drops an earlier selection.
        binding().tagName.apply {
            isSelected = layout.isSelected
        }
    }

}

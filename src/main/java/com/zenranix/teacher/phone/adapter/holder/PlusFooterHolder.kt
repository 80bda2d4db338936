/*
 * Binds a footer row with a plus action, passing the layout's source as the title and its event
 * handler to the binding.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.PlusFooterImpl
import com.zenranix.teacher.phone.databinding.LayoutFooterPlusBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class PlusFooterHolder(binding: LayoutFooterPlusBinding) :
    AbsDataBindingHolder<PlusFooterImpl, LayoutFooterPlusBinding>(binding) {

    override fun onBindData(
        context: Context,
        layout: PlusFooterImpl,
        position: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        // Both values are replaced on every bind, so a recycled holder carries over neither.
        binding().title = layout.source
        binding().event = layout.event
    }

}

/*
 * Binds the add tile, whose only data is the event handler, and that handler arrives as the
 * layout's source rather than a separate event field.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.SquareAddImpl
import com.zenranix.teacher.phone.databinding.LayoutSquareAddBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class SquareAddHolder(binding: LayoutSquareAddBinding) :
    AbsDataBindingHolder<SquareAddImpl, LayoutSquareAddBinding>(binding) {

    override fun onBindData(
        context: Context,
        layout: SquareAddImpl,
        position: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        // Reset on each bind so a recycled tile never calls an earlier item's handler.
        binding().event = layout.source
    }

}

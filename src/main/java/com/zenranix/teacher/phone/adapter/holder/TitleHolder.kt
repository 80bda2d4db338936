/*
 * Binds a title row by passing the layout's source into the binding's title variable.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.TitleImpl
import com.zenranix.teacher.phone.databinding.LayoutTitleBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class TitleHolder(binding: LayoutTitleBinding) :
    AbsDataBindingHolder<TitleImpl, LayoutTitleBinding>(binding) {

    override fun onBindData(
        context: Context,
        layout: TitleImpl,
        position: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        // The holder keeps no state of its own, and each bind replaces the title.
        binding().title = layout.source
    }

}

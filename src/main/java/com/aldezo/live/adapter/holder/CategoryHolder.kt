/*
 * Binds a CategoryDelegate to its row: the type and the click handler go into the data-binding
 * variables, and the delegate's selection state sets the root view's selected flag.
 */
package com.aldezo.live.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.github.ixretro.adapter.AbsDataBindingHolder
import com.aldezo.live.databinding.LayoutLiveCategoryBinding

class CategoryHolder(b: LayoutLiveCategoryBinding) : AbsDataBindingHolder<CategoryDelegate, LayoutLiveCategoryBinding>(b) {
    override fun onBindData(context: Context, layout: CategoryDelegate, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().type = layout.source
        binding().root.isSelected = layout.isSelected
        binding().click = layout.clickEvent
    }
}

/*
 * Binds a VisibilityDelegate: the value and the click handler go into the binding variables, and
 * selection is shown on the visibilityItem view rather than on the root view.
 */
package com.aldezo.live.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.github.ixretro.adapter.AbsDataBindingHolder
import com.aldezo.live.databinding.LayoutVisibilityBinding

class VisibilityHolder(b: LayoutVisibilityBinding) : AbsDataBindingHolder<VisibilityDelegate, LayoutVisibilityBinding>(b) {
    override fun onBindData(context: Context, layout: VisibilityDelegate, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().visibility = layout.source
        binding().visibilityItem.isSelected = layout.isSelected
        binding().event = layout.click
    }
}

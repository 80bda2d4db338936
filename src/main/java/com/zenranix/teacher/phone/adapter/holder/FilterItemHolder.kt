/*
 * Binds one filter row: each bind passes the delegate's source and event to the generated binding
 * and copies its selection flag onto the row view.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.adapter.delegate.FilterItemDelegate
import com.zenranix.teacher.phone.databinding.LayoutVideoFilter1Binding
import com.github.ixretro.adapter.AbsDataBindingHolder

class FilterItemHolder(binding: LayoutVideoFilter1Binding) : AbsDataBindingHolder<FilterItemDelegate, LayoutVideoFilter1Binding>(binding){
    override fun onBindData(context: Context, layout: FilterItemDelegate, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().filter = layout.source
        binding().event = layout.event
        // Assigned on every bind, so a recycled row never keeps the selected state of its previous
        // item.
        itemView.isSelected = layout.isSelected
    }
}

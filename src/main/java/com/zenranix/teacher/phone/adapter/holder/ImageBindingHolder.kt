/*
 * Binds one selectable image cell: each bind sets the image and event on the binding and applies
 * the delegate's selection flag in three places.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.adapter.delegate.ImageBindingImpl
import com.zenranix.teacher.phone.databinding.LayoutImageBindingBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class ImageBindingHolder(binding: LayoutImageBindingBinding) : AbsDataBindingHolder<ImageBindingImpl, LayoutImageBindingBinding>(binding){
    override fun onBindData(context: Context, layout: ImageBindingImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().image = layout.source
        binding().event = layout.event
        // The same flag goes to the binding's isChecked variable and directly onto the thumb and
        // checkFlag views, each on every bind, so a recycled cell never keeps an old selected
        // state.
        binding().isChecked = layout.isSelected
        binding().thumb.isSelected = layout.isSelected
        binding().checkFlag.isSelected = layout.isSelected
    }


}

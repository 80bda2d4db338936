/*
 * Binds one filter item by passing its Filter and event handler into the layout's binding
 * variables.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.VideoFilterItemImpl
import com.zenranix.teacher.phone.databinding.LayoutVideoFilterItemBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class VideoFilterItemHolder(b: LayoutVideoFilterItemBinding)
    : AbsDataBindingHolder<VideoFilterItemImpl, LayoutVideoFilterItemBinding>(b) {

    override fun onBindData(context: Context, layout: VideoFilterItemImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        // Both are set on every bind so a recycled holder keeps nothing from its previous item.
        binding()!!.filter = layout.source
        binding()!!.event = layout.event
    }

}

/*
 * Binds an image message sent by the current user. The whole MyImageImpl goes into the binding,
 * and the thumbnail view is resized to the size the item reports.
 */
package com.zenranix.teacher.phone.talk.adapter.my

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.databinding.LayoutTimSelfImgBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class MyImageHolder(b: LayoutTimSelfImgBinding) : AbsDataBindingHolder<MyImageImpl, LayoutTimSelfImgBinding>(b) {

    override fun onBindData(context: Context, layout: MyImageImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().layout = layout
        // Resizing is skipped when the thumbnail has no layout params. Assigning the params back
        // makes the view request a new layout with the new width and height.
        binding().imgThumb.layoutParams?.let {
            val size = layout.getImageSizeCompat(context)
            it.width = size.width
            it.height = size.height
            binding().imgThumb.layoutParams = it
        }
    }
}

/*
 * Binds an image message row: it hands the item to the binding, then resizes the thumbnail to the
 * item's compat image size.
 */
package com.zenranix.teacher.phone.talk.adapter.other

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.databinding.LayoutTimOtherImgBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class OtherImageHolder(b: LayoutTimOtherImgBinding) : AbsDataBindingHolder<OtherImageImpl, LayoutTimOtherImgBinding>(b) {
    override fun onBindData(context: Context, layout: OtherImageImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().layout = layout

        val params = binding().imgThumb.layoutParams
        // Without layout params there is nothing to resize, so the thumbnail keeps its layout
        // size.
        if (null == params) {
            return
        }

        val size = layout.getImageSizeCompat(context)
        params.width = size.width
        params.height = size.height
        // Reassigning the params makes the view apply the new size.
        binding().imgThumb.layoutParams = params
    }
}

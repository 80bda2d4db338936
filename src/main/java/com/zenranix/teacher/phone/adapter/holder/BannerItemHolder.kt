/*
 * Binds a BannerItemImpl by passing its banner source and its event to the layout. Position and
 * adapter are not used, so how the banner looks and reacts to clicks is decided entirely by the
 * layout's bindings.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.BannerItemImpl
import com.zenranix.teacher.phone.databinding.LayoutBookBannerItemBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class BannerItemHolder(binding: LayoutBookBannerItemBinding)
    : AbsDataBindingHolder<BannerItemImpl, LayoutBookBannerItemBinding>(binding) {

    override fun onBindData(context: Context, layout: BannerItemImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().setBanner(layout.source)
        binding().setEvent(layout.event)
    }


}

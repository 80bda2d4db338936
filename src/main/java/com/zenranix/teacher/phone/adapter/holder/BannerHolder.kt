/*
 * Binds a banner row that holds its own nested list. Each holder creates one inner adapter and
 * attaches it once in init. Each bind refills that adapter from the row's banners, wrapping each
 * one with a new default banner event, and then redraws it.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.BannerImpl
import com.zenranix.teacher.phone.adapter.delegate.BannerItemImpl
import com.zenranix.teacher.phone.adapter.event.DefaultBannerEvent
import com.zenranix.teacher.phone.databinding.LayoutBannerImplBinding
import com.github.ixretro.adapter.AbsDataBindingHolder
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.wellero.base.model.Banner

class BannerHolder(b: LayoutBannerImplBinding)
    : AbsDataBindingHolder<BannerImpl, LayoutBannerImplBinding>(b) {

    private val bannerAdapter: DataBindingAdapter = DataBindingAdapter(itemView.context)

    init {
        binding().recyclerView.adapter = bannerAdapter
    }

    override fun onBindData(context: Context, layout: BannerImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        // Rebinding a recycled holder would otherwise keep the previous row's banners and add the
        // new ones after them.
        bannerAdapter.clearData()
        bannerAdapter.addAll(layout.source, Converter<Banner, BannerItemImpl> {
            data, _ -> BannerItemImpl(data!!, DefaultBannerEvent.newInstance())
        })
        bannerAdapter.notifyDataSetChanged()
    }
}

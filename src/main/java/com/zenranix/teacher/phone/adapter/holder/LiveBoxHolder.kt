/*
 * Shows a box that holds its own horizontal list of lives. Each holder creates a nested
 * DataBindingAdapter once and attaches it to its inner RecyclerView. Each bind sets the box type
 * and click handler, then refills the nested adapter.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.adapter.delegate.LiveBoxDelegate
import com.zenranix.teacher.phone.adapter.delegate.LiveTrailerPlaybackDelegate
import com.zenranix.teacher.phone.databinding.LayoutLiveBoxBinding
import com.github.ixretro.adapter.AbsDataBindingHolder
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.wellero.base.model.Live

class LiveBoxHolder(b: LayoutLiveBoxBinding) :
    AbsDataBindingHolder<LiveBoxDelegate, LayoutLiveBoxBinding>(b) {

    /**
     * Reused across binds, so rebinding refills this adapter rather than creating a new one.
     */
    private val holderAdapter: DataBindingAdapter

    init {
        val context = itemView.context
        holderAdapter = DataBindingAdapter(context)
        b.liveBoxRv.adapter = holderAdapter
    }

    override fun onBindData(
        context: Context,
        layout: LiveBoxDelegate,
        position: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        binding().type = layout.source
        binding().click = layout.boxEvent

        // Cleared first so items from the box this holder showed before don't remain.
        holderAdapter.clearData().autoNotify()

        // live!! throws if the list contains a null, and every nested item shares this box's
        // single layout.event.
        holderAdapter.addAll(layout.list, Converter<Live, LiveTrailerPlaybackDelegate>() { live, _ ->
            LiveTrailerPlaybackDelegate(live!!, layout.event)
        }).autoNotify()
    }
}

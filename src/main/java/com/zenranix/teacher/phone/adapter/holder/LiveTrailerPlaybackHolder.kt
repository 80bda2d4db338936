/*
 * Binds a trailer or playback live row through the shared LiveHolder base. The live and its event
 * go to the binding, and the text view is also filled from the same source.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.adapter.delegate.LiveTrailerPlaybackDelegate
import com.zenranix.teacher.phone.databinding.LayoutLiveTrailerPlaybackBinding

class LiveTrailerPlaybackHolder(binding: LayoutLiveTrailerPlaybackBinding) :
    LiveHolder<LiveTrailerPlaybackDelegate, LayoutLiveTrailerPlaybackBinding>(binding) {
    override fun onBindData(
        context: Context,
        layout: LiveTrailerPlaybackDelegate,
        position: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        val source = layout.source
        binding().live = source
        binding().event = layout.event
        // Runs after the binding variables are set and is given the same source object.
        LiveHolder.setLive(binding().text, source)
    }
}

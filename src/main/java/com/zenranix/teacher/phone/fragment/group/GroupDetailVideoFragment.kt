/*
 * Abstract base for group detail lists of Chapter rows, shown as VideoWrapper items, with the
 * fragment itself acting as each row's event handler. The list callback is created only in
 * onViewCreated and cleared in onDestroy. On page 0 it scrolls to the top and clears old data
 * before adding, and on later pages it appends.
 */
package com.zenranix.teacher.phone.fragment.group

import android.os.Bundle
import android.view.View
import com.zenranix.teacher.phone.adapter.delegate.VideoWrapperImpl
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.model.VideoWrapper
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.Chapter

abstract class GroupDetailVideoFragment : GroupDetailFragment<Chapter>(), EventImpl<VideoWrapper>  {

    /**
     * Stays null until onViewCreated runs.
     */
    private var apiCallback: SafeApiListCallback<Chapter>? = null
    private val converter = object : Converter<Chapter, VideoWrapperImpl> {
        override fun convert(chapter: Chapter?, adapter: DataBindingAdapter): VideoWrapperImpl {
            return VideoWrapperImpl(VideoWrapper(chapter!!), this@GroupDetailVideoFragment)
        }
    }

    /**
     * Throws if called before onViewCreated has created the callback.
     */
    fun apiListCallback(): SafeApiListCallback<Chapter> = apiCallback!!
    fun converter(): Converter<Chapter, VideoWrapperImpl> = converter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        apiCallback = object : SafeApiListCallback<Chapter>(this@GroupDetailVideoFragment, true) {
            // Runs on any response and stops a pull-to-refresh spinner that is still showing.
            override fun onResponse() {
                if (this@GroupDetailVideoFragment.swipeRefreshLayout()!!.isRefreshing) {
                    this@GroupDetailVideoFragment.swipeRefreshLayout()!!.isRefreshing = false
                }
            }

            override fun onDataList(ts: MutableList<Chapter>, message: String?) {
                // Page 0 means a fresh load, so the old rows are dropped and the list scrolls to
                // the top before the new ones go in.
                if (page() == 0) {
                    recyclerView().scrollToPosition(0)
                    adapter!!.clearData().autoNotify()
                }
                adapter!!.addAll(ts, converter).autoNotify()
                adapter!!.notifySuccessFooter()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                adapter!!.notifyFailedFooter(errorMsg)
            }

            override fun onEmptyList(message: String?) {
                adapter!!.notifyEmptyFooter()
            }
        }
    }

    /**
     * The callback is cleared in onDestroy rather than with the view, so it outlives a destroyed
     * view until the fragment itself goes.
     */
    override fun onDestroy() {
        super.onDestroy()
        apiCallback!!.clear()
    }

}

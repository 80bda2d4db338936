/*
 * Base for group screens that list images page by page. In onViewCreated it builds a list callback
 * that stops the refresh spinner on each response, resets the list on the first page, appends
 * converted items, and sets the footer for success, error or empty results. Subclasses read that
 * callback through apiCallback(), which throws if called before onViewCreated has run. The
 * converter wraps each MaterialImage in an ImageBindingImpl, with this fragment as its event
 * handler.
 */
package com.zenranix.teacher.phone.fragment.group

import android.os.Bundle
import android.view.View

import com.zenranix.teacher.phone.adapter.delegate.ImageBindingImpl
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.model.ImageWrapper
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.MaterialImage

abstract class GroupDetailImageFragment : GroupDetailFragment<MaterialImage>(), EventImpl<ImageWrapper> {

    private var apiCallback: SafeApiListCallback<MaterialImage>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        apiCallback = object : SafeApiListCallback<MaterialImage>(this, true) {
            override fun onResponse() {
                if (swipeRefreshLayout()!!.isRefreshing) {
                    swipeRefreshLayout()!!.isRefreshing = false
                }
            }

            override fun onDataList(ts: MutableList<MaterialImage>, message: String?) {
                // Page 0 means a fresh load or a refresh, so old rows are dropped and the list is
                // scrolled to the top. Later pages only append.
                if (page() == 0) {
                    recyclerView().scrollToPosition(0)
                    adapter!!.clearData().autoNotify()
                }
                adapter!!.addAll(ts, convert).autoNotify()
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

    fun apiCallback(): SafeApiListCallback<MaterialImage> = apiCallback!!

    private val convert = object : Converter<MaterialImage, ImageBindingImpl> {
        override fun convert(src: MaterialImage?, adapter: DataBindingAdapter): ImageBindingImpl {
            // Items are assumed non-null, so a null element throws here.
            return ImageBindingImpl(src!!, this@GroupDetailImageFragment)
        }
    }
    
    fun convert() = convert

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the callback built for this view. A new one is built when the next view is
        // created.
        apiCallback!!.clear()
    }

}

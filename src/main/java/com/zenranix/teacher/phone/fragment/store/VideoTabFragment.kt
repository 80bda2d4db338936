/*
 * Shows a paged grid of video courses, reloaded as a chain of three requests: banners first, then
 * video categories, then the current page of courses. The chain starts on view creation and on
 * pull-to-refresh. The banner step clears the list and, when there are banners, adds a banner row.
 * The category step adds a category row, and the course step appends course cells and sets the
 * footer. `hasBanner` is shared between the banner callback and the span lookup, so the grid knows
 * which leading rows span the full width.
 */
package com.zenranix.teacher.phone.fragment.store

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.zenranix.teacher.phone.AppConfig
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.MediaSpaceDecoration
import com.zenranix.teacher.phone.adapter.delegate.BannerImpl
import com.zenranix.teacher.phone.adapter.delegate.MetisCourseImpl
import com.zenranix.teacher.phone.adapter.delegate.VideoCategoryRowImpl
import com.zenranix.teacher.phone.adapter.event.DefaultFilterEvent
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.starter.fragment.PaginationFragment
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.Banner
import com.wellero.base.model.FilterGroup
import com.wellero.base.model.MetisCourse

class VideoTabFragment: PaginationFragment() {

    /**
     * Created lazily in getAdapter; every other method dereferences it with `!!`, so they rely on
     * getAdapter having run first.
     */
    private var adapter: MyOneAdapter? = null
    override fun getAdapter(): RecyclerView.Adapter<*> {
        if (adapter == null) {
            adapter = MyOneAdapter(context!!)
        }
        return adapter!!
    }

    /**
     * While a load is running this only stops the spinner, so two request chains never interleave;
     * otherwise it goes back to the first page and restarts from banners, which clears the list.
     */
    override fun onRefresh() {
        if (adapter!!.isLoading) {
            swipeRefreshLayout()!!.isRefreshing = false
            return
        }
        pageReset()
        loadBanners()
    }

    /**
     * Skips while loading so the same page is not requested twice; the page is increased before
     * loadData, which reads it through page().
     */
    override fun onScrollBottom() {
        if (adapter!!.isLoading) return
        pageIncrease()
        loadData()
    }

    private var hasBanner = false

    private var glm: GridLayoutManager? = null
    override fun getLayoutManager(): RecyclerView.LayoutManager {
        if (glm == null) {
            // The span count comes from resources, so it can differ per configuration.
            val spanCount = context!!.resources.getInteger(R.integer.media_video_span_count)
            glm = GridLayoutManager(context, spanCount)
            // Banner row, category row and footer take the full width
            glm!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Example: spanCount 3 with a banner and 10 items gives positions 0, 1 and 9 three
                // spans each, and positions 2 to 8 one span each.
                override fun getSpanSize(position: Int): Int =
                    if (position == 0 || (hasBanner && position == 1) || position == adapter!!.itemCount - 1) glm!!.spanCount else 1
            }
        }

        return glm!!
    }

    override fun getTitle(context: Context): CharSequence? =
        context.getString(R.string.title_activity_video)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView()!!.addItemDecoration(MediaSpaceDecoration(context!!, R.dimen.margin_4))

        // Starts the first load chain once the view and its decoration exist.
        loadBanners()
    }

    private fun loadBanners() {
        adapter!!.notifyLoadingFooter()
        Api.getService().getBanner().enqueue(object : SafeApiListCallback<Banner>(this) {

            override fun onResponse() {
                if (swipeRefreshLayout()!!.isRefreshing) {
                    swipeRefreshLayout()!!.isRefreshing = false
                }
                // Categories are requested only after the banner response, so their row is added
                // after the banner row.
                loadCategories()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                // With no banner, position 1 counts as an ordinary cell in the span lookup; the
                // list is still cleared, even on failure.
                hasBanner = false
                adapter!!.clearData()
                    .autoNotify()
            }

            override fun onEmptyList(message: String?) {
                hasBanner = false
                adapter!!.clearData()
                    .autoNotify()
            }

            override fun onDataList(dataList: List<Banner>, message: String?) {
                hasBanner = true
                // Clearing first makes a refresh replace the old rows instead of appending to
                // them.
                adapter!!.clearData()
                    .autoNotify()

                adapter!!
                    .add(BannerImpl(dataList))
                    .autoNotify()
            }

        })
    }

    private fun loadCategories() {
        Api.getService().getMetisVidType(0, 0)
            .enqueue(object : SafeApiListCallback<FilterGroup>(this) {

                override fun onResponse() {
                    loadData()
                }

                override fun onError(errorCode: Int, errorMsg: String) {

                }

                override fun onEmptyList(message: String?) {

                }

                // Only the first group's items are shown; an empty list here would throw.
                override fun onDataList(dataList: List<FilterGroup>, message: String?) {
                    adapter!!
                        .add(
                            VideoCategoryRowImpl(
                                dataList[0].items, DefaultFilterEvent(20))
                        )
                        .autoNotify()
                }

            })
    }

    private fun loadData() {
        adapter!!.notifyLoadingFooter()
        // page() supplies the page number set by onRefresh or onScrollBottom.
        Api.getService().getMetisCourseList(0, "", 0, 1, page(), AppConfig.PAGE_SIZE, "")
            .enqueue(object : SafeApiListCallback<MetisCourse>(this) {

                override fun onError(errorCode: Int, errorMsg: String) {
                    adapter!!.notifyFailedFooter(errorMsg)
                }

                override fun onEmptyList(message: String?) {
                    adapter!!.notifyEmptyFooter(message)
                }

                override fun onDataList(dataList: List<MetisCourse>, message: String?) {
                    adapter!!
                        .addAll(dataList, object : Converter<MetisCourse, MetisCourseImpl> {
                            override fun convert(
                                src: MetisCourse?,
                                callerAdapter: DataBindingAdapter
                            ): MetisCourseImpl {
                                // The converter assumes the list holds no null entries.
                                return MetisCourseImpl(src!!)
                            }

                        })
                        .autoNotify()
                    // The success footer is set only after the new cells are appended.
                    adapter!!.notifySuccessFooter(message)
                }

            })
    }

}

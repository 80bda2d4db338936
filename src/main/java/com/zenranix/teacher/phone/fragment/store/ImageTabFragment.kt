/*
 * Shows the image store tab as a paged grid built by three chained requests: banners, then filter
 * categories, then one page of images. A refresh resets the page and runs the whole chain from
 * loadBanners. Reaching the bottom only advances the page and runs loadImages, which appends to
 * the existing rows. The hasBanner flag, set by the banner callback, tells the span lookup whether
 * position 1 is full width, and the adapter footer shows loading, success, empty or failed state
 * for each image page.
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
import com.zenranix.teacher.phone.adapter.delegate.ImageBindingImpl
import com.zenranix.teacher.phone.adapter.delegate.VideoCategoryRowImpl
import com.zenranix.teacher.phone.adapter.event.DefaultFilterEvent
import com.zenranix.teacher.phone.adapter.event.DefaultImageEvent
import com.github.ixretro.adapter.AbsListConverter
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.LayoutImpl
import com.github.ixretro.starter.fragment.PaginationFragment
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.Banner
import com.wellero.base.model.Ebook
import com.wellero.base.model.FilterGroup
import com.wellero.base.model.MaterialImage

class ImageTabFragment : PaginationFragment() {
    companion object {
        private val TAG = ImageTabFragment::class.java.simpleName
    }

    private var adapter: MyOneAdapter? = null

    private var glm: GridLayoutManager? = null

    /**
     * True only after the last banner request returned data; getSpanSize reads it to decide
     * whether position 1 spans the full row.
     */
    private var hasBanner = false

    override fun getAdapter(): RecyclerView.Adapter<*> {
        if (adapter == null) {
            adapter = MyOneAdapter(context!!)
        }
        return adapter!!
    }

    override fun onRefresh() {
        // Ignores the refresh while the adapter reports a load in progress, so two chains do not
        // append rows into the same list.
        if (adapter!!.isLoading) {
            return;
        }
        pageReset()
        loadBanners()
    }

    override fun onScrollBottom() {
        // Same guard as onRefresh; the page counter only advances when a new request really
        // starts.
        if (adapter!!.isLoading) {
            return;
        }
        pageIncrease()
        loadImages()
    }

    override fun getTitle(context: Context): CharSequence? {
        return context.getString(R.string.title_pager_img)
    }

    override fun getLayoutManager(): GridLayoutManager {
        if (glm == null) {
            glm = GridLayoutManager(context, resources.getInteger(R.integer.media_span_count))
            // Banner, category row and footer take the full row width
            glm!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // For example, with a span count of 3, a banner and 10 items, positions 0, 1
                    // and 9 take 3 cells and positions 2 to 8 take one each; without a banner,
                    // position 1 is an ordinary cell.
                    return if (position == 0 || (hasBanner && position == 1) || position == adapter!!.itemCount - 1) {
                        glm!!.spanCount
                    } else {
                        1
                    }
                }
            }
        }
        return glm!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView().addItemDecoration(
            MediaSpaceDecoration(
                context!!,
                R.dimen.margin_8
            )
        )
        loadBanners()
    }

    private fun loadBanners() {
        // The footer shows loading while banners and categories are fetched; loadImages later sets
        // its final state.
        adapter!!.notifyLoadingFooter()
        val service = Api.getService()
        val call = service.imgBanners
        call.enqueue(object : SafeApiListCallback<Ebook>(this@ImageTabFragment) {
            override fun onDataList(ts: List<Ebook>, message: String?) {
                // Old rows are cleared only once the new banners arrive, and the list then scrolls
                // back to the top.
                hasBanner = true
                adapter!!.clearData().autoNotify()
                adapter!!.add(BannerImpl(ts.map { Banner(it) }))
                    .autoNotify()
                recyclerView().scrollToPosition(0)
            }

            // Stops the refresh spinner and chains to loadCategories, so category rows and images
            // follow the banner row.
            override fun onResponse() {
                if (swipeRefreshLayout()!!.isRefreshing) {
                    swipeRefreshLayout()!!.isRefreshing = false
                }
                loadCategories()
            }

            override fun onEmptyList(message: String?) {
                //banner可以没有数据，只需清空旧数据
                hasBanner = false
                adapter!!.clearData().autoNotify()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                //banner可以没有数据，只需清空旧数据
                hasBanner = false
                adapter!!.clearData().autoNotify()
            }

        })
    }

    private fun loadCategories() {
        val service = Api.getService()
        // Requests the image filter groups with both arguments 0; each group is added as one
        // category row built from its items with DefaultFilterEvent(10).
        val call = service.getMetisPicType(0, 0)
        call.enqueue(object : SafeApiListCallback<FilterGroup>(this@ImageTabFragment) {
            // Images are requested from here, after the category response, so category rows come
            // before the first image page.
            override fun onResponse() {
                loadImages()
            }

            override fun onDataList(ts: List<FilterGroup>, message: String?) {
                adapter!!.addAll(ts, object : AbsListConverter<FilterGroup>() {
                    override fun fillDataList(
                        data: FilterGroup,
                        adapter: DataBindingAdapter,
                        list: java.util.ArrayList<LayoutImpl<*>>
                    ) {
                        list.add(
                            VideoCategoryRowImpl(
                                data.items,
                                DefaultFilterEvent(10)
                            )
                        )
                    }
                })
            }

            override fun onEmptyList(message: String?) {
            }

            override fun onError(errorCode: Int, errorMsg: String) {
            }
        })
    }

    private fun loadImages() {
        adapter!!.notifyLoadingFooter()
        val service = Api.getService()
        // Asks for the current page from page(), which onRefresh resets and onScrollBottom
        // increases, with AppConfig.PAGE_SIZE items.
        val call = service.getMetisPics(0, "", page(), AppConfig.PAGE_SIZE)
        call.enqueue(object : SafeApiListCallback<MaterialImage>(this@ImageTabFragment) {

            override fun onDataList(ts: MutableList<MaterialImage>, message: String?) {
                adapter!!.addAll(ts, object : Converter<MaterialImage, ImageBindingImpl>{
                    override fun convert(
                        data: MaterialImage?,
                        adapter: DataBindingAdapter?
                    ): ImageBindingImpl? {
                        // Each image is wrapped with a DefaultImageEvent holding this adapter and
                        // the label "store".
                        return ImageBindingImpl(data!!, DefaultImageEvent(adapter!!, "store"))
                    }
                })
                    .autoNotify()
                adapter!!.notifySuccessFooter()
            }

            // An empty page keeps the rows already shown and only sets the footer to the server's
            // message; errors do the same with the error text.
            override fun onEmptyList(message: String?) {
                adapter!!.notifyEmptyFooter(message)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                adapter!!.notifyFailedFooter(errorMsg)
            }

        })
    }
}

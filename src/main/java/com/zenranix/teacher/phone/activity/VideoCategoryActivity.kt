/*
 * Shows a paged grid of either images or course videos for a category taken from the launching
 * intent, with a filter fragment in an end-side drawer. onCreate reads the extras, sets up the
 * grid adapter and span count, hooks up the filter fragment, asks for the category's type groups
 * and loads page 0. Two things drive further loads: reaching the bottom of the list moves to the
 * next page, and finishing a filter choice clears the list and starts again at page 0 with the new
 * category and keywords. Both go through loadData, which cancels the pending list request and
 * sends the new one to loadImages or loadVideos. Those methods show a loading footer, add the
 * converted results and set the footer to success, empty or failed.
 */
package com.zenranix.teacher.phone.activity

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem

import com.zenranix.teacher.phone.AppConfig
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration
import com.zenranix.teacher.phone.adapter.delegate.ImageBindingImpl
import com.zenranix.teacher.phone.adapter.delegate.MetisCourseImpl
import com.zenranix.teacher.phone.adapter.event.DefaultImageEvent
import com.zenranix.teacher.phone.adapter.lookup.FooterLookup
import com.zenranix.teacher.phone.fragment.LocalFilterFragment
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.starter.activity.ToolbarActivity
import com.github.ixretro.starter.widget.OnScrollBottomListener
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.Filter
import com.wellero.base.model.FilterGroup
import com.wellero.base.model.MaterialImage
import com.wellero.base.model.MetisCourse

import kotlinx.android.synthetic.main.activity_video_category.*

import retrofit2.Call

class VideoCategoryActivity : ToolbarActivity() {

    /**
     * The latest list request, kept so loadData can cancel it before sending the next one; the
     * type-group requests are never stored here.
     */
    private var mCall : Call<*>? = null

    /**
     * Page index sent to the list endpoints: it starts at 0, grows by one per bottom scroll and
     * returns to 0 when a filter is applied.
     */
    private var mPage : Int = 0

    private var mDataRv : RecyclerView? = null

    /**
     * mFilter is the intent's filter and supplies the title and the starting category; mCategory
     * is the category used for loading, and loadData fills it from mFilter until the drawer
     * supplies one.
     */
    private var mFilter : Filter? = null
    private var mCategory : Filter? = null

    private var dataAdapter : MyOneAdapter? = null

    /**
     * Skips while the adapter reports it is loading, so repeated bottom hits during one request
     * don't push mPage past pages that haven't arrived.
     */
    private val mBottomListener = object : OnScrollBottomListener() {
        override fun onScrollBottom(recyclerView: RecyclerView, newState: Int) {
            if (dataAdapter!!.isLoading) {
                return
            }
            ++mPage
            loadData()
        }
    }

    // 10: images, 20: videos
    private var type = 20
    /**
     * Sent only with video list requests; defaults to 1 when the intent has no extra.
     */
    private var chargingOptions = 1
    /**
     * Comma-joined keyword ids from the filter drawer, for example ids 3 and 7 give "3,7"; the
     * empty string is what goes out before any filter is chosen.
     */
    private var mKeyWordIds = ""

    private val finishListener = object : LocalFilterFragment.OnFinishListener {
        override fun onNothingSelected() {
            drawerLayout.closeDrawers()
        }

        override fun onFinish(category: Filter, keyWords: List<Filter>) {
            drawerLayout.closeDrawers()
            // Old items are cleared and the page reset before loading, so page 0 of the new filter
            // doesn't land under results from the previous one.
            dataAdapter!!.clearData().autoNotify()
            mPage = 0
            mCategory = category
            mKeyWordIds = keyWords.joinToString(",") {
                it.keyword_id.toString()
            }
            loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video_category)

        type = intent.getIntExtra("type", 20)
        chargingOptions = intent.getIntExtra("charging_options", 1)

        mDataRv = recycler_view
        mDataRv!!.addOnScrollListener(mBottomListener)
        dataAdapter = MyOneAdapter(this)
        mDataRv!!.adapter = dataAdapter

        mDataRv!!.addOnScrollListener(mBottomListener)

        // The cast needs the layout to declare a GridLayoutManager; FooterLookup gets the manager
        // so it can size the footer row against its spans.
        val layout = mDataRv!!.layoutManager as GridLayoutManager
        layout.spanSizeLookup = FooterLookup(layout)

        mFilter = intent.getParcelableExtra<Filter>("filter")

        (supportFragmentManager.findFragmentById(R.id.fragment_filter) as LocalFilterFragment).apply {
            // The intent must carry a "filter" extra, because mFilter is dereferenced here and
            // again for the title and requests.
            setInitFilter(mFilter!!, type, 1)
            setOnFinishListener(finishListener)
        }

        title = mFilter!!.name

        val catCallback = object : SafeApiListCallback<FilterGroup>(this) {
            override fun onError(errorCode: Int, errorMsg: String) {
            }

            override fun onEmptyList(message: String) {
            }

            override fun onDataList(filterGroups: MutableList<out FilterGroup>, message: String) {
            }
        }

        mDataRv!!.addItemDecoration(GridSpaceDecoration(this, R.dimen.margin_4))
        // Only types 10 and 20 set a span count and request groups; any other type keeps the
        // layout defaults, and loadData then loads nothing.
        when (type) {
            10 -> {
                Api.getService().getMetisPicType(mFilter!!.category_id, 1).enqueue(catCallback)
                layout.spanCount = resources.getInteger(R.integer.group_image_span_count)
            }
            20 -> {
                Api.getService().getMetisVidType(mFilter!!.category_id, 1).enqueue(catCallback)
                layout.spanCount = resources.getInteger(R.integer.media_video_span_count)
            }
            else -> {}
        }

        // mCategory is still null at this point, so the first page is loaded for mFilter's
        // category with no keywords.
        loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_video_category, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.filter) {
            drawerLayout.openDrawer(Gravity.END)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * An open filter drawer takes the back press, so leaving the screen needs a second press.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mDataRv!!.removeOnScrollListener(mBottomListener)
    }



    private fun loadKeyWords(category : Filter) {
        when (type) {
            10 -> {
                Api.getService().getMetisPicType(category.category_id, 2).enqueue(object : SafeApiListCallback<FilterGroup>(this) {
                    override fun onDataList(ts: MutableList<out FilterGroup>, message: String?) {

                    }

                    override fun onEmptyList(message: String?) {

                    }

                    override fun onError(errorCode: Int, errorMsg: String) {

                    }
                })
            }
            20 -> {
                Api.getService().getMetisVidType(category.category_id, 2).enqueue(object : SafeApiListCallback<FilterGroup>(this) {
                    override fun onDataList(ts: MutableList<out FilterGroup>, message: String?) {

                    }

                    override fun onEmptyList(message: String?) {

                    }

                    override fun onError(errorCode: Int, errorMsg: String) {

                    }
                })
            }
        }
    }

    private fun loadData() {
        // Cancels only a request that has been sent and not yet cancelled, so the response of an
        // older page or filter can't be appended after a newer one starts.
        if (mCall != null && mCall!!.isExecuted && !mCall!!.isCanceled) {
            mCall!!.cancel()
        }
        if (mCategory == null) {
            mCategory = mFilter
        }
        // Same type dispatch as onCreate: 10 loads images, 20 loads videos, anything else leaves
        // the list empty.
        when (type) {
            10 -> loadImages(mCategory!!.category_id, mKeyWordIds)
            20 -> loadVideos(mCategory!!.category_id, mKeyWordIds)
        }
    }

    private fun loadVideos(categoryId: Int, keyWords: String) {
        val req = Api.getService().getMetisCourseList(categoryId, keyWords, 0,
            chargingOptions, mPage, AppConfig.PAGE_SIZE, "")
        // The loading footer is shown before the request is sent and stays until one of the three
        // callbacks replaces it.
        val page = mPage
        dataAdapter!!.notifyLoadingFooter()
        req!!.enqueue(object : SafeApiListCallback<MetisCourse>(this) {

            override fun onDataList(ts: MutableList<out MetisCourse>, message: String?) {

                // A first page, whether from onCreate or a new filter, jumps the grid to the top;
                // later pages keep the scroll position.
                if (mPage == 0) {
                    mDataRv!!.scrollToPosition(0)
                }

                // Each course becomes a MetisCourseImpl binding item; autoNotify tells the
                // RecyclerView about the added range.
                dataAdapter!!.addAll(ts, object : Converter<MetisCourse, MetisCourseImpl> {
                    override fun convert(data: MetisCourse?, adapter: DataBindingAdapter): MetisCourseImpl {
                        return MetisCourseImpl(data!!)
                    }
                }).autoNotify()

                dataAdapter!!.notifySuccessFooter()
            }

            override fun onEmptyList(message: String?) {
                dataAdapter!!.notifyEmptyFooter(message)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                if (mPage == page && mPage > 0) {
                    --mPage
                }
                dataAdapter!!.notifyFailedFooter(errorMsg)
            }
        })
        // Stored after enqueue, so the next loadData sees it as executed and can cancel it if it
        // is still pending.
        this.mCall = req
    }

    private fun loadImages(categoryId: Int, keyWords: String) {
        // Image requests use only category, keywords, page and page size; chargingOptions plays no
        // part here.
        val req = Api.getService().getMetisPics(categoryId, keyWords, mPage,
            AppConfig.PAGE_SIZE)
        val page = mPage
        dataAdapter!!.notifyLoadingFooter()
        req.enqueue(object : SafeApiListCallback<MaterialImage>(this) {

            override fun onDataList(ts: MutableList<out MaterialImage>, message: String?) {
                if (mPage == 0) {
                    mDataRv!!.scrollToPosition(0)
                }

                dataAdapter!!.addAll(ts, object : Converter<MaterialImage, ImageBindingImpl> {
                    override fun convert(data: MaterialImage?, adapter: DataBindingAdapter): ImageBindingImpl {
                        // Each image item gets a DefaultImageEvent tied to this adapter, so item
                        // events can reach the adapter's data.
                        return ImageBindingImpl(data!!, DefaultImageEvent(adapter))
                    }
                }).autoNotify()
                dataAdapter!!.notifySuccessFooter()
            }

            override fun onEmptyList(message: String?) {
                dataAdapter!!.notifyEmptyFooter(message)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                if (mPage == page && mPage > 0) {
                    --mPage
                }
                dataAdapter!!.notifyFailedFooter(errorMsg)
            }

        })
        this.mCall = req
    }
}

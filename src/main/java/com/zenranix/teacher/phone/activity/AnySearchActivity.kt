/*
 * Runs a search screen where a spinner picks the kind of content, a SearchView takes the query,
 * and a grid RecyclerView shows paged results with a status footer. Submitting a query sets page
 * to 0, clears old results and sends the query to the book or video request chosen by type. When
 * the list is scrolled to the bottom, page goes up by one and the current query is sent again, so
 * new results are added to the end. The adapter, page and type are shared by the listeners and the
 * request callbacks. Every request shows the loading footer first, and its callback then shows
 * success, failure or empty.
 */
package com.zenranix.teacher.phone.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.AppCompatSpinner
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration
import com.zenranix.teacher.phone.adapter.delegate.BookImpl
import com.zenranix.teacher.phone.adapter.delegate.MetisCourseImpl
import com.zenranix.teacher.phone.adapter.lookup.FooterLookup
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.starter.Router
import com.github.ixretro.starter.activity.BaseActivity
import com.github.ixretro.starter.widget.OnScrollBottomListener
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.Ebook
import com.wellero.base.model.MetisCourse
import com.wellero.base.utils.ImeUtils

class AnySearchActivity : BaseActivity() {
    private var mSpinner: AppCompatSpinner? = null
    private var mSearchView: SearchView? = null
    private var mResultRv: RecyclerView? = null

    private var adapter: MyOneAdapter? = null

    /**
     * Negates isDataEmpty so the submit handler clears the adapter only when it holds rows.
     */
    fun DataBindingAdapter.isDataNotEmpty(): Boolean {
        return !isDataEmpty
    }

    /**
     * Zero-based index of the result page to request. It is reset on submit and raised on reaching
     * the bottom, and a response while it is 0 scrolls the grid back to the top.
     */
    private var page: Int = 0
    private val mQueryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            // The reset comes before search so that the request asks for the first page and its
            // response scrolls to the top.
            page = 0
            if (adapter!!.isDataNotEmpty()) {
                adapter!!.clearData().autoNotify()
            }
            search(query)
            // Returning true marks the submit as handled by this listener, so SearchView takes no
            // default action.
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Returning false leaves typing to SearchView's default behaviour, so no request is
            // sent until the query is submitted.
            return false
        }
    }

    /**
     * Selects which request search sends. onCreate sets it from the intent, and a spinner
     * selection replaces it later.
     */
    private var type: Int = TYPE_BOOK

    private val mSelectionListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val type: Int
            // The id is a string resource id because SpinnerAdapter.getItemId returns the title
            // resource. For example, the video title maps to TYPE_VIDEO, and any other id falls to
            // TYPE_ALL, for which search sends nothing.
            type = when (id.toInt()) {
                R.string.title_pager_ebook -> TYPE_BOOK
                R.string.title_pager_img -> TYPE_IMAGE
                R.string.title_pager_vid -> TYPE_VIDEO
                else -> TYPE_ALL
            }
            this@AnySearchActivity.setType(type)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

    private val bottomListener = object : OnScrollBottomListener() {
        // Starts at SCROLL_STATE_IDLE, so the first drag counts as a transition from idle.
        private var lastState: Int = RecyclerView.SCROLL_STATE_IDLE

        override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The keyboard hides only when the user starts dragging from rest, not on every
            // settling or fling change.
            if (lastState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                ImeUtils.hideIME(this@AnySearchActivity)
            }
            lastState = newState
        }

        override fun onScrollBottom(recyclerView: RecyclerView?, newState: Int) {
            // While the adapter reports it is loading, another page request is not sent, so the
            // same page is not fetched twice.
            if (adapter!!.isLoading) {
                return
            }
            val query = mSearchView!!.query
            // Without text in the search box there is nothing to page through, so page stays
            // unchanged.
            if (TextUtils.isEmpty(query)) {
                return
            }
            // page is raised before search runs because the request reads the field. The query
            // comes from the box's current text, which may differ from the last submitted query.
            page++
            search(query.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_any_search)
        // Defaults to TYPE_BOOK when the intent carries no "type" extra.
        setType(intent.getIntExtra("type", TYPE_BOOK))

        mSpinner = findViewById(R.id.spinner)
        mSearchView = findViewById(R.id.search_view)
        mResultRv = findViewById(R.id.search_result_rv)

        val plate = mSearchView!!.findViewById<View>(R.id.search_plate)
        // A fully transparent colour removes the plate's background.
        plate.setBackgroundColor(Color.TRANSPARENT)
        mSpinner!!.adapter = SpinnerAdapter()
        mSpinner!!.setSelection(
            when (type) {
                TYPE_VIDEO -> 1
                TYPE_IMAGE -> 2
                else -> 0
            }
        )
        mSpinner!!.setOnItemSelectedListener(mSelectionListener)
        mSearchView!!.setOnQueryTextListener(mQueryListener)
        mSearchView!!.setOnSuggestionListener(object : SearchView.OnSuggestionListener {
            override fun onSuggestionSelect(position: Int): Boolean {
                return false
            }

            override fun onSuggestionClick(position: Int): Boolean {
                return false
            }
        })

        adapter = MyOneAdapter(this)
        mResultRv!!.adapter = adapter

        // The cast needs the layout XML to give this RecyclerView a GridLayoutManager; any other
        // manager throws here.
        val layoutManager = mResultRv!!.layoutManager as GridLayoutManager
        layoutManager.setSpanSizeLookup(FooterLookup(layoutManager))

        mResultRv!!.addItemDecoration(GridSpaceDecoration(this, R.dimen.margin_8))
        mResultRv!!.addOnScrollListener(bottomListener)

        // The span count and the first footer text are chosen once, from the type known at this
        // point. Every type other than book uses the video span count.
        if (type != TYPE_BOOK) {
            layoutManager.spanCount = resources.getInteger(R.integer.media_video_span_count)
            adapter!!.notifyEmptyFooter(getString(R.string.text_search_footer_init_video))
        } else {
            layoutManager.spanCount = resources.getInteger(R.integer.e_book_span_count)
            adapter!!.notifyEmptyFooter(getString(R.string.text_search_footer_init_book))
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the scroll listener, which holds a reference to this activity.
        mResultRv!!.removeOnScrollListener(bottomListener)
    }

    private fun setType(type: Int) {
        this.type = type
    }

    /**
     * Only TYPE_BOOK and TYPE_VIDEO send a request. The other types leave the adapter and footer
     * as they are.
     */
    private fun search(query: String) {
        when (type) {
            TYPE_ALL -> {
            }
            TYPE_BOOK -> searchBooks(query)

            TYPE_VIDEO -> searchVideos(query)
            TYPE_IMAGE -> {
            }
        }
    }

    private fun searchBooks(query: String) {
        adapter!!.notifyLoadingFooter()
        // Asks for 24 ebooks per page at the current page index.
        Api.getService().getEbookList(
            0, query,
            page, 24
        ).enqueue(object : SafeApiListCallback<Ebook>(this) {
            override fun onDataList(ts: List<Ebook>, message: String?) {
                if (page == 0) {
                    mResultRv!!.scrollToPosition(0)
                }
                // The converter unwraps each ebook with !!, so a null element in the list would
                // throw.
                adapter!!.addAll(ts, Converter { ebook, adapter -> BookImpl(ebook!!) }).autoNotify()
                adapter!!
                    .notifySuccessFooter()
            }

            override fun onResponse() {

            }

            override fun onError(errorCode: Int, errorMsg: String) {
                if (page > 0) {
                    page--
                }
                adapter!!.notifyFailedFooter(errorMsg)
            }

            override fun onEmptyList(message: String?) {
                adapter!!.notifyEmptyFooter()
            }
        })
    }

    private fun searchVideos(query: String) {
        adapter!!.notifyLoadingFooter()
        // Asks for 18 courses per page at the current page index, with the query as the last
        // argument.
        Api.getService().getMetisCourseList(
            0, "", 0,
            0, page, 18, query
        )
            .enqueue(object : SafeApiListCallback<MetisCourse>(this) {


                override fun onDataList(ts: List<MetisCourse>, message: String?) {
                    if (page == 0) {
                        mResultRv!!.scrollToPosition(0)
                    }
                    adapter!!.addAll(ts, Converter { course, _ -> MetisCourseImpl(course) })
                        .autoNotify()
                    adapter!!
                        .notifySuccessFooter()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    if (page > 0) {
                        page--
                    }
                    adapter!!.notifyFailedFooter(errorMsg)
                }

                override fun onEmptyList(message: String?) {
                    adapter!!.notifyEmptyFooter()
                }
            })
    }

    /**
     * Lists the spinner titles in this order: ebook, video, image. Each item's id is its string
     * resource, which mSelectionListener maps back to a type.
     */
    private inner class SpinnerAdapter : BaseAdapter() {
        private val mTitles = intArrayOf(
            R.string.title_pager_ebook, R.string.title_pager_vid,
            R.string.title_pager_img
        )

        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getItem(i: Int): Int? {
            return mTitles[i]
        }

        override fun getItemId(i: Int): Long {
            return mTitles[i].toLong()
        }

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
            // Reuses the recycled view when there is one and inflates a new one only when view is
            // null.
            val v = view ?: LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.layout_spinner_text, null)
            val tvSpinner = v.findViewById<AppCompatTextView>(R.id.spinner_text)
            // getItem returns a string resource id, so setText(Int) shows the localized title.
            tvSpinner.setText(getItem(i)!!)
            return v
        }
    }

    companion object {

        /**
         * Type codes read from the intent extra and matched in search. TYPE_ALL is the fallback
         * for unrecognized spinner ids.
         */
        const val TYPE_ALL = 0

        const val TYPE_BOOK = 1
        const val TYPE_IMAGE = 2
        const val TYPE_VIDEO = 3

        fun navToMeFromBook(context: Context) {
            navToMe(context, TYPE_BOOK)
        }

        fun navToMeFromVideo(context: Context) {
            navToMe(context, TYPE_VIDEO)
        }

        /**
         * Starts this activity with type in the "type" int extra, which onCreate reads.
         */
        fun navToMe(context: Context, type: Int) {
            Router.with(context)
                .withInt("type", type)
                .goTo(AnySearchActivity::class.java)
        }
    }
}

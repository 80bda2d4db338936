/*
 * Shows a paged grid of e-books for the category passed in the intent, fetching
 * AppConfig.PAGE_SIZE books per request. The page counter is zero-based: refresh resets it and
 * clears the rows, a next-page request bumps it, and a failed load steps it back so the same page
 * is asked for again. The adapter's footer shows the loading, success, empty or failed state. Its
 * loading flag decides whether another page may be requested.
 */
package com.zenranix.teacher.phone.activity

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.AppConfig
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.delegate.BookImpl
import com.zenranix.teacher.phone.adapter.lookup.FooterLookup
import com.github.ixretro.starter.activity.SrlRvActivity
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.BookCat
import com.wellero.base.model.Ebook

class BookCatActivity : SrlRvActivity() {

    private lateinit var adapter: MyOneAdapter
    private lateinit var cat: BookCat
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "cat" extra is required: its name becomes the title and its category_id is sent with
        // every request.
        cat = intent.getParcelableExtra("cat")
        title = cat.name
        adapter = MyOneAdapter(this)
        recyclerView().adapter = adapter
        loadData()
    }

    override fun layoutManager(): RecyclerView.LayoutManager {
        val glm = GridLayoutManager(this, resources.getInteger(R.integer.e_book_span_count))
        glm.spanSizeLookup = FooterLookup(glm)
        return glm
    }

    /**
     * Refuses a next-page request while a load is still running, so the page counter cannot be
     * bumped twice for one response.
     */
    override fun paginationEnable() = !adapter.isLoading

    override fun onNextPage() {
        // The counter moves before the request is sent; onError moves it back if that page fails.
        page++
        loadData()
    }

    override fun onRefresh() {
        page = 0
        // Old rows are cleared before the first page loads, so a refresh replaces the list instead
        // of appending to it.
        adapter.clearData().autoNotify()
        loadData()
    }

    private fun loadData() {
        adapter.notifyLoadingFooter()
        Api.getService().getEbookList(cat.category_id, "", page, AppConfig.PAGE_SIZE)
                .enqueue(object : SafeApiListCallback<Ebook>(this) {
                    override fun onResponse() {
                        // Stops the pull-to-refresh indicator once the request has answered.
                        swipeRefreshLayout().isRefreshing = false
                    }

                    override fun onDataList(ts: MutableList<out Ebook>, message: String?) {
                        adapter.addAll(ts) { data, _ -> BookImpl(data!!) }.autoNotify()
                        adapter.notifySuccessFooter()
                    }

                    override fun onEmptyList(message: String?) {
                        adapter.notifyEmptyFooter(message)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        // Example: if page 3 fails, the counter goes back to 2 and the next scroll
                        // asks for page 3 again; a failed page 0 stays at 0.
                        if (page > 0) {
                            page--
                        }
                        adapter.notifyFailedFooter(errorMsg)
                    }
                })
    }
}

/*
 * Shows a paginated, pull-to-refresh list of Live items for one category that the caller passes
 * in. navToMe puts the category in the intent, and onCreate reads it back, titles the screen,
 * attaches the adapter and loads page 0. onNextPage and onRefresh both change the shared page
 * counter before calling loadData. Each response appends its items and sets the adapter's footer
 * state. liveEvent lets an item delegate remove itself from the list.
 */
package com.zenranix.teacher.phone.activity

import android.content.Context
import android.os.Bundle
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.delegate.LiveTrailerPlaybackDelegate
import com.zenranix.teacher.phone.adapter.event.LiveEvent
import com.github.ixretro.starter.Router
import com.github.ixretro.starter.activity.SrlRvActivity
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Live

class LiveListCategoryActivity : SrlRvActivity() {

    companion object {
        /**
         * The extra key "type" must match the key read in onCreate.
         */
        fun navToMe(context: Context, type: Live.Type) {
            Router.with(context)
                    .withParcelable("type", type)
                    .goTo(LiveListCategoryActivity::class.java)
        }
    }

    /**
     * Zero-based page index sent to the server; onNextPage raises it by one and onRefresh sets it
     * back to 0.
     */
    private var page = 0

    /**
     * Raised by onRefresh so responses to loads started before it are ignored.
     */
    private var loadGeneration = 0

    override fun onNextPage() {
        // Skipping while a load is running keeps the page from being raised twice for one request.
        if (adapter.isLoading) {
            return
        }
        page++
        loadData()
    }

    override fun paginationEnable(): Boolean {
        return true
    }

    private lateinit var adapter: MyOneAdapter
    private lateinit var type: Live.Type

    /**
     * This is built at construction, before adapter exists, but the lambda only reaches adapter
     * when an item fires the event after onCreate.
     */
    val liveEvent = LiveEvent.newInstance {
        adapter.remove(it).autoNotify()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_list_category)

        // Expects the Live.Type extra written by navToMe.
        type = intent.getParcelableExtra("type")

        setTitle(type.name)

        adapter = MyOneAdapter(this)

        recyclerView().adapter = adapter

        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Requests 24 items for the current page, first switching the footer to its loading state.
     */
    private fun loadData() {
        val admin = AccountManager.getInstance().admin
        val generation = loadGeneration
        adapter.notifyLoadingFooter()
        Api.getService()
                .getLiveList(admin.admin_id, admin.user_role, type.cclive_type, page, 24)
                .enqueue(object : SafeApiListCallback<Live>(this) {
                    override fun onDataList(ts: MutableList<Live>, message: String?) {
                        if (generation != loadGeneration) return
                        // Each Live is wrapped in a delegate that shares liveEvent; data!! assumes
                        // the list holds no nulls.
                        adapter.addAll(ts) { data, _ -> LiveTrailerPlaybackDelegate(data!!, liveEvent) }.autoNotify()
                        adapter.notifySuccessFooter()
                    }

                    override fun onEmptyList(message: String?) {
                        if (generation != loadGeneration) return
                        adapter.notifyEmptyFooter()
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        if (generation != loadGeneration) return
                        if (page > 0) page--
                        adapter.notifyFailedFooter()
                    }

                    override fun onResponse() {
                        if (generation != loadGeneration) return
                        if (page == 0) {
                            // Only a page-0 load scrolls to the top, so a refresh shows its
                            // results from the start and later pages keep the user's position.
                            recyclerView().scrollToPosition(0)
                        }
                    }
                })
    }

    override fun onRefresh() {
        // Resetting and clearing before loading means page 0 replaces the old rows instead of
        // being appended after them.
        page = 0
        loadGeneration++
        adapter.clearData().autoNotify()
        loadData()
    }
}

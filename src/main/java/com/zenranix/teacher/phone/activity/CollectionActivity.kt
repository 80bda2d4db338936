/*
 * Shows collected lessons as a paged, searchable list. onCreate wires the RecyclerView to a
 * MyOneAdapter and attaches a scroll-to-bottom listener and a text watcher. Both feed into
 * loadData, which keeps the latest request in call and hands its results to
 * CollectionLoadCallback. That callback reads adapter, page and planEvent back from this activity,
 * which is why those members are internal.
 */
package com.zenranix.teacher.phone.activity

import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher

import com.zenranix.teacher.phone.AppConfig
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.DividerDecoration
import com.github.ixretro.starter.activity.ToolbarActivity
import com.github.ixretro.starter.widget.OnScrollBottomListener
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.api.Api
import com.wellero.base.model.Plan
import com.wellero.base.model.Return

import retrofit2.Call

class CollectionActivity : ToolbarActivity() {

    internal lateinit var adapter : MyOneAdapter
    internal val planEvent = CollectionPlanEvent(this)

    /**
     * Zero-based page index sent to the server; zero means a fresh list, so loadData clears the
     * adapter first.
     */
    internal var page = 0

    private val bottomListener = object : OnScrollBottomListener() {
        override fun onScrollBottom(recyclerView: RecyclerView?, newState: Int) {
            // While the adapter reports loading, another bottom hit would skip a page, for example
            // requesting page 2 before page 1 has arrived.
            if (adapter.isLoading()) {
                return
            }
            page++
            loadData()
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Each keystroke restarts the search from page 0 with the field's full current text.
            queryStr = findViewById<AppCompatEditText>(R.id.searchEt).text.toString()
            page = 0
            loadData()
        }
    }

    private var queryStr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection)

        adapter = MyOneAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerDecoration(this))
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(bottomListener)
        findViewById<AppCompatEditText>(R.id.searchEt).addTextChangedListener(textWatcher)

        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<RecyclerView>(R.id.recyclerView).removeOnScrollListener(bottomListener)
        findViewById<AppCompatEditText>(R.id.searchEt).removeTextChangedListener(textWatcher)
    }

    private var call : Call<Return<List<Plan>>>? = null

    private fun loadData() {
        adapter.notifyLoadingFooter()
        if (page == 0) {
            adapter.clearData().autoNotify()
        }
        // Cancel the previous request if it is still running
        if (call?.isExecuted == true) {
            if (call?.isCanceled == false) {
                call?.cancel()
            }
        }
        // The new request replaces call before it is enqueued, so the next loadData cancels this
        // one unless it was already cancelled; typing "ab" quickly cancels the query for "a".
        call = Api.getService().collectedLessons(queryStr, page, AppConfig.PAGE_SIZE)
        call!!.enqueue(CollectionLoadCallback(this, this))
    }
}

/*
 * Shows a paged grid of one book's material images, with the paging state kept in BookInfoVM
 * rather than here. The activity only forwards refresh and next-page requests with the book id
 * from the intent. The view model reports back through the PageCallback methods, which clear rows,
 * add pages, set the footer's loading, empty or failed state and stop the refresh indicator.
 */
package com.zenranix.teacher.phone.activity

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.delegate.ImageBindingImpl
import com.zenranix.teacher.phone.adapter.event.DefaultImageEvent
import com.zenranix.teacher.phone.adapter.lookup.FooterLookup
import com.zenranix.teacher.phone.vm.BookInfoVM
import com.github.ixretro.starter.activity.SrlRvActivity
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.model.MaterialImage

class BookInfoActivity : SrlRvActivity(), BookInfoVM.PageCallback<MaterialImage> {

    private lateinit var adapter: MyOneAdapter
    private lateinit var vm: BookInfoVM
    private var bookId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "id" extra leaves bookId at 0, and that value is still sent to the view model.
        bookId = intent.getIntExtra("id", 0)
        title = intent.getStringExtra("title")
        adapter = MyOneAdapter(this)
        recyclerView().adapter = adapter
        // ViewModelProviders keeps this view model across configuration changes. The callback is
        // set before refresh so that the first results reach this activity.
        vm = ViewModelProviders.of(this).get(BookInfoVM::class.java)
        vm.setCallback(this)
        vm.refresh(bookId)
    }

    override fun layoutManager(): RecyclerView.LayoutManager {
        val glm = GridLayoutManager(this, resources.getInteger(R.integer.e_book_span_count))
        glm.spanSizeLookup = FooterLookup(glm)
        return glm
    }

    /**
     * Blocks a next-page request while the adapter is still loading.
     */
    override fun paginationEnable() = !adapter.isLoading

    override fun onNextPage() {
        vm.loadNextPage(bookId)
    }

    override fun onRefresh() {
        vm.refresh(bookId)
    }

    override fun onNewPage(list: List<MaterialImage>, page: Int, message: String) {
        // Each image row gets its own click event tagged "store" that is bound to this adapter.
        adapter.addAll(list) { data, _ -> ImageBindingImpl(data!!, DefaultImageEvent(adapter, "store")) }.autoNotify()
        adapter.notifySuccessFooter()
    }

    override fun onError(message: String) {
        adapter.notifyFailedFooter(message)
    }

    override fun onEmpty(message: String) {
        adapter.notifyEmptyFooter(message)
    }

    override fun onLoadingStart() {
        adapter.notifyLoadingFooter()
    }

    override fun onLoadingEnd() {
        // Stops the pull-to-refresh indicator when the view model finishes a load.
        swipeRefreshLayout().isRefreshing = false
    }

    override fun onClear() {
        adapter.clearData().autoNotify()
    }
}

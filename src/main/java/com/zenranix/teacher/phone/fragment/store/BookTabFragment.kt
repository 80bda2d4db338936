/*
 * Shows the ebook store tab as a pull-to-refresh list: each load fetches the banner ebooks first,
 * then the main page of bookcases. The banner callback clears the adapter and, when banners
 * arrive, adds back a single banner row. Its onResponse then chains into loadData, which appends
 * one bookcase row for the latest books and one for each non-empty category. Both view creation
 * and pull-to-refresh start at loadBanners, and all callbacks share the adapter that getAdapter
 * builds lazily.
 */
package com.zenranix.teacher.phone.fragment.store

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.delegate.BannerImpl
import com.zenranix.teacher.phone.adapter.delegate.BookcaseImpl
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.starter.fragment.RefreshListFragment
import com.github.ixretro.starter.retrofit.SafeCallback
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.Ebook
import com.wellero.base.model.MainPage

class BookTabFragment : RefreshListFragment() {

    private var adapter: DataBindingAdapter? = null

    private var glm: GridLayoutManager? = null

    /**
     * Creates the adapter once and reuses it; the callbacks below dereference the field with !!,
     * so they rely on this having run before any response arrives.
     */
    override fun getAdapter(): DataBindingAdapter {
        if (adapter == null) {
            adapter = DataBindingAdapter(context)
        }
        return adapter!!
    }

    override fun onRefresh() {
        loadBanners()
    }

    override fun getTitle(context: Context): CharSequence? {
        return context.getString(R.string.title_pager_ebook)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBanners()
    }

    /**
     * Every banner outcome, including empty and error, clears the list, so rows from a previous
     * load are gone before loadData appends fresh bookcases.
     */
    private fun loadBanners() {
        val service = Api.getService()
        service.ebookBanners.enqueue(object : SafeApiListCallback<Ebook>(this@BookTabFragment) {
            override fun onResponse() {
                loadData()
            }

            override fun onDataList(ts: List<Ebook>, message: String?) {
                adapter!!.clear().autoNotify()
                adapter!!.add(BannerImpl(ts.map { it.toBanner() })).autoNotify()
            }

            override fun onEmptyList(message: String?) {
                //banner可以没有数据，只需清空列表
                adapter!!.clear().autoNotify()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                //banner可以没有数据，只需清空列表
                adapter!!.clear().autoNotify()
            }
        })
    }

    private fun loadData() {
        // Turns the spinner on when it is not already showing, as on the first load; onPreResponse
        // turns it off again.
        if (!swipeRefreshLayout()!!.isRefreshing) {
            swipeRefreshLayout()!!.isRefreshing = true
        }
        val service = Api.getService()
        val edgeSize = resources.getInteger(R.integer.e_bookcase_size)
        val call = service.getEbookMainPage(0, edgeSize)
        call.enqueue(object : SafeCallback<MainPage>(this@BookTabFragment) {
            override fun onPreResponse() {
                if (swipeRefreshLayout()!!.isRefreshing) {
                    swipeRefreshLayout()!!.isRefreshing = false
                }
            }

            override fun onResult(t: MainPage) {
                // Latest books go first, then categories in the order received; empty groups are
                // skipped so no blank bookcase row appears.
                if (t.latests.isNotEmpty) {
                    adapter!!.add(BookcaseImpl(t.latests.ebooks, t.latests.toBookCat()))
                        .autoNotify()
                }
                if (t.categorys.isNotEmpty()) {
                    for (bookCat in t.categorys) {
                        if (bookCat.isNotEmpty) {
                            adapter!!.add(BookcaseImpl(bookCat.ebooks, bookCat.toBookCat()))
                                .autoNotify()
                        }
                    }
                }
            }

            // A failed main-page call adds nothing, leaving only what the banner step left.
            override fun onError(t: Throwable) {
            }
        })
    }
}

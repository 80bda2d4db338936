/*
 * Pages through a book's images from the API, keeping every loaded image in one list and reporting
 * each stage of a load to a single registered PageCallback. An isLoading flag lets only one
 * request run at a time, and the page counter moves forward before a request and back again when
 * it fails. setCallback must be called before loadNextPage or refresh, because every callback call
 * asserts that it is non-null.
 */
package com.zenranix.teacher.phone.vm

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData

import com.zenranix.teacher.phone.AppConfig
import com.wellero.base.api.Api
import com.wellero.base.impl.ApiListCallback
import com.wellero.base.model.MaterialImage

class BookInfoVM constructor(app:Application):AndroidViewModel(app) {
    private var callback:PageCallback<MaterialImage>? = null
    private val bookInfo = MutableLiveData<ArrayList<MaterialImage>>()
    /**
     * Zero-based page index sent to the API; refresh resets it to 0 only when a list already
     * exists.
     */
    private var page = 0
    private var isLoading = false
    fun loadNextPage(bookId:Int){
        // Returning here while a request is in flight keeps the counter from skipping a page.
        if (isLoading) return
        page++
        loadPage(bookId)
    }

    fun refresh(bookId: Int){
        clear()
        loadPage(bookId)
    }

    private fun clear(){
        bookInfo.value?.let {
            it.clear()
            callback!!.onClear()
            page = 0
        }
    }

    private fun loadPage(bookId:Int){
        // The flag is cleared only in onResponse, so a second call before the response arrives
        // returns without sending a request.
        if (!isLoading) {
            isLoading = true
        } else {
            return
        }

        callback!!.onLoadingStart()
        Api.getService()
                .getEbookInfo(bookId, page, AppConfig.PAGE_SIZE)
                .enqueue(object : ApiListCallback<MaterialImage>() {
                    override fun onResponse() {
                        isLoading = false
                        callback!!.onLoadingEnd()
                    }

                    override fun onDataList(ts: MutableList<MaterialImage>, message: String) {
                        makeSureBookInfo()
                        // Appends rather than replaces, so the list holds every page loaded since
                        // the last clear.
                        bookInfo.value!!.addAll(ts)
                        callback!!.onNewPage(ts, page, message)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        // Undoing the increment makes the next loadNextPage ask for the same page
                        // again: page 2 fails, the counter drops to 1, and the next call requests
                        // 2 again.
                        if (page > 0) page--
                        callback!!.onError(errorMsg)
                    }

                    override fun onEmptyList(message: String) {
                        callback!!.onEmpty(message)
                    }
                })
    }

    private fun makeSureBookInfo(){
        if (bookInfo.value == null){
            bookInfo.value = ArrayList()
        }
    }

    fun setCallback(callback:PageCallback<MaterialImage>){
        this.callback = callback
    }

    interface PageCallback<T>{
        fun onNewPage(list: List<T>,page:Int,message:String)
        fun onError(message: String)
        fun onEmpty(message: String)
        fun onLoadingStart()
        fun onLoadingEnd()
        fun onClear()
    }
}

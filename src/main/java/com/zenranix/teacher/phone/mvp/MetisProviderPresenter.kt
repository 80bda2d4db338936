/*
 * Loads a filtered, paged list from the server into a RecyclerView adapter and tracks which items
 * the user has selected. The base class builds the request inputs (category, a comma-joined
 * keyword string and a page number). It cancels any earlier call, enqueues the call the subclass
 * supplies and applies the callback results to the adapter, its footer and the refresh spinner.
 * Subclasses provide the call and the row layout and report selection changes through notifyCount
 * to an OnSelectListener. changeFilters must run before onRefresh or scrollBottom, because
 * loadData dereferences category as non-null.
 */
package com.zenranix.teacher.phone.mvp

import android.view.View

import com.zenranix.teacher.phone.AppConfig
import com.zenranix.teacher.phone.adapter.delegate.ImageBindingImpl
import com.zenranix.teacher.phone.adapter.delegate.MetisCourseImpl
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.fragment.ChapterChooseFragment
import com.zenranix.teacher.phone.fragment.SelectionManageFragment
import com.zenranix.teacher.phone.model.ImageWrapper
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.LayoutImpl
import com.github.ixretro.adapter.selection.MultipleSelection
import com.github.ixretro.starter.ILife
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.Chapter
import com.wellero.base.model.MaterialImage
import com.wellero.base.model.MetisCourse
import com.wellero.base.model.Return
import com.wellero.base.model.Taggable

import retrofit2.Call

abstract class MetisProviderPresenter<Data>(var viewImpl: MetisProviderViewImpl?) : ILife {

    companion object {
        private val TAG = MetisProviderPresenter::class.java.simpleName
    }

    private var alive: Boolean = false

    /**
     * Holds the most recently enqueued request so the next loadData can cancel it, letting a newer
     * load take over from an older one.
     */
    private var call: Call<*>? = null

    private var category: Taggable? = null
    private var keyWordIds: String = ""
    /**
     * Zero-based page index; 0 takes the clear-and-scroll-to-top path in onDataList, and onError
     * steps it back after a later page fails.
     */
    private var page: Int = 0

    private var selectListener:OnSelectListener? = null

    override var isAlive: Boolean
        get() = alive
        set(isAlive) {
            this.alive = isAlive
        }

    fun start() {
        isAlive = true
        onStart()
    }

    /**
     * viewImpl is nulled before onStop runs, so subclass onStop implementations cannot reach the
     * view.
     */
    fun stop() {
        viewImpl = null
        isAlive = false
        onStop()
    }

    /**
     * Clears the adapter, then joins the ids in list order, so [3, 7, 12] becomes "3,7,12", and
     * reloads from page 0.
     */
    fun changeFilters(category: Taggable, keyWords: List<Int>) {
        viewImpl!!.getAdapter().clearData().autoNotify()
        this.category = category
        var sb = StringBuilder()
        var index = 0
        for (keyWord in keyWords) {
            // The comparison uses the value before the increment, so a comma goes before every id
            // except the first.
            if (index++ > 0) {
                sb.append(',')
            }
            sb.append(keyWord)
        }
        keyWordIds = sb.toString()

        page = 0
        loadData()
    }

    fun onRefresh() {
        page = 0
        loadData()
    }

    fun scrollBottom() {
        // While a load is running, another scroll does not advance page, so no page number is
        // skipped.
        if (viewImpl!!.getAdapter().isLoading) {
            return
        }
        page++
        loadData()
    }

    internal fun notifyCount(count: Int) {
        selectListener?.onCountChange(count)
    }

    abstract fun onStart()
    abstract fun onStop()

    open fun manageSelectedItems() {
        //Do nothing at default.
    }

    abstract fun getSelectedIds(): ArrayList<Int>

    abstract fun createLayout(data: Data): LayoutImpl<*>

    abstract fun getCall(category: Taggable, keyWordIds: String, page: Int): Call<Return<List<Data>>>

    private fun loadData() {
        // Cancelling the older request keeps its results from landing after the results of the
        // newer one.
        if (call != null && !call!!.isCanceled) {
            call!!.cancel()
        }

        viewImpl!!.getAdapter().notifyLoadingFooter()
        // Only a first-page load shows the swipe spinner; later pages rely on the loading footer
        // set just above.
        if (page == 0) {
            viewImpl!!.getSrl().isRefreshing = true
        }

        // The call is stored before enqueue so a later loadData can cancel it.
        getCall(category!!, keyWordIds, page).also { call = it }
                .enqueue(object : SafeApiListCallback<Data>(this) {
                    // Stops the spinner on any response, whatever the data path that follows.
                    override fun onResponse() {
                        if (viewImpl!!.getSrl().isRefreshing) {
                            viewImpl!!.getSrl().isRefreshing = false
                        }
                    }

                    override fun onDataList(ts: List<Data>, message: String?) {
                        // A first page replaces the content: the list scrolls to the top and the
                        // adapter is cleared before the new rows are appended.
                        if (page == 0) {
                            viewImpl!!.getRecyclerView().scrollToPosition(0)
                            viewImpl!!.getAdapter().clearData().autoNotify()
                        }
                        // The adapter hands items over as Any?, so each one is cast back to Data
                        // and passed to the subclass's createLayout.
                        viewImpl!!.getAdapter().addAll(ts, object : Converter<Any?, LayoutImpl<*>> {
                            override fun convert(data: Any?, adapter: DataBindingAdapter): LayoutImpl<*> {
                                return createLayout(data as Data)
                            }
                        }).autoNotify()
                        viewImpl!!.getAdapter().notifySuccessFooter()
                    }

                    override fun onEmptyList(message: String?) {
                        viewImpl!!.getAdapter().notifyEmptyFooter()
                    }

                    override fun onFailure(call: Call<Return<List<Data>>>, t: Throwable) {
                        // A call cancelled for a newer load reports here; that load owns the footer.
                        if (!call.isCanceled) {
                            super.onFailure(call, t)
                        }
                    }

                    // Undoes the increment from scrollBottom so the next scroll asks for the same
                    // page again. For example, if page 3 fails, page becomes 2 and the next scroll
                    // requests 3 again; page 0 stays 0.
                    override fun onError(errorCode: Int, errorMsg: String) {
                        if (page > 0) {
                            page--
                        }
                        viewImpl!!.getAdapter().notifyFailedFooter()
                    }

                })
    }

    fun setOnSelectListener(listener:OnSelectListener) {
        this.selectListener = listener
    }

    /**
     * Keeps the chosen chapters in its own list; the chooser and manage fragments add or remove
     * entries, and each change reports the new size.
     */
    class VdoPresenter(view: MetisProviderViewImpl) : MetisProviderPresenter<MetisCourse>(view) {

        private var selectedChapters = ArrayList<Chapter>()

        override fun onStart() {

        }

        override fun onStop() {

        }

        override fun getCall(category: Taggable, keyWordIds: String, page: Int):
                Call<Return<List<MetisCourse>>> {
            return Api.getService().getMetisCourseList(category.id, keyWordIds, 0, 1,
                    page, AppConfig.PAGE_SIZE, "")
        }

        override fun getSelectedIds(): ArrayList<Int> {
            // Maps each chapter to its video_id in the order the chapters were selected.
            val list = ArrayList<Int>(selectedChapters.size)
            for (index in 0 until selectedChapters.size) {
                list.add(selectedChapters[index].video_id)
            }
            return ArrayList(list)
        }

        override fun createLayout(data: MetisCourse): LayoutImpl<*> {
            return MetisCourseImpl(data, videoEvent)
        }

        private val chooseListener = object : ChapterChooseFragment.OnChooseListener {
            override fun onSelectedConfirm(chapters: List<Chapter>) {

            }

            override fun onSelected(chapter: Chapter) {
                selectedChapters.add(chapter)
                notifyCount(selectedChapters.size)
            }

            override fun onUnselected(chapter: Chapter) {
                // Removes the first equal chapter; if none matches, the size is unchanged but it
                // is still reported.
                selectedChapters.remove(chapter)
                notifyCount(selectedChapters.size)
            }

        }

        private val removeListener = object : SelectionManageFragment.OnRemoveListener<Chapter> {
            override fun onRemove(t: Chapter) {
                selectedChapters.remove(t)
                notifyCount(selectedChapters.size)
            }

        }

        private val videoEvent = object : EventImpl<MetisCourse> {
            override fun onLongClick(view: View, t: MetisCourse): Boolean {
                return true
            }

            override fun onClick(view: View, t: MetisCourse) {
                // Opens the chooser for the clicked course with the current selection so already
                // chosen chapters can be shown, and routes its callbacks to chooseListener.
                ChapterChooseFragment.show(viewImpl!!.supportFragmentManager(),
                        t, selectedChapters)
                        .setOnChooseListener(chooseListener)
            }
        }

        override fun manageSelectedItems() {
            SelectionManageFragment.ChapterManageFragment().show(viewImpl!!.supportFragmentManager(),
                    selectedChapters)
                    .setOnRemoveListener(removeListener)
        }

    }

    /**
     * Keeps selection state in the adapter's MultipleSelection, and the count comes from that
     * selection's change listener.
     */
    class ImgPresenter(view: MetisProviderViewImpl) : MetisProviderPresenter<MaterialImage>(view) {

        private lateinit var selection: MultipleSelection

        override fun onStart() {
            // The selection is created here, so createLayout, getSelectedIds and
            // manageSelectedItems need start to have run first. selectListener here refers to this
            // class's own property, because the base field is private.
            selection = viewImpl!!.getAdapter().multipleSelection().start()
                    .listenBy(selectListener)
        }

        override fun onStop() {

        }

        override fun getCall(category: Taggable, keyWordIds: String, page: Int):
                Call<Return<List<MaterialImage>>> {
            return Api.getService().getMetisPics(category.id, keyWordIds, page,
                    AppConfig.PAGE_SIZE)
        }

        override fun createLayout(data: MaterialImage): LayoutImpl<*> {
            val impl = ImageBindingImpl(data, imgEvent)
            // New rows are made selectable only once the selection has started.
            impl.setSelectable(selection.isStarted)
            return impl
        }

        override fun getSelectedIds(): ArrayList<Int> {
            // Every selected item is cast to ImageWrapper to read its id.
            val list: List<Any?> = selection.selectedData()
            var ids = ArrayList<Int>(list.size)
            for (index in 0 until list.size) {
                ids.add((list[index] as ImageWrapper).id)
            }
            return ArrayList(ids)
        }

        override fun manageSelectedItems() {
            SelectionManageFragment.ImgManageFragment()
                    .show(viewImpl!!.supportFragmentManager(), selection.selectedData())
                    .setOnRemoveListener(removeListener)
        }

        private val removeListener = object : SelectionManageFragment.OnRemoveListener<ImageWrapper> {
            override fun onRemove(t: ImageWrapper) {
                // Removal goes through selection.select, the same call a row click makes.
                selection.select(t)
            }

        }

        private val imgEvent = object : EventImpl<ImageWrapper> {
            override fun onLongClick(view: View, t: ImageWrapper): Boolean {
                return true
            }

            override fun onClick(view: View, t: ImageWrapper) {
                selection.select(t)
            }

        }

        /**
         * Forwards the library's selected count to notifyCount on both select and unselect.
         */
        private val selectListener = object : MultipleSelection.OnSelectChangeListener {
            override fun onSelect(layout: LayoutImpl<out Any>, isAllSelected: Boolean, selectedCount: Int) {
               notifyCount(selectedCount)
            }

            override fun onUnSelect(layout: LayoutImpl<out Any>, isNothingSelected: Boolean, selectedCount: Int) {
                notifyCount(selectedCount)
            }
        }

    }

    /**
     * Receives the total number of selected items after each selection change.
     */
    interface OnSelectListener {
        fun onCountChange(count:Int)
    }
}

/*
 * Shows a row of category tags and a paged list of cloud plans that is filtered by the selected
 * tag and by a spinner type. onViewCreated wires up both adapters and the listeners, then calls
 * loadCategories. That call fills the tag list with a default filter followed by the server's
 * filters, then selects the first tag. A tag selection, a spinner change and a refresh with tags
 * present each reset page to 0 and call loadPlans. A bottom scroll raises page and calls
 * loadPlans. loadPlans asks the subclass's getCall for the request and cancels the previous one,
 * so page, type, selection and lastCall form the shared state.
 */
package com.zenranix.teacher.phone.fragment

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.TextSpinnerAdapter
import com.zenranix.teacher.phone.adapter.decoration.DividerDecoration
import com.zenranix.teacher.phone.adapter.delegate.AccentTagDelegate
import com.zenranix.teacher.phone.adapter.delegate.CloudPlanImpl
import com.zenranix.teacher.phone.adapter.event.TagEvent
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.LayoutImpl
import com.github.ixretro.adapter.selection.SingleSelection
import com.github.ixretro.starter.fragment.BaseFragment
import com.github.ixretro.starter.widget.OnScrollBottomListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiCallback
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.CloudPlan
import com.wellero.base.model.Filter
import com.wellero.base.model.FilterGroup
import com.wellero.base.model.Return
import com.wellero.base.model.Taggable

import kotlinx.android.synthetic.main.fragment_cloud_x.*
import kotlinx.android.synthetic.main.fragment_cloud_x.view.*

import retrofit2.Call

abstract class CloudXFragment: BaseFragment() {

    /**
     * Page index passed to getCall. It is raised on bottom scroll and lowered again by onError
     * when that page fails.
     */
    var page = 0

    /**
     * Spinner position plus one, so the first entry maps to 1, the same as this starting value.
     */
    private var type = 1

    lateinit var adapter: MyOneAdapter

    lateinit var catAdapter: DataBindingAdapter

    /**
     * The plan request still in flight. The next loadPlans cancels it so an older page cannot land
     * in a reset list.
     */
    private var lastCall: Call<*>? = null

    /**
     * Stays null until categories arrive. Until then loadPlans does nothing and tag clicks must
     * not happen.
     */
    var selection: SingleSelection? = null

    val tagEvent = object : TagEvent<Taggable>{
        override fun onClick(view: View, tag: Taggable) {
            selection!!.select(tag)
        }
    }

    val selectedChanged = object :SingleSelection.OnSelectChangeListener{
        override fun onSelect(impl: LayoutImpl<*>) {
            page = 0
            loadPlans()
        }

        override fun onUnSelect(impl: LayoutImpl<*>) {

        }
    }

    private val spinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(adapter: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // For example, position 2 gives type 3, then the list restarts from the first page.
            type = position + 1
            page = 0
            loadPlans()
        }

        override fun onNothingSelected(adapter: AdapterView<*>?) {
        }
    }
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        // An empty tag list means categories never loaded, so a refresh retries them instead of
        // plans.
        if (catAdapter.isEmpty) {
            loadCategories()
        } else {
            page = 0
            loadPlans()
        }
    }

    private val bottomListener = object : OnScrollBottomListener() {
        override fun onScrollBottom(recyclerView: RecyclerView?, newState: Int) {
            // Skipping while a request is running keeps repeated bottom events from raising page
            // more than once for one load.
            if (adapter.isLoading) {
                return
            }
            page++
            loadPlans()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_cloud_x, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = FlexboxLayoutManager(context)
        manager.flexDirection = FlexDirection.ROW
        manager.justifyContent = JustifyContent.FLEX_START
        requireView().filter_rv.layoutManager = manager
        catAdapter = DataBindingAdapter(context)
        requireView().filter_rv.adapter = catAdapter
        (filter_rv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false


        spinner.adapter =
            TextSpinnerAdapter(context!!, R.array.array_last_pop)
        spinner.onItemSelectedListener = spinnerListener

        adapter = MyOneAdapter(context!!)
        requireView().recycler_view.adapter = adapter
        requireView().recycler_view.addItemDecoration(DividerDecoration(context))
        requireView().recycler_view.addOnScrollListener(bottomListener)
        requireView().swipe_refresh_layout.setOnRefreshListener(refreshListener)

        loadCategories()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the bottom listener, which is a fragment field and would otherwise stay on the
        // old list.
        requireView().recycler_view.removeOnScrollListener(bottomListener)
    }

    private fun loadCategories() {
        requireView().swipe_refresh_layout.isRefreshing = true
        // The plan list shows the loading footer while categories load, and onError switches it to
        // the failed footer.
        adapter.notifyLoadingFooter()
        Api.getService().localCategories.enqueue(object : SafeApiCallback<FilterGroup>(this) {
            override fun onResponse() {
                requireView().swipe_refresh_layout.isRefreshing = false
            }

            override fun onResult(t: FilterGroup, message: String?) {
                // The default filter is added first, so it sits at index 0, ahead of the server's
                // filters.
                catAdapter.add(
                        AccentTagDelegate(
                                Filter.getDefault(context), tagEvent
                        )
                ).autoNotify()
                catAdapter.addAll(t.items) { data, adapter -> AccentTagDelegate(
                        data as Taggable, tagEvent
                ) }.autoNotify()

                // The selection is built after the items are added, so selecting index 0 picks the
                // default filter.
                selection = catAdapter.singleSelection().start().listenBy(selectedChanged)
                selection!!.select(0)

            }

            override fun onError(errorCode: Int, errorMsg: String) {
                adapter.notifyFailedFooter()
            }

        })
    }

    internal fun loadPlans () {
        // Returns without loading until categories have created the selection.
        val s = selection?: return
        lastCall?.let {
            if (!it.isCanceled) it.cancel()
        }
        // The selected tag's data is cast to Filter and then asserted non-null when passed to
        // getCall.
        val filter = s.selectedData as Filter?
        adapter.notifyLoadingFooter()
        val call = getCall(filter!!, type, page)
        // The page this request was made for, kept so onError can tell whether page has changed
        // since.
        val requestedPage = page
        // Only a first-page load shows the pull-to-refresh spinner. Later pages rely on the
        // footer.
        if (page == 0) requireView().swipe_refresh_layout.isRefreshing = true
        call.enqueue(object : SafeApiListCallback<CloudPlan>(this) {
            override fun onResponse() {
                if (requireView().swipe_refresh_layout.isRefreshing) requireView().swipe_refresh_layout.isRefreshing = false
                // On page 0 the old rows are cleared and the list scrolled to the top, so a reset
                // replaces rows instead of appending.
                if (page == 0) {
                    adapter.clearData().autoNotify()
                    requireView().recycler_view.scrollToPosition(0)
                }
            }

            override fun onDataList(ts: MutableList<CloudPlan>, message: String?) {
                adapter.addAll(ts, object : Converter<CloudPlan, CloudPlanImpl>{
                    override fun convert(data: CloudPlan?, adapter: DataBindingAdapter): CloudPlanImpl {
                        return CloudPlanImpl(data!!)
                    }
                }).autoNotify()
                adapter.notifySuccessFooter(message)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                // Undoes the raise from a failed bottom scroll so the same page is asked for
                // again. For example, page 3 fails, page drops to 2, and the next scroll requests
                // 3. If page moved meanwhile or is 0, it is left as is.
                if (page == requestedPage && page > 0) page--
                adapter.notifyFailedFooter(errorMsg)
            }

            override fun onEmptyList(message: String?) {
                adapter.notifyEmptyFooter()
            }
        })
        // Kept so the next loadPlans can cancel it.
        lastCall = call
    }

    /**
     * Subclasses build the plan request for a filter, a type and a page.
     */
    abstract fun getCall (filter: Filter, type: Int, page: Int): Call<Return<MutableList<CloudPlan>>>
}

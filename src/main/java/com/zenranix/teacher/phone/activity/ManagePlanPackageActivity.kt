/*
 * Shows one cloud plan at the top and a paged grid of plans below, then binds the material ids of
 * the chosen plans to that cloud plan. The CloudPlan comes from the intent extra or from saved
 * state, and it is written back in onSaveInstanceState. loadPlans asks for 12 plans per page using
 * the shared page counter. Pull-to-refresh resets the counter to 0 and replaces the list, while
 * reaching the bottom raises it and appends. Tapping a card records it in a MultipleSelection, and
 * the next button sends every selected id in one request.
 */
package com.zenranix.teacher.phone.activity

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration
import com.zenranix.teacher.phone.adapter.delegate.CloudPlanCardImpl
import com.zenranix.teacher.phone.adapter.delegate.PlanMiniCardImpl
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl
import com.zenranix.teacher.phone.widget.ProgressingDialog
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.selection.MultipleSelection
import com.github.ixretro.starter.Router
import com.github.ixretro.starter.activity.ToolbarActivity
import com.github.ixretro.starter.retrofit.SafeCallback
import com.github.ixretro.starter.widget.OnScrollBottomListener
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.CloudPlan
import com.wellero.base.model.Plan
import com.wellero.base.model.Return
import com.nulldreams.notify.toast.ToastCenter

class ManagePlanPackageActivity : ToolbarActivity() {

    companion object {
        /**
         * Stores the plan under the key "plan", which is the same key onCreate and
         * onSaveInstanceState use.
         */
        fun navToMe(context: Context, plan: CloudPlan) {
            Router.with(context).withParcelable("plan", plan).goTo(ManagePlanPackageActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_manage_plan_package)

        // Saved state is read first so the plan survives recreation. The plan!! on the next lines
        // needs one of the two sources to hold it.
        plan = if (savedInstanceState != null) {
            savedInstanceState.getParcelable("plan") as CloudPlan?
        } else {
            intent.getParcelableExtra("plan")
        }

        topAdapter = DataBindingAdapter(this)

        findViewById<RecyclerView>(R.id.top_rv).adapter = topAdapter
        topAdapter.add(CloudPlanCardImpl(plan!!)).autoNotify()

        bottomAdapter = MyOneAdapter(this)
        findViewById<RecyclerView>(R.id.bottom_rv).adapter = bottomAdapter
        // The selection started here is ended and released in onDestroy.
        selection = bottomAdapter.multipleSelection().start()

        val glm = findViewById<RecyclerView>(R.id.bottom_rv).layoutManager as GridLayoutManager
        // The last item (footer) takes the whole row
        glm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The footer sits at itemCount - 1. For example, with spanCount 3 and 12 plans plus
            // the footer, position 12 gets 3 spans and positions 0 to 11 get 1 each.
            override fun getSpanSize(position: Int): Int {
                return if (position == bottomAdapter.itemCount - 1) {
                    glm.spanCount
                } else {
                    1
                }
            }
        }
        findViewById<RecyclerView>(R.id.bottom_rv).addItemDecoration(GridSpaceDecoration(this, R.dimen.margin_4))
        // Extra 48dp bottom space below the footer
        findViewById<RecyclerView>(R.id.bottom_rv).addItemDecoration(object: RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent!!.getChildAdapterPosition(view) == bottomAdapter.itemCount - 1) {
                    // The 48 dp are converted to pixels by hand, so a density of 2.0 gives 96 px.
                    outRect!!.bottom = (resources.displayMetrics.density * 48).toInt()
                }
            }
        })
        findViewById<RecyclerView>(R.id.bottom_rv).addOnScrollListener(bottomListener)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A refresh is ignored while a page is loading, so the counter is not reset
                // underneath a request that is still running.
                if (bottomAdapter.isLoading) {
                    return
                }
                page = 0
                loadPlans()
            }
        })

        findViewById<AppCompatTextView>(R.id.next_btn).setOnClickListener(clickListener)

        loadPlans()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)

        outState?.putParcelable("plan", plan)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<RecyclerView>(R.id.bottom_rv).removeOnScrollListener(bottomListener)
        selection.end().release()
    }

    private lateinit var topAdapter: DataBindingAdapter

    private lateinit var bottomAdapter: MyOneAdapter

    private var plan: CloudPlan? = null
    /**
     * Zero-based page index shared by refresh, the scroll listener and onDataList. onDataList
     * treats 0 as a replace rather than an append.
     */
    var page = 0

    private lateinit var selection: MultipleSelection

    /**
     * Handed to every PlanMiniCardImpl. A tap passes that card's plan to selection.select.
     */
    val event = object : ClickEventImpl<Plan> {

        override fun onClick(view: View, data: Plan) {
            selection.select(data)
        }

    }

    private fun loadPlans() {
        val admId = AccountManager.getInstance().admin.admin_id
        // The loading footer is shown before the request starts. Each callback below swaps it for
        // the success, failure or empty footer.
        bottomAdapter.notifyLoadingFooter()
        Api.getService().cloudCourseList(admId, page, 12)
                .enqueue(object : SafeApiListCallback<Plan>(this) {
            // Stops the refresh spinner for every response, whatever its result.
            override fun onResponse() {
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
            }

            override fun onDataList(data: MutableList<Plan>, msg: String?) {
                // Page 0 means the first load or a refresh. Old cards are cleared and the list
                // scrolls to the top before the new cards are added.
                if (page == 0) {
                    bottomAdapter.clearData().autoNotify()
                    findViewById<RecyclerView>(R.id.bottom_rv).scrollToPosition(0)
                }
                bottomAdapter.addAll(data, object : Converter<Plan, PlanMiniCardImpl> {
                    override fun convert(rawItem: Plan?, adapter: DataBindingAdapter): PlanMiniCardImpl {
                        // Each raw Plan is wrapped with the shared click event. rawItem!! requires
                        // the list to contain no null entries.
                        return PlanMiniCardImpl(rawItem!!, event)
                    }
                }).autoNotify()
                bottomAdapter.notifySuccessFooter()
            }

            override fun onError(status: Int, msg: String) {
                if (page > 0) {
                    page--
                }
                bottomAdapter.notifyFailedFooter(msg)
            }

            // When a later page comes back empty, only the footer message changes and the current
            // cards stay in place; an empty first page clears them.
            override fun onEmptyList(msg: String?) {
                if (page == 0) {
                    bottomAdapter.clearData().autoNotify()
                }
                bottomAdapter.notifyEmptyFooter(msg)
            }

        })
    }

    private val bottomListener = object : OnScrollBottomListener() {
        override fun onScrollBottom(recyclerView: RecyclerView?, newState: Int) {
            if (bottomAdapter.isLoading) {
                return
            }
            // The counter is raised before loading, so after page 0 the next scroll to the bottom
            // requests page 1.
            page++
            loadPlans()
        }
    }

    /**
     * Joins the selected material ids with commas. The counter i puts a comma before every id
     * except the first, so ids 5, 8 and 13 give "5,8,13".
     */
    private fun next() {
        val idStr = StringBuilder()
        var i = 0
        for (selectedItem in selection.selectedData<Plan>()) {
            if (i++ > 0) {
                idStr.append(',')
            }
            idStr.append(selectedItem.material_id)
        }
        val dialog = ProgressingDialog.show(this, false)
        // The cloud_id of the plan shown at the top receives the whole id list in a single call.
        Api.getService().bindCourseMaterial(plan!!.cloud_id, idStr.toString())
                .enqueue(object : SafeCallback<Return<*>>(this) {
                    override fun onPreResponse() {
                        dialog.dismiss()
                    }

                    override fun onResult(t: Return<*>) {
                        ToastCenter.with(this@ManagePlanPackageActivity).text(t.message).showShort()
                        // The server message is shown either way, but the screen closes only when
                        // the result reports success.
                        if (t.isOk) {
                            finish()
                        }
                    }

                    override fun onError(t: Throwable) {
                        ToastCenter.with(this@ManagePlanPackageActivity).text(t.message).showShort()
                    }

                })
    }

    private val clickListener = object: View.OnClickListener {
        override fun onClick(v: View?) {
            // Only next_btn is handled, and a null view would throw at v!!.
            when (v!!.id) {
                R.id.next_btn -> {
                    next()
                }
            }
        }

    }
}

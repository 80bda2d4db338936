/*
 * Shows the logged-in admin's plans in a paged list that grows by 30-row pages as the user scrolls
 * to the bottom, reloads from the first page on pull-to-refresh, and can delete a plan after a
 * confirmation dialog. The scroll listener and onRefresh only move `page` (up by one, or back to
 * 0) and then call loadData, which sends the request and fills the adapter when the reply arrives.
 * `page` and `adapter` are shared by all of these paths. onCreate must build the adapter before
 * any of them runs, because each one dereferences it with `!!`.
 */
package com.zenranix.teacher.phone.activity

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.DividerDecoration
import com.zenranix.teacher.phone.adapter.delegate.PlanBindingImpl
import com.zenranix.teacher.phone.adapter.event.PlanEvent
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.starter.widget.OnScrollBottomListener
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.api.Api
import com.wellero.base.impl.ApiListCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Plan
import com.wellero.base.model.Return
import com.nulldreams.notify.toast.ToastCenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyPlanActivity : SimpleDESRActivity() {

    /**
     * Zero-based page index. Only the bottom listener and onRefresh change it, and onDataList
     * treats 0 as "replace the list" and any other value as "append".
     */
    var page = 0
    /**
     * Null until onCreate assigns it. Every later use goes through `!!`.
     */
    var adapter : MyOneAdapter? = null

    /**
     * One shared handler passed into every PlanBindingImpl row that loadData builds. Only the
     * action button is handled; check and row clicks do nothing.
     */
    val event = object : PlanEvent {
        override fun onPlanActionClick(view: View?, plan: Plan?) {
            val context = view!!.context

            // Nothing is sent until the user confirms; Cancel just closes the dialog.
            AlertDialog.Builder(context)
                .setMessage(R.string.text_forward_make_sure)
                .setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // With no logged-in admin, the confirm button quietly does nothing.
                        val admin = AccountManager.getInstance().admin ?: return
                        Api.getService().deletePlan(plan!!.material_id, admin.admin_id).enqueue(object : Callback<Return<Any>> {
                            override fun onFailure(call: Call<Return<Any>>?, t: Throwable?) {
                                // The throwable's message is formatted into the failure string.
                                ToastCenter.with(this@MyPlanActivity).text(R.string.toast_action_failed, t!!.message).showShort()
                            }

                            override fun onResponse(call: Call<Return<Any>>?, response: Response<Return<Any>>?) {
                                val ret = response!!.body()
                                if (ret == null || !ret.isOk) {
                                    ToastCenter.with(this@MyPlanActivity).text(R.string.toast_action_failed, ret?.message ?: response.message()).showShort()
                                    return
                                }
                                // Drops the same Plan object that was clicked from the adapter and
                                // refreshes the view once the server deleted it.
                                adapter!!.remove(plan).autoNotify()
                            }

                        })
                    }

                })
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

        override fun onCheckClick(view: View?, plan: Plan?) {
        }

        override fun onPlanClick(view: View?, plan: Plan?) {
        }
    }
    override fun paginationEnable() = true

    private val bottomListener = object : OnScrollBottomListener() {
        override fun onScrollBottom(recyclerView: RecyclerView?, newState: Int) {
            // Skips the scroll event while a load is running, so `page` is not advanced twice for
            // one request.
            if (adapter!!.isLoading()) {
                return
            }
            page++
            loadData()
        }

    }

    override fun onRefresh() {
        if (adapter!!.isLoading()) {
            // No request starts on this path, so the spinner is stopped here by hand.
            swipeRefreshLayout().isRefreshing = false
            return
        }
        // Resetting to 0 makes onDataList clear the old rows before adding the fresh first page.
        page = 0
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter must exist before the listener is attached and before loadData runs.
        adapter = MyOneAdapter(this)
        recyclerView().adapter = adapter
        recyclerView().addItemDecoration(DividerDecoration(this))
        recyclerView().addOnScrollListener(bottomListener)

        // The first load uses page 0.
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes the listener added in onCreate.
        recyclerView().removeOnScrollListener(bottomListener)
    }

    private fun loadData() {
        // Returns before the loading footer is set, so with no admin the list stays as it is.
        val admin = AccountManager.getInstance().admin ?: return

        adapter!!.notifyLoadingFooter()

        // The admin id fills both of the first two arguments. The values 0, "" and 30 are sent
        // unchanged every time, so only `page` differs between requests.
        Api.getService().searchPlans(admin.admin_id, admin.admin_id, 0, "", page, 30).enqueue(object
            : ApiListCallback<Plan>() {
            override fun onResponse() {
                // Clears the pull-to-refresh spinner if a refresh started this load.
                if (swipeRefreshLayout().isRefreshing) {
                    swipeRefreshLayout().isRefreshing = false
                }
            }

            override fun onDataList(ts: List<Plan>, message: String?) {
                // Page 0 means a first load or a refresh, so earlier rows are dropped. Later pages
                // are appended after the current rows.
                if (page == 0) {
                    adapter!!.clearData().autoNotify()
                }

                adapter!!.addAll(ts, object : Converter<Plan, PlanBindingImpl> {
                    override fun convert(data: Plan?, adapter: DataBindingAdapter): PlanBindingImpl {
                        // Each row gets its Plan, a flag saying whether the plan's admin_id is the
                        // current user, and the shared event handler.
                        return PlanBindingImpl(data!!, AccountManager.getInstance().isMe(data.admin_id), event)
                    }

                }).autoNotify()

                // Jumps back to the top only after a first load or a refresh.
                if (page == 0) {
                    recyclerView().scrollToPosition(0)
                }

                adapter!!.notifySuccessFooter(message)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                if (page > 0) {
                    page--
                }
                adapter!!.notifyFailedFooter(errorMsg)
            }

            override fun onEmptyList(message: String?) {
                // An empty later page only changes the footer, so rows from earlier pages stay on
                // screen; an empty first page clears them.
                if (page == 0) {
                    adapter!!.clearData().autoNotify()
                }
                adapter!!.notifyEmptyFooter(message)
            }

        })
    }
}

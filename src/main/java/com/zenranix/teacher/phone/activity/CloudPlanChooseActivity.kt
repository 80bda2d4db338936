/*
 * Lists cloud plans page by page so the user can pick one. The choice goes back to the caller
 * through a Messenger from the intent, not through an activity result. Tapping a plan opens
 * CloudPlanChooseFragment. Confirming there sends one Message carrying the plan and the intent's
 * own "time" and "period" extras, then closes this screen. On refresh the old rows stay visible
 * until the first page answers, and a failed load steps the page counter back.
 */
package com.zenranix.teacher.phone.activity

import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.view.View
import com.zenranix.teacher.phone.AppConfig
import com.zenranix.teacher.phone.adapter.decoration.DividerDecoration
import com.zenranix.teacher.phone.adapter.delegate.CloudPlanImpl
import com.zenranix.teacher.phone.adapter.event.DefaultCloudPlanEvent
import com.zenranix.teacher.phone.fragment.CloudPlanChooseFragment
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.CloudPlan
import com.wellero.base.model.Period

class CloudPlanChooseActivity : SimpleDESRActivity() {

    /**
     * Zero-based page index. onNextPage raises it before loading and onError lowers it again.
     */
    var page = 0
    lateinit var adapter: MyOneAdapter

    /**
     * One shared event object is handed to every plan row, so all rows open the same chooser flow.
     */
    val event = object : DefaultCloudPlanEvent() {
        override fun onClick(view: View, t: CloudPlan) {
            CloudPlanChooseFragment.show(supportFragmentManager, t) { plan ->
                val msg = Message()
                msg.data = Bundle().apply {
                    putParcelable("plan", plan)
                    putString("time", intent.getStringExtra("time"))
                    putParcelable("period", intent.getParcelableExtra<Period>("period"))
                }
                // The caller must put a Messenger under "messenger"; the result only reaches the
                // caller through it.
                intent.getParcelableExtra<Messenger>("messenger").send(msg)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = MyOneAdapter(this)
        recyclerView().adapter = adapter
        recyclerView().addItemDecoration(DividerDecoration(this))
        loadData()
    }

    override fun onRefresh() {
        // Unlike a plain reset, rows are not cleared here; loadData clears them when page 0
        // answers, so the list never shows empty while waiting.
        page = 0
        loadData()
    }

    override fun onNextPage() {
        // Ignores the request while a load is running, so one slow response cannot cause two page
        // bumps.
        if (adapter.isLoading) {
            return
        }
        page++
        loadData()
    }

    private fun loadData() {
        adapter.notifyLoadingFooter()
        Api.getService().getCloudPlan(0, 0, page, AppConfig.PAGE_SIZE).enqueue(object : SafeApiListCallback<CloudPlan>(this) {
            override fun onResponse() {
                swipeRefreshLayout().isRefreshing = false
            }

            override fun onDataList(ts: MutableList<CloudPlan>, message: String?) {
                // Example: after a refresh, page is 0, so the old rows are dropped and the new
                // ones take their place. With page 2 the new rows are appended.
                if (page == 0) {
                    adapter.clearData().autoNotify()
                }
                adapter.addAll(ts, object : Converter<CloudPlan, CloudPlanImpl> {
                    override fun convert(data: CloudPlan?, adapter: DataBindingAdapter): CloudPlanImpl {
                        return CloudPlanImpl(data!!, event)
                    }
                }).autoNotify()
                adapter.notifySuccessFooter(message)
            }

            override fun onEmptyList(message: String?) {
                // An empty first page still removes stale rows, so old plans do not stay listed
                // under the empty footer.
                if (page == 0) {
                    adapter.clearData().autoNotify()
                }
                adapter.notifyEmptyFooter(message)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                // A failed page 0 stays at 0; a failed later page is rolled back so the next
                // scroll asks for it again.
                if (page > 0) {
                    page--
                }
                adapter.notifyFailedFooter(errorMsg)
            }
        })
    }
}

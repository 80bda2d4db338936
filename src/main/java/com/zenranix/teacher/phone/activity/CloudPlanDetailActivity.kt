/*
 * Shows one cloud plan passed in by the launching intent, then fetches the plans it contains and
 * lists them as mini cards in a grid with a status footer. onCreate must read the plan before
 * anything else runs, because both listeners and the load callback unwrap it with !!. Tapping a
 * card opens that plan when the cloud plan is bought. Otherwise the tap goes to the buy button,
 * whose listener offers to dial the plan's phone number.
 */
package com.zenranix.teacher.phone.activity

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl
import com.zenranix.teacher.phone.adapter.delegate.PlanMiniCardImpl
import com.zenranix.teacher.phone.adapter.lookup.FooterLookup
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.starter.Intents
import com.github.ixretro.starter.Router
import com.github.ixretro.starter.activity.ToolbarActivity
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.CloudPlan
import com.wellero.base.model.Plan
import com.wellero.base.utils.GlideHelper

class CloudPlanDetailActivity: ToolbarActivity() {

    companion object {
        private val TAG = CloudPlanDetailActivity::class.java.simpleName
        /**
         * Stores the plan under the key "plan", which is the key onCreate reads back.
         */
        fun navToMe(context: Context, plan: CloudPlan) {
            Router.with(context)
                    .withParcelable("plan", plan)
                    .goTo(CloudPlanDetailActivity::class.java)
        }
    }

    private var plan: CloudPlan? = null
    private lateinit var adapter: MyOneAdapter

    /**
     * Shared by every PlanMiniCardImpl built in loadPlans, so each card tap is routed through the
     * current cloud plan's is_buy flag.
     */
    private var event = object: ClickEventImpl<Plan> {
        override fun onClick(view: View, t: Plan) {
            if (plan!!.is_buy) {
                com.wellero.base.Router.checkPlan(view.context, t, plan!!.is_buy)
            } else {
                // Simulates a buy-button tap so the dialog logic lives in one place. This branch
                // runs only when the plan is not bought, which is exactly when onCreate attached
                // clickListener to the button.
                findViewById<AppCompatTextView>(R.id.buy_btn).performClick()
            }
        }
    }

    private val clickListener = object: View.OnClickListener {
        override fun onClick(view: View?) {
            // Does nothing for bought plans.
            if (!plan!!.is_buy) {
                AlertDialog.Builder(view!!.context)
                        .setMessage(getString(R.string.text_contact_if_wanna_buy, plan!!.phone_number))
                        .setPositiveButton(R.string.text_dial, object: DialogInterface.OnClickListener {
                            override fun onClick(di: DialogInterface?, i: Int) {
                                // The dialog still appears when the number is empty. Only the call
                                // is skipped in that case.
                                if (!TextUtils.isEmpty(plan!!.phone_number)) {
                                    Intents.call(this@CloudPlanDetailActivity, plan!!.phone_number)
                                }
                            }
                        }).setNegativeButton(R.string.text_dialog_negative, null).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_cloud_plan_detail)

        // A saved bundle takes priority over the intent when the activity is recreated. If neither
        // source holds a plan, the !! on the next line throws.
        plan = if (savedInstanceState == null) {
            intent.getParcelableExtra("plan")
        } else {
            savedInstanceState.getParcelable("plan")
        }
        title = plan!!.name

        GlideHelper.thumb(findViewById<AppCompatImageView>(R.id.thumb), plan!!.image)
        findViewById<AppCompatTextView>(R.id.name).text = plan!!.name
        findViewById<AppCompatTextView>(R.id.introduction).text = plan!!.introduction
        findViewById<AppCompatTextView>(R.id.author).text = plan!!.author
        findViewById<AppCompatTextView>(R.id.category).text = plan!!.category_id.name
        findViewById<AppCompatTextView>(R.id.price).text = plan!!.getPrice(this)
        findViewById<AppCompatTextView>(R.id.plan_count).text = getString(R.string.text_plan_count, plan!!.course_material_num)

        adapter = MyOneAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        (findViewById<RecyclerView>(R.id.recycler_view).layoutManager as GridLayoutManager).apply {
            spanSizeLookup = FooterLookup(this)
        }

        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(GridSpaceDecoration(this, R.dimen.margin_4))


        // The buy button is wired and shown only for unbought plans. Otherwise it keeps the
        // layout's own visibility.
        if (!plan!!.is_buy) {
            findViewById<AppCompatTextView>(R.id.buy_btn).setOnClickListener(clickListener)
            findViewById<AppCompatTextView>(R.id.buy_btn).visibility = View.VISIBLE
        }

        loadPlans()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("plan", plan)
    }

    private fun loadPlans() {
        // The footer shows a loading state before the request. Each callback path then replaces it
        // with a success, failure or empty state.
        adapter.notifyLoadingFooter()
        Api.getService().getPlansOfCloudPlan(plan!!.cloud_id)
                .enqueue(object: SafeApiListCallback<Plan>(this) {
                    override fun onDataList(ts: MutableList<Plan>, message: String?) {
                        // Wraps each Plan in a PlanMiniCardImpl that shares the one event handler.
                        // autoNotify then updates the list for the added items.
                        adapter.addAll(ts, object: Converter<Plan, PlanMiniCardImpl> {
                            override fun convert(item: Plan?, dataAdapter: DataBindingAdapter): PlanMiniCardImpl {
                                return PlanMiniCardImpl(item!!, event)
                            }
                        }).autoNotify()
                        adapter.notifySuccessFooter()
                        // Jumps back to the first item once the cards have been added.
                        findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        adapter.notifyFailedFooter()
                    }

                    override fun onEmptyList(message: String?) {
                        adapter.notifyEmptyFooter()
                    }
                })
    }
}

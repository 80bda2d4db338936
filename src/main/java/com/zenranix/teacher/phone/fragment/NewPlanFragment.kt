/*
 * Shows a dialog where the user names a plan and picks one category and one method. With a
 * CourseMaterial passed in, it updates that material and closes; otherwise it creates a new
 * material and routes to the plan screen. onViewCreated wires two flexbox tag lists, each with a
 * single selection, plus the title field and the next button. It then starts loading categories
 * and methods through two callbacks that are handed this fragment. shouldGoNext recomputes the
 * button state after every title edit and tag click, and isAlive spans onViewCreated to
 * onDestroyView.
 */
package com.zenranix.teacher.phone.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialogFragment
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.TagEvent
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.selection.SingleSelection
import com.github.ixretro.markdown.line.TxtLine
import com.github.ixretro.starter.ILife
import com.github.ixretro.starter.retrofit.SafeCallback
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.wellero.base.Router
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.manager.ScheduleManager
import com.wellero.base.model.CourseMaterial
import com.wellero.base.model.Filter
import com.wellero.base.model.Method
import com.wellero.base.model.Period
import com.wellero.base.model.PlanWrapper
import com.wellero.base.model.Return
import com.wellero.base.model.Taggable
import com.nulldreams.notify.toast.ToastCenter
import java.text.SimpleDateFormat
import java.util.Date

class NewPlanFragment : AppCompatDialogFragment(), ILife {
    companion object {
        private val TAG = NewPlanFragment::class.java.simpleName

        /**
         * Create mode: stores the period and the yyyyMMdd day string that are later passed to
         * Router.checkPlan, and keeps bindEnable in isBindEnable.
         */
        fun newInstance(period: Period, yyyyMMdd: String, bindEnable: Boolean): NewPlanFragment {
            return NewPlanFragment().apply {
                setPeriod(period)
                setTime(yyyyMMdd)
                isBindEnable = bindEnable
            }
        }

        /**
         * Formats the millisecond timestamp as yyyyMMdd in the device's default time zone, then
         * delegates to the string overload.
         */
        fun newInstance(period: Period, timeStamp: Long, bindEnable: Boolean): NewPlanFragment {
            @SuppressLint("SimpleDateFormat")
            val format = SimpleDateFormat("yyyyMMdd")
            val date = Date(timeStamp)
            return newInstance(period, format.format(date), bindEnable)
        }

        /**
         * Edit mode: mPeriod and mTime stay null, and a non-null mMaterial switches the title
         * prefill, the button label and the click path.
         */
        fun newInstance(material: CourseMaterial): NewPlanFragment {
            return NewPlanFragment().apply {
                mMaterial = material
            }
        }
    }

    private var mCtgRv: RecyclerView? = null
    internal var ctgAdapter: DataBindingAdapter? = null
    internal var ctgSel: SingleSelection? = null
    /**
     * A category click selects that tag and then re-checks whether the next button may be enabled.
     */
    val ctgEvent = object : TagEvent<Taggable> {
        override fun onClick(v: View, filter: Taggable) {
            ctgSel!!.select(filter)
            shouldGoNext()
        }
    }
    private var mFormRv: RecyclerView? = null
    internal var formAdapter: DataBindingAdapter? = null
    internal var formSel: SingleSelection? = null
    val formEvent: TagEvent<Taggable> = object : TagEvent<Taggable> {
        override fun onClick(v: View, filter: Taggable) {
            formSel!!.select(filter)
            shouldGoNext()
        }
    }

    internal var mTitleEt: AppCompatEditText? = null
    internal var mPeriod: Period? = null
    internal var mTime: String? = null
    internal var mNextBtn: AppCompatTextView? = null
    internal var mPb: ProgressBar? = null
    override var isAlive: Boolean = false
    var mMaterial: CourseMaterial? = null

    var isBindEnable = false

    fun setPeriod(period: Period) {
        mPeriod = period
    }

    fun setTime(time: String) {
        mTime = time
    }

    /**
     * Only an empty AlertDialog is built here; the inflated view is attached later in
     * onViewCreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return AlertDialog.Builder(context!!)
                .setView(R.layout.dialog_new_plan)
                .create()
    }

    /**
     * The cast holds because onCreateDialog always returns an AlertDialog.
     */
    override fun getDialog(): AlertDialog {
        return super.getDialog() as AlertDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_new_plan, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isAlive = true

        // Puts the view from onCreateView into the AlertDialog created in onCreateDialog.
        dialog.setView(view)

        mTitleEt = view.findViewById(R.id.new_plan_name)
        mCtgRv = view.findViewById(R.id.new_plan_category_rv)
        (mCtgRv!!.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        val mCtgLlm = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        mCtgRv!!.layoutManager = mCtgLlm
        ctgAdapter = DataBindingAdapter(context).apply {
            mCtgRv!!.adapter = this
            // SingleSelection keeps at most one selected category; selectedData is read on submit.
            ctgSel = singleSelection().start()
        }

        mFormRv = view.findViewById(R.id.new_plan_form_rv)
        (mFormRv!!.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        val mFormLlm = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        mFormRv!!.layoutManager = mFormLlm
        formAdapter = DataBindingAdapter(context).apply {
            mFormRv!!.adapter = this
            formSel = singleSelection().start()
        }

        // The title is prefilled before the watcher is attached. Otherwise setText would call
        // shouldGoNext while mNextBtn is still null and throw.
        if (mMaterial != null) {
            mTitleEt!!.setText(mMaterial!!.name)
        }

        mTitleEt!!.addTextChangedListener(mWatcher)

        mPb = view.findViewById(R.id.new_plan_pb)

        mNextBtn = view.findViewById(R.id.new_plan_next)
        if (mMaterial != null) {
            mNextBtn!!.setText(R.string.text_finish)
        }
        mNextBtn!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val course = ScheduleManager.getInstance().currentClass
                val admin = AccountManager.getInstance().admin
                val title = mTitleEt!!.text.toString()
                // Both values are force-unwrapped below. shouldGoNext enables the button only once
                // both selections exist.
                val lc = ctgSel!!.selectedData as Filter?
                val method = formSel!!.selectedData as Method?

                if (mMaterial != null) {
                    // The update path leaves the inputs enabled. On success it toasts and
                    // dismisses; on failure it shows the exception message, or its toString when
                    // the message is null.
                    Api.getService().updateMaterial(mMaterial!!.course_material_id, admin.admin_id, title,
                            lc!!.category_id, method!!.method_id).enqueue(object : SafeCallback<Return<*>>(this@NewPlanFragment) {
                        override fun onResult(t: Return<*>) {
                            Toast.makeText(context, R.string.toast_finish_and_refresh, Toast.LENGTH_SHORT).show()
                            dismiss()
                        }

                        override fun onError(t: Throwable) {
                            ToastCenter.with(context).text(t.message ?: t.toString()).showShort()
                        }

                    })
                    // Stops here so the create request below never runs in edit mode.
                    return
                }

                // Locks the inputs and shows progress while the create request runs; onError
                // restores all three.
                mNextBtn!!.isEnabled = false
                mTitleEt!!.isEnabled = false
                mPb!!.visibility = View.VISIBLE

                // The title is sent in two argument slots, and the content is the HTML line that
                // TxtLine produces from "#" plus the title.
                Api.getService().createCourseMaterial(title, admin.admin_id, method!!.method_id,
                        lc!!.category_id, title, TxtLine("#$title").htmlLine).enqueue(object : SafeApiCallback<CourseMaterial>(this@NewPlanFragment) {
                    override fun onResult(t: CourseMaterial, message: String?) {
                        // Sets the name on the returned material before it is wrapped and routed.
                        t.name = title
                        Router.checkPlan(context, PlanWrapper(t), mPeriod, mTime, true)
                        dismiss()
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        mNextBtn!!.isEnabled = true
                        mTitleEt!!.isEnabled = true
                        mPb!!.visibility = View.GONE
                        ToastCenter.with(context).text(errorMsg).showShort()
                    }
                })
            }
        })

        // The two requests run in parallel, and each callback receives this fragment.
        Api.getService().localCategories.enqueue(NewPlanCategoriesCallback(this))
        Api.getService().methods.enqueue(NewPlanMethodsCallback(this))

        dialog.setTitle(R.string.title_dialog_new_plan)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is destroyed, isAlive reports false to anything holding this fragment as
        // an ILife.
        isAlive = false
    }

    private val mWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            shouldGoNext()
        }

    }

    /**
     * Enabled only when all three hold. For example, the title "Math" with a category chosen but
     * no method leaves the button disabled, and an empty title disables it whatever is selected.
     */
    fun shouldGoNext() {
        mNextBtn!!.isEnabled = mTitleEt!!.text!!.isNotEmpty() && ctgSel!!.selectedItem != null &&
                formSel!!.selectedItem != null
    }
}

/*
 * Shows one class's schedule for a chosen day: a horizontal day strip picks the date, and a
 * vertical list holds that day's items. loadData is the single reload path; day selection,
 * pull-to-refresh, class changes, the local broadcast and a completed material choice all lead
 * back to it. Scrolling the strip keeps the month and year header current through
 * refreshYearAndMonth, which caches the last position and month. Listeners and the receiver
 * registered in onCreate are removed again in onDestroy.
 */
package com.zenranix.teacher.phone.fragment

import android.app.DatePickerDialog
import android.arch.lifecycle.ViewModelProviders
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import android.preference.PreferenceManager
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.CalAdapter
import com.zenranix.teacher.phone.adapter.delegate.ScheduleItemImpl
import com.zenranix.teacher.phone.impl.HandlerImpl
import com.zenranix.teacher.phone.vm.ScheduleVM
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.starter.widget.get
import com.wellero.base.Router
import com.wellero.base.api.Api
import com.wellero.base.fragment.PagerFragment
import com.wellero.base.manager.AccountManager
import com.wellero.base.manager.ScheduleManager
import com.wellero.base.model.Class
import com.wellero.base.model.Period
import com.wellero.base.model.Plan
import com.wellero.base.model.Return
import com.wellero.base.utils.DateFormatter

import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Also acts as ScheduleManager's class listener and as the HandlerImpl whose handleMessage saves a
 * material choice.
 */
class TeachScheFragment : PagerFragment(), ScheduleManager.ClassChangedListener, HandlerImpl {

    internal var mAdapter: DataBindingAdapter? = null
    private lateinit var mDayAdapter: CalAdapter

    internal var mSrl: SwipeRefreshLayout? = null

    internal var mGoTodayIv: AppCompatImageView? = null
    internal var mDateChooseIv: AppCompatImageView? = null
    internal var mFilterIv: AppCompatImageView? = null
    private var mRv: RecyclerView? = null
    private var mDateRv: RecyclerView? = null

    private var vm: ScheduleVM? = null

    /**
     * One listener serves the today, choose-date and filter icons, the table head and the
     * month-year layout, and is built with a reference back to this fragment.
     */
    private val mClickListener: View.OnClickListener = TeachScheFragmentClickListener(this)
    internal val scheduleItemEvent = TeachScheFragmentScheduleItemEvent(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_teach_schedule, null, true)
    }

    override fun getTitle(context: Context): CharSequence? {
        return context.getString(R.string.title_pager_schedule)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every fragment of that activity gets the same ScheduleVM
        // instance.
        vm = ViewModelProviders.of(activity!!).get(ScheduleVM::class.java)
        // The receiver lives from onCreate until onDestroy, so a course-bound broadcast can
        // trigger a reload even while the view is off screen.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(mRefreshReceiver,
            IntentFilter(Router.makeAction(context, "ACTION_COURSE_BOUNDED"))
        )
        ScheduleManager.getInstance().registerClassChangedListener(this)
    }

    private val mDateListener = object : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
            // The picker passes a zero-based month, which is the same convention as
            // Calendar.MONTH, so it goes to checkDate unchanged.
            checkDate(year, month, day)
        }
    }

    private val dayChangeListener = object : CalAdapter.OnDaySelectListener {
        override fun onDaySelect(timeInMills: Long) {
            loadData()
        }
    }

    /**
     * Both callbacks only refresh the header, and refreshYearAndMonth returns early unless the
     * first visible position changed, so frequent onScrolled calls stay cheap.
     */
    private val dayScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            refreshYearAndMonth()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            refreshYearAndMonth()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mSrl = view.findViewById(R.id.srl)
        mSrl!!.setOnRefreshListener(mRefreshListener)
        mGoTodayIv = view.findViewById(R.id.schedule_today)
        mDateChooseIv = view.findViewById(R.id.schedule_choose)
        mGoTodayIv!!.setOnClickListener(mClickListener)
        mDateChooseIv!!.setOnClickListener(mClickListener)
        mFilterIv = view.findViewById(R.id.schedule_filter)
        mFilterIv!!.setOnClickListener(mClickListener)
        mDateRv = view.findViewById(R.id.schedule_date_rv)
        mDayAdapter = CalAdapter(context!!)
        mDateRv!!.adapter = mDayAdapter
        mDateRv!!.addOnScrollListener(dayScrollListener)
        // Snapping makes the strip settle on a whole day instead of stopping between two cells.
        LinearSnapHelper().attachToRecyclerView(mDateRv)
        mDayAdapter.setOnDaySelectedListener(dayChangeListener)
        // The strip opens on today's cell; which day starts out selected is decided inside
        // CalAdapter.
        mDateRv!!.scrollToPosition(mDayAdapter.todayPosition)
        mRv = view.findViewById(R.id.schedule_rv)
        mRv!!.layoutManager = LinearLayoutManager(context)
        val divider = DividerItemDecoration(context!!, LinearLayoutManager.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.bg_divider_horizontal))
        mRv!!.addItemDecoration(divider)
        mAdapter = DataBindingAdapter(context)
        mRv!!.adapter = mAdapter
        view.findViewById<LinearLayoutCompat>(R.id.schedule_table_head).setOnClickListener(mClickListener)
        view.findViewById<LinearLayoutCompat>(R.id.month_year_layout).setOnClickListener(mClickListener)
        // If no class is known yet, classes are initialised asynchronously; the loadData call
        // below then only stops the spinner, because it finds no current class.
        if (ScheduleManager.getInstance().currentClass != null) {
            view.findViewById<AppCompatTextView>(R.id.schedule_current_class).text = ScheduleManager.getInstance().currentClass.name
        } else {
            ScheduleManager.getInstance().initClasses(activity, mClzCallback)
        }
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDateRv!!.removeOnScrollListener(dayScrollListener)
        mDayAdapter.release()
        ScheduleManager.getInstance().unregisterClassChangedListener(this)
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(mRefreshReceiver)
    }

    override fun onClassChanged(clz: Class) {
        view!!.findViewById<AppCompatTextView>(R.id.schedule_current_class).text = clz.name
        loadData()
    }

    override fun onClassEmpty(message: String) {
        view!!.findViewById<AppCompatTextView>(R.id.schedule_current_class).setText(R.string.text_no_class_for_me)
    }

    override fun onClassError(errorCode: Int, errorMsg: String) {
        Toast.makeText(context, "$errorCode $errorMsg", Toast.LENGTH_SHORT).show()
    }

    private val mClzCallback = TeachScheFragmentInitClassesCallback()

    internal fun goToday() {
        // Calendar.getInstance gives the device's current date in the default time zone, with a
        // zero-based month, as checkDate expects.
        Calendar.getInstance().let { checkDate(it[Calendar.YEAR], it[Calendar.MONTH], it[Calendar.DAY_OF_MONTH]) }
    }

    private fun checkDate(year: Int, month: Int, day: Int) {
        // select returns the adapter position of the chosen day, and the strip scrolls there.
        mDateRv!!.scrollToPosition(mDayAdapter.select(year, month, day))
        // The delay lets the scroll and layout finish first, so the header reads the new first
        // child instead of the old one.
        view!!.postDelayed({ refreshYearAndMonth() }, 100)
    }

    private var lastMonth = -1
    private var lastPosition = 0

    /**
     * The header shows the month of the first child in the strip. lastMonth starts at -1, which no
     * Calendar month equals, so the first real update always writes the text. For example, a move
     * from position 39 to 40 within the same month only updates lastPosition.
     */
    private fun refreshYearAndMonth() {
        // With nothing laid out there is no child to read a position from.
        if (mDateRv!!.childCount <= 0) {
            return
        }
        val position = mDateRv!!.getChildAdapterPosition(mDateRv!![0])
        if (lastPosition != position) {
            val calendar = mDayAdapter.getCalendarOfPosition(position)
            val month = calendar.get(Calendar.MONTH)
            if (lastMonth != month) {
                view!!.findViewById<AppCompatTextView>(R.id.month_tv).text = DateFormatter.formatMonth(calendar.timeInMillis)
                view!!.findViewById<AppCompatTextView>(R.id.year_tv).text = calendar.get(Calendar.YEAR).toString()
                lastMonth = month
            }
            lastPosition = position
        }
    }

    private val mRefreshListener = SwipeRefreshLayout.OnRefreshListener { loadData() }

    internal fun showCalendar() {
        val ymd = mDayAdapter.selectedYearMonthDay
        val d = DatePickerDialog(context!!, mDateListener, ymd[0], ymd[1], ymd[2])
        d.show()
    }

    internal fun loadData() {
        // A pull-to-refresh with no current class must still turn off the spinner, since no
        // request will run.
        if (!ScheduleManager.getInstance().hasCurrentClass()) {
            mSrl!!.isRefreshing = false
            return
        }
        showWaitingMask()
        // The selected time is read once, so the request and its callback both get the same date
        // even if the selection changes while the call is pending.
        val date = mDayAdapter.selectedTimeInMills
        ScheduleManager.getInstance().getCoursesOfDay(date).enqueue(TeachScheFragmentCoursesOfDayCallback(this, date, this))
    }

    private val mRefreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadData()
        }
    }

    internal fun refreshScheduleList() {
        // The flag defaults to false when the preference has never been stored.
        val seeCourseOnly = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("KEY_SEE_COURSE_ONLY", false)
        // Only ScheduleItemImpl rows carry the see-course-only flag; each one is updated and
        // notified on its own, and other row types are left untouched.
        for (i in 0 until mAdapter!!.itemCount) {
            if (ScheduleItemImpl::class.java.isInstance(mAdapter!!.getItem(i))) {
                (mAdapter!!.getItem(i) as ScheduleItemImpl).setSeeCourseOnly(seeCourseOnly)
                mAdapter!!.notifyItemChanged(i)
            }
        }
    }

    /**
     * The message bundle has to contain "plan", "time" and "period"; the chosen material is sent
     * for the current class and the signed-in admin.
     */
    override fun handleMessage(msg: Message) {
        val p = msg.data.getParcelable<Plan>("plan")
        val time = msg.data.getString("time")
        val period = msg.data.getParcelable<Period>("period")
        Api.getService().chooseMaterial(p!!.material_id, time, period!!.class_period_id, ScheduleManager.getInstance().currentClass.class_id, AccountManager.getInstance().admin.admin_id).enqueue(object : Callback<Return<*>> {
            override fun onResponse(call: Call<Return<*>>, response: Response<Return<*>>) {
                // onResponse runs for any HTTP reply, error statuses included, so the list reloads
                // whether or not the server accepted the choice.
                loadData()
            }

            override fun onFailure(call: Call<Return<*>>, t: Throwable) {
                // The fragment may already be detached when the call fails, so the toast only
                // shows while a context exists; it falls back to toString when the throwable has
                // no message.
                context?.let { Toast.makeText(it, t.message ?: t.toString(), Toast.LENGTH_SHORT).show() }
            }
        })
    }

    companion object {
        /**
         * Taken from the class's simple name, which fits use as a log or fragment tag.
         */
        val TAG = TeachScheFragment::class.java.simpleName
    }

}

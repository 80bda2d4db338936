/*
 * Fills the schedule fragment with the day lists returned for one time and writes that day's
 * summary line. onResponse stops the pull-to-refresh spinner and hides the waiting mask.
 * onDataList clears the adapter, then converts each DayWrapper through
 * TeachScheFragmentScheduleItemConverter. That converter also collects every period that has a
 * course, and this callback builds the summary from that list. onError clears the adapter and
 * shows the message as a toast.
 */
package com.zenranix.teacher.phone.fragment

import android.preference.PreferenceManager
import android.support.v7.widget.AppCompatTextView
import android.widget.Toast
import com.zenranix.teacher.phone.R
import com.github.ixretro.starter.ILife
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.DayWrapper
import com.wellero.base.model.Period
import com.wellero.base.utils.DateFormatter

class TeachScheFragmentCoursesOfDayCallback(internal val fragment: TeachScheFragment, time: Long, life: ILife):SafeApiListCallback<DayWrapper>(life) {
    private val time:Long

    init {
        this.time = time
    }
    override fun onResponse() {
        if (fragment.mSrl!!.isRefreshing()) {
            fragment.mSrl!!.setRefreshing(false)
        }
        fragment.dismissWaitingMask()
    }

    override fun onDataList(ts: MutableList<DayWrapper>, message: String?) {
        val adp = fragment.mAdapter!!
            adp.clear()
            // Clearing and notifying first removes the previous day's rows before new ones are
            // added.
            adp.notifyDataSetChanged()
            val seeCourseOnly = PreferenceManager.getDefaultSharedPreferences(fragment.context)
                    .getBoolean("KEY_SEE_COURSE_ONLY", false)
            val periodList = ArrayList<Period>()
            // periodList is filled as a side effect of this addAll, so it is read only after this
            // line.
            adp.addAll(ts, TeachScheFragmentScheduleItemConverter(this, periodList, seeCourseOnly)).autoNotify()
            val date = DateFormatter.formatMonthDayWeek(time)
            // With no periods the summary shows only the date. For example, periods named A and C
            // produce "A, C" with a count of 2.
            if (periodList.isEmpty()) {
                fragment.view!!.findViewById<AppCompatTextView>(R.id.schedule_summary)
                        .setText(fragment.getString(R.string.text_schedule_summary_0, date))
            } else {
                val builder = StringBuilder()
                for (i in 0 until periodList.size) {
                    val period = periodList[i]
                    if (i > 0) {
                        builder.append(", ")
                    }
                    builder.append(period.name)
                }
                val joinStr = builder.toString()
                fragment.view!!.findViewById<AppCompatTextView>(R.id.schedule_summary)
                        .setText(fragment.getString(R.string.text_schedule_summary_n, date, periodList.size, joinStr))
            }
    }

    /**
     * An empty list leaves the current rows and summary untouched.
     */
    override fun onEmptyList(message: String?) {
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        val adp = fragment.mAdapter!!
        adp.clear()
        adp.notifyDataSetChanged()
        Toast.makeText(fragment.context, errorMsg, Toast.LENGTH_SHORT).show()
    }
}

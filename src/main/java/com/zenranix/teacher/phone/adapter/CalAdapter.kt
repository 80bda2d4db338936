/*
 * Backs a RecyclerView with a fixed run of day cells centred on today, each cell holding the local
 * midnight millis of its date. getItem derives a cell's date from its offset to todayPosition and
 * caches the DayImpl in days. A SingleSelection over the adapter tracks the chosen cell: a click
 * on a cell selects it, and selectionListener then passes that cell's millis to the
 * OnDaySelectListener. today must be set before any getItem runs, and release ends the selection.
 */
package com.zenranix.teacher.phone.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl
import com.zenranix.teacher.phone.databinding.LayoutDayImplBinding
import com.github.ixretro.adapter.AbsAdapter
import com.github.ixretro.adapter.AbsDataBindingHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.github.ixretro.adapter.LayoutImpl
import com.github.ixretro.adapter.selection.Selection
import com.github.ixretro.adapter.selection.SingleSelection
import com.aldezo.live.util.TimeUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * It handle a long list to show the days. Once builded, it would not be
 * change. It's better to avoid make it too large. And it support
 * [SingleSelection].
 */

class CalAdapter(context: Context) : AbsAdapter(context) {

    /**
     * One slot per position, filled lazily by getItem; a slot stays null until its position has
     * been asked for, so index returns -1 for a cell that was never built there.
     */
    private val days = arrayOfNulls<DayImpl>(DAY_COUNT)
    /**
     * Local midnight of the current day, set by notifyToday; every position-to-date step is
     * measured from it.
     */
    private lateinit var today: Calendar
    private var dayListener: OnDaySelectListener? = null

    private lateinit var selection: SingleSelection


    /**
     * Middle slot: with 4000 / 2 + 1 = 2001 items this is 2001 / 2 = 1000, so 1000 days lie on
     * each side of today.
     */
    val todayPosition: Int
        get() = itemCount / 2

    val selectedYear: Int
        get() = selectedCalendar[Calendar.YEAR]

    val selectedMonth: Int
        get() = selectedCalendar[Calendar.MONTH]

    val selectedDay: Int
        get() = selectedCalendar[Calendar.DAY_OF_MONTH]

    /**
     * Builds a new Calendar from the millis held as the selection's data; a cell must be selected,
     * since the !! throws when there is none.
     */
    val selectedCalendar: Calendar
        get() {
            val calendar = Calendar.getInstance(Locale.getDefault())
            calendar.timeInMillis = (selection.selectedData!! as Number).toLong()
            return calendar
        }

    val selectedTimeInMills: Long
        get() = selectedCalendar.timeInMillis

    /**
     * Holds the year, the zero-based month as Calendar.MONTH gives it, and the day of month, in
     * that order.
     */
    val selectedYearMonthDay: IntArray
        get() {
            val days = IntArray(3)
            val calendar = selectedCalendar
            days[0] = calendar[Calendar.YEAR]
            days[1] = calendar[Calendar.MONTH]
            days[2] = calendar[Calendar.DAY_OF_MONTH]
            return days
        }

    /**
     * Turns a selection into a call to dayListener with the selected cell's millis; with no
     * listener set, nothing happens.
     */
    private val selectionListener = object : SingleSelection.OnSelectChangeListener {
        override fun onSelect(layout: LayoutImpl<*>) {
            if (dayListener != null) {
                val timeInMills = (layout as DayImpl).source
                dayListener!!.onDaySelect(timeInMills)
            }
        }

        override fun onUnSelect(layout: LayoutImpl<*>) {}
    }
    /**
     * A click only selects the cell; the listener call comes from selectionListener.
     */
    private val dayEvent = object : ClickEventImpl<DayImpl> {
        override fun onClick(view: View, t: DayImpl) {
            selection.select(t)
        }
    }

    /**
     * today is set first because getItem reads it; the adapter then starts with today's cell
     * selected.
     */
    init {
        notifyToday()
        selection = Selection.obtainSingle(this).start().listenBy(selectionListener)
        selection.select(todayPosition)
    }

    override fun getItem(position: Int): DayImpl {
        // Cloned so that add does not move the shared today anchor.
        val dayCalendar = today.clone() as Calendar
        // Offset in days from the middle slot: position 998 gives today minus 2 days, and position
        // 0 gives today minus 1000 days.
        dayCalendar.add(Calendar.DAY_OF_MONTH, position - todayPosition)
        val dayTime = dayCalendar.timeInMillis
        var day = days[position]
        if (day == null) {
            day = DayImpl(dayTime, dayEvent)
            days[position] = day
        } else {
            // A cached cell keeps its object but gets its date recomputed, so once notifyToday has
            // moved today, the same position shows the new date.
            day.source = dayTime
        }
        return day
    }

    override fun getItemCount(): Int {
        return days.size
    }

    fun getPositionOf(year: Int, month: Int, day: Int): Int {
        val c = Calendar.getInstance(Locale.getDefault())
        c.set(year, month, day, 0, 0, 0)
        c.set(Calendar.MILLISECOND, 0)
        val dayTime = c.timeInMillis
        // Rounding the millis gap to whole days keeps a day whose length differs from DAY_LONG on
        // the right slot. A date two days after today gives 1000 + 2 = 1002, and a date more than
        // 1000 days away gives a position outside 0 until itemCount.
        return todayPosition + Math.round((dayTime - today.timeInMillis).toDouble() / DAY_LONG).toInt()
    }

    /**
     * Selects the slot of the given date and returns that position.
     */
    fun select(year: Int, month: Int, day: Int): Int {
        val position = getPositionOf(year, month, day)
        selection.select(position)
        return position
    }

    /**
     * Goes through getItem, so it also creates and caches the cell for that position.
     */
    fun getCalendarOfPosition(position: Int): Calendar {
        val calendar = Calendar.getInstance()
        val dayImpl = getItem(position)
        calendar.timeInMillis = dayImpl.source
        return calendar
    }

    /**
     * Resets the anchor to local midnight of the present moment; cells already built take their
     * new dates only when getItem runs for them again.
     */
    fun notifyToday() {
        today = Calendar.getInstance(Locale.getDefault())
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[Calendar.MILLISECOND] = 0
    }

    /**
     * Finds a cell by equality with the cached slots, scanning from position 0.
     */
    override fun index(layout: LayoutImpl<*>): Int {
        for (i in days.indices) {
            if (layout == days[i]) {
                return i
            }
        }
        return -1
    }

    /**
     * Ends and releases the selection, then drops the listener.
     */
    fun release() {
        selection.end().release()
        dayListener = null
    }

    fun setOnDaySelectedListener(listener: OnDaySelectListener) {
        this.dayListener = listener
    }

    interface OnDaySelectListener {
        fun onDaySelect(timeInMills: Long)
    }

    /**
     * Cell model whose source is the day's midnight millis; its base class is also given the date
     * as yyyy-MM-dd text.
     */
    class DayImpl(time: Long, val event: ClickEventImpl<DayImpl>) : AbsLayoutImpl<Long>(time, FORMATTER.format(Date(time))) {

        override fun getLayout(): Int {
            return R.layout.layout_day_impl
        }

        override fun getHolderClass(): Class<DayHolder> {
            return DayHolder::class.java
        }

        override fun supportSelect(): Boolean {
            return true
        }

        companion object {
            private val FORMATTER = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        }

    }

    class DayHolder(b: LayoutDayImplBinding) : AbsDataBindingHolder<DayImpl, LayoutDayImplBinding>(b) {

        /**
         * Marks the cell with bg_today when TimeUtil finds its millis fall on today, otherwise
         * leaves it transparent. It also reflects the selection state on the day view and binds
         * the click event.
         */
        override fun onBindData(context: Context, layout: DayImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
            binding().dayImpl = layout


            binding().todayFlag.setBackgroundResource(
                    if (TimeUtil.isToday(layout.source))
                        R.drawable.bg_today
                    else
                        android.R.color.transparent)
            binding().day.isSelected = layout.isSelected
            binding().event = layout.event
        }
    }

    companion object {

        private const val DAY_COUNT = 4000 / 2 + 1
        private const val DAY_LONG = (1000 * 60 * 60 * 24).toLong()
    }
}

/*
 * Checkable calendar cell for a timestamp in milliseconds. The constructor splits the time once
 * into year, month, day and a weekend flag, using the default Calendar instance. Equality compares
 * only those three date fields, so two timestamps on the same local day make equal delegates.
 * isToday repeats the split for the current time and compares the same three fields.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.DateHolder;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.github.ixretro.adapter.extension.CheckableDelegate;
import com.wellero.base.utils.DateFormatter;

import java.util.Calendar;

@DelegateInfo(holderClass = DateHolder.class, layoutID = R.layout.layout_date)
public class DateDelegate extends CheckableDelegate<Long,DateHolder> {

    private boolean isWeekend = false;
    /**
     * Month is zero-based, as Calendar returns it, so January is 0.
     */
    private int year, month, date;

    /**
     * The source is unboxed for setTimeInMillis, so a null Long throws here.
     */
    public DateDelegate(Long source) {
        super(source);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(source);
        int week = cal.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday as 1 and Saturday as 7, and only those two values set the flag.
        isWeekend = week == Calendar.SATURDAY || week == Calendar.SUNDAY;
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        date = cal.get(Calendar.DATE);
    }

    public boolean isToday () {
        Calendar today = Calendar.getInstance();
        int curYear = today.get(Calendar.YEAR);
        int curMonth = today.get(Calendar.MONTH);
        int curDate = today.get(Calendar.DATE);
        return year == curYear && month == curMonth && date == curDate;
    }

    public int getYear () {
        return year;
    }

    public int getMonth () {
        return month;
    }

    public int getDate () {
        return date;
    }

    public boolean isWeekend () {
        return isWeekend;
    }

    /**
     * Returns the first character of the string DateFormatter.formatWeek gives for this time.
     * substring throws if that string is empty.
     */
    public String getWeekStr () {
        return DateFormatter.formatWeek(getSource().longValue()).substring(0, 1);
    }

    /**
     * Delegates for 1000 ms and 5000 ms past the same local midnight are equal, because only year,
     * month and day are compared and the time of day is ignored.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj instanceof DateDelegate) {
            DateDelegate delegate = (DateDelegate) obj;
            if (delegate.getYear() == year && delegate.getMonth() == month && delegate.getDate() == date) {
                result = true;
            }
        }
        return result;
    }
}

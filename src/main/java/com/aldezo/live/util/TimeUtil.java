/*
 * Formats times for display. Millisecond durations become minutes and seconds. Chat timestamps
 * become a time-of-day phrase from string resources, prefixed by month and day unless the time
 * falls on the current day. Day checks compare the year, month and day-of-month fields of
 * calendars in the default time zone.
 */
package com.aldezo.live.util;

import android.content.Context;
import android.util.Log;

import com.wellero.base.utils.DateFormatter;
import com.aldezo.live.R;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtil {
    public static final long HOUR_LONG = 3600000;
    public static final long MINUTE_LONG = 60000;
    /**
     * Evaluated in int arithmetic; 86,400,000 fits in the int range before being widened to long.
     */
    public static final long DAY_LONG = 60 * 60 * 24 * 1000;
    private static final String TAG = TimeUtil.class.getSimpleName();
    /**
     * Pads to at least two digits, e.g. 7 becomes "07".
     */
    private static final DecimalFormat OOFORMAT = new DecimalFormat("00");

    /**
     * Truncates to whole seconds before splitting, and minutes are not capped at 59, e.g.
     * 3,725,000 ms gives 3725 s, so "62:05".
     */
    public static String getFormatTime(long time) {
        time = time / 1000;
        long minute = time / 60;
        long second = time % 60;
        return getFillZero(minute) + ":" + getFillZero(second);
    }

    public static String getFillZero(long val) {
        return val < 10 ? ("0" + val) : String.valueOf(val);
    }

    public static String getTimeForMsg(Context context, long millis) {
        final Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(millis);

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        Log.v(TAG, "getTimeForMsg = " + hour);

        String hourStr = OOFORMAT.format(hour);
        String minuteStr = OOFORMAT.format(minute);

        String suffix;

        // Hour buckets: 6–12 is morning, 13–19 is afternoon, and 0–5 or 20–23 is night; each
        // resource formats the padded hour and minute.
        if (hour > 5 && hour <= 12) {
            suffix = context.getString(R.string.text_time_morning, hourStr, minuteStr);
        } else if (hour > 12 && hour <= 19) {
            suffix = context.getString(R.string.text_time_afternoon, hourStr, minuteStr);
        } else {
            suffix = context.getString(R.string.text_time_night, hourStr, minuteStr);
        }

        // Only times on another calendar day get the month-day prefix.
        if (isToday(cal)) {
            return suffix;
        }

        String dateStr = DateFormatter.formatMonthDay(cal.getTimeInMillis());

        return dateStr + " " + suffix;
    }

    public static boolean isToday(Calendar cal) {
        Calendar today = Calendar.getInstance(Locale.getDefault());
        return isSameDay(today, cal);
    }

    public static boolean isToday(long millis) {
        final Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(millis);

        return isToday(cal);
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        boolean yearSame = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean monthSame = cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean dayOfMonthSame = cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
        return (yearSame && monthSame && dayOfMonthSame);
    }

}

/*
 * Static helpers turn epoch milliseconds into date strings with fixed patterns, and turn a count
 * of seconds into minutes and seconds. Each date method sets one shared Date to the given time and
 * then formats it with one shared SimpleDateFormat. The formatters and that Date are state held
 * across all calls.
 */
package com.wellero.base.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    /**
     * 86,400,000 milliseconds; WEEK_LONG is seven times that, 604,800,000, and the int product
     * fits without overflow.
     */
    public static final long DAY_LONG = 24 * 60 * 60 * 1000;
    public static final long WEEK_LONG = 7 * DAY_LONG;

    private static final SimpleDateFormat DAY_WEEK_FORMATTER = new SimpleDateFormat("dd EEE", Locale.getDefault());
    private static final SimpleDateFormat MONTH_FORMATTER = new SimpleDateFormat("MM", Locale.getDefault());
    /**
     * Only the weekday-only pattern uses a US locale, so formatWeek gives English abbreviations
     * such as "Mon" while the others follow the device locale.
     */
    private static final SimpleDateFormat WEEK_FORMATTER = new SimpleDateFormat("EEE", Locale.US);
    private static final SimpleDateFormat DAY_FORMATTER = new SimpleDateFormat("dd", Locale.getDefault());
    private static final SimpleDateFormat YEAR_MONTH_DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final SimpleDateFormat YEAR_MONTH = new SimpleDateFormat("yyyy MM", Locale.getDefault());
    private static final SimpleDateFormat MONTH_DAY_WEEK = new SimpleDateFormat("MM dd EEE", Locale.getDefault());
    private static final SimpleDateFormat MONTH_DAY = new SimpleDateFormat("MM dd", Locale.getDefault());

    /**
     * Reused by every date method; each one sets its time before formatting.
     */
    private static Date sDate = new Date();

    public static String formatDayAndWeek(long millis) {
        sDate.setTime(millis);
        return DAY_WEEK_FORMATTER.format(sDate);
    }

    public static String formatWeek(long millis) {
        sDate.setTime(millis);
        return WEEK_FORMATTER.format(sDate);
    }

    public static String formatMonth(long millis) {
        sDate.setTime(millis);
        return MONTH_FORMATTER.format(sDate);
    }

    public static String formatDay(long millis) {
        sDate.setTime(millis);
        return DAY_FORMATTER.format(sDate);
    }

    public static String formatYearMonthDay(long millis) {
        sDate.setTime(millis);
        return YEAR_MONTH_DAY.format(sDate);
    }

    public static String formatYearMonth(long millis) {
        sDate.setTime(millis);
        return YEAR_MONTH.format(sDate);
    }

    public static String formatMonthDayWeek(long millis) {
        sDate.setTime(millis);
        // The long itself is passed here; DateFormat formats a Number as epoch milliseconds, so
        // the result matches formatting sDate.
        return MONTH_DAY_WEEK.format(millis);
    }

    public static String formatMonthDay(long millis) {
        sDate.setTime(millis);
        return MONTH_DAY.format(sDate);
    }

    public static String formatMinuteSecond(int totalSecond) {
        DecimalFormat df = new DecimalFormat("00");
        // Minutes are not capped at 59: 3725 seconds gives 62 and 5, printed as "62:05"; the "00"
        // pattern pads single digits, so 125 gives "02:05".
        int minute = totalSecond / 60;
        int second = totalSecond % 60;
        return df.format(minute) + ":" + df.format(second);
    }
}

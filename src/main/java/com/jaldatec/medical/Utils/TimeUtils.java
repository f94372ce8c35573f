package com.jaldatec.medical.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between epoch-second texts and date texts (device time zone).
 */
public class TimeUtils {

    /**
     * The date text of an epoch-second value, "" when the value is not a number.
     */
    public static String times(String seconds, String pattern) {
        try {
            long value = (long) Double.parseDouble(seconds);
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(value * 1000));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Epoch seconds (as text) of a date text in the given pattern, "" when it does not parse.
     */
    public static String date2TimeStamp(String date, String pattern) {
        try {
            return String.valueOf(new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime() / 1000);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * A duration in seconds as HH:mm:ss.
     */
    public static String getTimes(long seconds) {
        return FormatMiss((int) seconds);
    }

    public static String FormatMiss(int seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static int getFirstDayOfMonth() {
        return Calendar.getInstance().getActualMinimum(Calendar.DAY_OF_MONTH);
    }

    public static int getLastDayOfMonth() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}

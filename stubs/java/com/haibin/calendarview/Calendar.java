/*
 * Stand-in for haibin CalendarView (Calendar): one day of the calendar view, month counted from 1.
 */
package com.haibin.calendarview;

public class Calendar {

    private final int year;
    private final int month;
    private final int day;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** yyyymmdd, for range checks. */
    int key() {
        return year * 10000 + month * 100 + day;
    }
}

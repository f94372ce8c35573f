/*
 * Stand-in for haibin CalendarView, written from the app's callers: a plain month grid (a row of
 * weekday names, Sunday first, then six weeks of day cells, each a TextView showing the day number).
 * Tapping a day inside the range selects it and calls onCalendarSelect(day, true); tapping one
 * outside calls onCalendarOutOfRange(day). Days of the neighbouring months fill the first and last
 * weeks (tapping one selects it and shows its month) unless setOnlyCurrentMode() leaves those cells
 * empty. scrollToCalendar shows a date's month and selects it (isClick false) when it is in range.
 * Months count from 1. It starts on today's month with today selected. No swiping, week view or
 * schemes.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {

    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFF1E88E5;

    private final TextView[] cells = new TextView[42];
    private int minKey = 19000101;
    private int maxKey = 20991231;
    private boolean onlyCurrentMonth;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private OnCalendarSelectListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(row(WEEKDAYS.length, true));
        for (int week = 0; week < 6; week++) {
            LinearLayout row = row(7, false);
            for (int i = 0; i < 7; i++) {
                cells[week * 7 + i] = (TextView) row.getChildAt(i);
            }
            addView(row);
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        selected = new Calendar(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        render();
    }

    private LinearLayout row(int count, boolean header) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            if (header) {
                cell.setText(WEEKDAYS[i]);
                cell.setTextColor(Color.GRAY);
            } else {
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() instanceof Calendar) {
                            onDayTapped((Calendar) v.getTag());
                        }
                    }
                });
            }
            row.addView(cell, new LayoutParams(0, height, 1f));
        }
        return row;
    }

    /** Days from min to max (month from 1) can be selected. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = minYear * 10000 + minMonth * 100 + minDay;
        maxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        render();
    }

    /** Shows only the days of the shown month. */
    public void setOnlyCurrentMode() {
        onlyCurrentMonth = true;
        render();
    }

    public void scrollToCalendar(int year, int month, int day) {
        shownYear = year;
        shownMonth = month;
        Calendar target = new Calendar(year, month, day);
        if (inRange(target)) {
            selected = target;
            if (listener != null) {
                listener.onCalendarSelect(target, false);
            }
        }
        render();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    private boolean inRange(Calendar day) {
        return day.key() >= minKey && day.key() <= maxKey;
    }

    private void onDayTapped(Calendar day) {
        if (!inRange(day)) {
            if (listener != null) {
                listener.onCalendarOutOfRange(day);
            }
            return;
        }
        selected = day;
        shownYear = day.getYear();
        shownMonth = day.getMonth();
        render();
        if (listener != null) {
            listener.onCalendarSelect(day, true);
        }
    }

    private void render() {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(shownYear, shownMonth - 1, 1);
        date.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - date.get(java.util.Calendar.DAY_OF_WEEK));
        for (TextView cell : cells) {
            Calendar day = new Calendar(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1,
                    date.get(java.util.Calendar.DAY_OF_MONTH));
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
            boolean inMonth = day.getMonth() == shownMonth;
            if (!inMonth && onlyCurrentMonth) {
                cell.setText("");
                cell.setTag(null);
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            boolean isSelected = selected != null && selected.key() == day.key();
            cell.setText(String.valueOf(day.getDay()));
            cell.setTag(day);
            cell.setBackgroundColor(isSelected ? SELECTED_COLOR : Color.TRANSPARENT);
            cell.setTextColor(isSelected ? Color.WHITE
                    : !inRange(day) ? Color.LTGRAY : inMonth ? Color.BLACK : Color.GRAY);
        }
    }

    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}

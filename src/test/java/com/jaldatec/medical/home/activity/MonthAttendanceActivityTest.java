/*
 * Opens the month attendance screen through PunchActivity's month button. The tests check the
 * month heading, the day-record request and how its times are shown, the day chosen from the
 * calendar grid, and that a refused record shows the server's message. Login and the info answer
 * are set before open(), since the screen requests today's record as it starts.
 */
package com.jaldatec.medical.home.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrania.securityenterprise.ui.home.activity.positioning.HostLocation;
import com.jaldatec.medical.R;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

import harness.AppTest;

import static org.junit.Assert.assertEquals;

public class MonthAttendanceActivityTest extends AppTest {

    @Before
    public void freshStandIns() throws Exception {
        HostLocation.forgetEarlierTests();
    }

    private MonthAttendanceActivity open() {
        PunchActivity punch = start(PunchActivity.class);
        punch.findViewById(R.id.punch_month).performClick();
        return follow(punch, MonthAttendanceActivity.class);
    }

    @Test
    public void J134_showsTheCurrentMonthAndAsksForTodaysRecord() {
        loggedIn();
        Calendar today = Calendar.getInstance();
        // A sign-in at 08:01:30 today in local time, with outTime 0. These are expected to show as
        // 签到时间：08:01:30 and 未签退.
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 8, 1, 30);
        server.answer(PunchActivityTest.BASE + "/info", m(200, "ok", "{\"inTime\":" + today.getTimeInMillis() / 1000 + ",\"outTime\":0}"));
        MonthAttendanceActivity activity = open();
        int month = today.get(Calendar.MONTH) + 1;
        // The heading uses the current year and 1-based month, for example 2024年3月.
        assertEquals(today.get(Calendar.YEAR) + "年" + month + "月", ((TextView) activity.findViewById(R.id.mon_date)).getText().toString());
        TextView punches = activity.findViewById(R.id.mon_punch);
        waitUntil(() -> "签到时间：08:01:30\n未签退".contentEquals(punches.getText()));
        // The timer query must be today's local midnight in epoch seconds.
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        assertEquals(today.getTimeInMillis() / 1000 + "", server.last(PunchActivityTest.BASE + "/info").query("timer"));
        // userId 7 is not set in this test, so it comes from the logged-in session.
        assertEquals("7", server.last(PunchActivityTest.BASE + "/info").query("userId"));

        ViewGroup calendar = activity.findViewById(R.id.calend);
        // Starts at the grid's second child and clicks every cell labelled "1". The day label must
        // then read the current month's first day.
        for (int row = 1; row < calendar.getChildCount(); row++) {
            ViewGroup week = (ViewGroup) calendar.getChildAt(row);
            for (int i = 0; i < week.getChildCount(); i++) {
                if ("1".contentEquals(((TextView) week.getChildAt(i)).getText())) {
                    week.getChildAt(i).performClick();
                }
            }
        }
        assertEquals(month + "月1日", ((TextView) activity.findViewById(R.id.mon_times)).getText().toString());
    }

    @Test
    public void J134_aRefusedRecordShowsTheServersMessage() {
        loggedIn();
        // A 500 refusal whose message must appear as a toast.
        server.answer(PunchActivityTest.BASE + "/info", m(500, "暂无考勤记录", "null"));
        open();
        waitForToast("暂无考勤记录");
    }
}

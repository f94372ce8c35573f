/*
 * Walks through one sign-in and one sign-out on the punch screen. The status timer endpoint
 * decides whether the button reads 签到 or 签退, and the record endpoint fills the list. Each click
 * posts the fixed position together with the school and user. Answers are changed before each
 * click, so the reload that follows a success sees the new state.
 */
package com.jaldatec.medical.home.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrania.securityenterprise.ui.home.activity.positioning.DingweiDetailActivityTest;
import com.dalrania.securityenterprise.ui.home.activity.positioning.HostLocation;
import com.jaldatec.medical.R;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import harness.AppTest;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;

public class PunchActivityTest extends AppTest {
    static final String BASE = "/app/app/access/control/attendance/record";

    @Before
    public void freshStandIns() throws Exception {
        // Resets the location helper so that a fix set by an earlier test cannot carry over.
        HostLocation.forgetEarlierTests();
    }

    @Test
    public void J016_signsInWithThePositionThenOffersTheSignOut() {
        loggedIn();
        // Status 1 makes the button offer sign-in.
        server.answer(BASE + "/status/timer", m(200, "ok", "1"));
        server.answer(BASE, m(200, "ok", "[{\"inTime\":1690000000,\"outTime\":0}]"));
        server.answer(BASE + "/inTime/add", m(200, "ok", "null"));
        HostLocation.fix(30.0, 120.0);
        PunchActivity activity = start(PunchActivity.class);
        TextView punch = activity.findViewById(R.id.punch_tv);
        RecyclerView punches = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> punches.getAdapter().getItemCount() == 1 && "签到".contentEquals(punch.getText()));

        // Answered before the click, so the reload after sign-in returns the signed-in state and
        // the new record.
        server.answer(BASE + "/status/timer", m(200, "ok", "2"));
        server.answer(BASE, m(200, "ok", "[{\"inTime\":1700000000,\"outTime\":0}]"));
        punch.performClick();
        waitForToast("签到成功");
        StubServer.Request in = server.last(BASE + "/inTime/add");
        // The position is the latitude and longitude from HostLocation.fix, joined by a comma.
        assertEquals("30.0,120.0", in.query("position"));
        assertEquals("3", in.query("schoolId"));
        assertEquals("7", in.query("userId"));
        // The expected text turns inTime seconds into milliseconds and formats them as HH:mm:ss in
        // the default zone, the way the row shows them.
        String signedIn = "签到时间：" + new SimpleDateFormat("HH:mm:ss").format(new Date(1700000000000L));
        waitUntil(() -> "签退".contentEquals(punch.getText()) && punches.getAdapter().getItemCount() == 1
                && signedIn.contentEquals(((TextView) DingweiDetailActivityTest.row(punches, 0).findViewById(R.id.item_anquan_rv_time)).getText()));

        server.answer(BASE + "/outTime/add", m(200, "ok", "null"));
        punch.performClick();
        waitForToast("签退成功");
    }
}

/*
 * Drives the patrol-point locator against the stub server and a controlled host location. Each
 * test primes the point list or the GPS switch, starts PositionActivity, and then checks which
 * panel appears and where a tap leads. Every point shares the fix's longitude, so only latitude
 * decides the distance. The @Before step calls HostLocation.forgetEarlierTests so that no fix or
 * GPS state from an earlier test carries over.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dalrania.securityenterprise.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import harness.AppTest;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PositionActivityTest extends AppTest {

    @Before
    public void freshStandIns() throws Exception {
        HostLocation.forgetEarlierTests();
    }

    /**
     * Builds one point as server JSON. Longitude is fixed at 120.0, the same as the fix. checkItem
     * is a JSON array carried as an escaped string, so the activity has to parse it a second time.
     */
    private static String point(String id, String name, double latitude) {
        return "{\"patrolId\":\"" + id + "\",\"patrolName\":\"" + name + "\",\"latitude\":\"" + latitude
                + "\",\"longitude\":\"120.0\",\"checkItem\":\"[{\\\"itemId\\\":1,\\\"item\\\":\\\"门锁\\\",\\\"state\\\":0}]\"}";
    }

    @Test
    public void J044_J045_findsTheNearestPointWithin50mAndStartsItsPatrol() {
        loggedIn();
        // about 33 m, 11 m and 111 m north of the fix
        server.answer("/patrol/api/get/patrol/data", d(200, "ok", "[" + point("p1", "东门", 30.0003) + ","
                + point("p2", "北门", 30.0001) + "," + point("p3", "操场", 30.001) + "]"));
        HostLocation.fix(30.0, 120.0);
        PositionActivity activity = start(PositionActivity.class);
        // The list arrives asynchronously, so the test waits for data_ll. p1 and p2 are both
        // within 50 m, but p2 is the one shown, so the screen picks the nearest point rather than
        // the first one listed.
        waitUntil(() -> activity.findViewById(R.id.data_ll).getVisibility() == View.VISIBLE);
        assertEquals("北门", ((TextView) activity.findViewById(R.id.task_name_tv)).getText().toString());
        StubServer.Request request = server.last("/patrol/api/get/patrol/data");
        // The logged-in school is sent as safeId 3 and the user as userId 7.
        assertEquals("3", request.query("safeId"));
        assertEquals("7", request.query("userId"));

        activity.findViewById(R.id.sure_tv).performClick();
        DingweiDetailActivity detail = follow(activity, DingweiDetailActivity.class);
        assertEquals("北门", ((TextView) detail.findViewById(R.id.titles)).getText().toString());
        // Opening the patrol detail also finishes the locator, so Back does not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noPointWithin50mShowsTheNoDataPanel() {
        loggedIn();
        server.answer("/patrol/api/get/patrol/data", d(200, "ok", "[" + point("p3", "操场", 30.001) + "]"));
        HostLocation.fix(30.0, 120.0);
        PositionActivity activity = start(PositionActivity.class);
        // The only point is about 111 m away, so the no-data panel must show while data_ll stays
        // hidden.
        waitUntil(() -> activity.findViewById(R.id.nodata_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.data_ll).getVisibility());
    }

    @Test
    public void gpsOffAsksToOpenTheSettingsAndLeavesOnCancel() {
        loggedIn();
        HostLocation.grant();
        HostLocation.gps(false);
        PositionActivity activity = start(PositionActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("未开启位置信息，是否前往开启", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        // Cancelling the prompt to open location settings leads to a refusal toast and closes the
        // screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("未开启位置信息，无法使用本服务", toast());
        assertTrue(activity.isFinishing());
    }
}

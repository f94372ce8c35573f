/*
 * Covers registering a new patrol point at the device's current fix. The flow is: wait for a fix,
 * show it as "lat,lng", require a point name, then post name, address, coordinates and school. The
 * tests also check two guards: nothing is sent before the first fix arrives, and a failed fix
 * removes the location listeners before the GPS dialog appears. Each test starts from a fresh host
 * location via HostLocation.forgetEarlierTests.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.content.Context;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrania.securityenterprise.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import harness.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostLatLngActivityTest extends AppTest {

    @Before
    public void freshStandIns() throws Exception {
        HostLocation.forgetEarlierTests();
    }

    @Test
    public void J054_registersAPatrolPointAtTheCurrentFix() {
        loggedIn();
        server.answer("/patrol/api/create/patrol", d(200, "ok", "null"));
        HostLocation.fix(30.0, 120.0);
        PostLatLngActivity activity = start(PostLatLngActivity.class);
        // Idling lets the fix reach the activity; latlng_tv then shows the latitude and longitude
        // joined by a comma.
        idle();
        assertEquals("30.0,120.0", ((TextView) activity.findViewById(R.id.latlng_tv)).getText().toString());
        ((EditText) activity.findViewById(R.id.address_tv)).setText("学校北门"); // the address is editable

        // The first tap has only an address and no task name, so it stops with the name-required
        // toast and sends nothing.
        activity.findViewById(R.id.sure_tv).performClick();
        assertEquals("请输入位置名称", toast());
        // The extra idle clears ButterKnife's click debounce so the second tap on sure_tv is
        // accepted.
        idle();
        ((EditText) activity.findViewById(R.id.task_tv)).setText("北门岗亭");
        activity.findViewById(R.id.sure_tv).performClick();
        waitForToast("上传成功");
        assertTrue(activity.isFinishing());
        // The body is JSON rather than query parameters. The coordinates travel as strings, while
        // safeId is the number 3 from the logged-in school.
        JSONObject body = JSON.parseObject(server.last("/patrol/api/create/patrol").body());
        assertEquals("北门岗亭", body.getString("patrolName"));
        assertEquals("学校北门", body.getString("patrolAddress"));
        assertEquals("30.0", body.getString("latitude"));
        assertEquals("120.0", body.getString("longitude"));
        assertEquals(3, body.getIntValue("safeId"));
    }

    @Test
    public void nothingIsSentBeforeTheFirstFix() {
        loggedIn();
        // Permission is granted and GPS is on, but no fix is supplied, so the activity is still
        // waiting for one.
        HostLocation.grant();
        HostLocation.gps(true);
        PostLatLngActivity activity = start(PostLatLngActivity.class);
        ((EditText) activity.findViewById(R.id.task_tv)).setText("北门岗亭");
        activity.findViewById(R.id.sure_tv).performClick();
        // Without a fix the tap only shows the locating toast and the screen stays open.
        assertEquals("定位中", toast());
        assertFalse(activity.isFinishing());
        idle();
        // Idling first makes sure no delayed upload slips out afterwards.
        assertNull(server.last("/patrol/api/create/patrol"));
    }

    @Test
    public void aFailedFixStopsTheUpdatesBeforeAskingForTheGpsSwitch() {
        loggedIn();
        HostLocation.grant();
        HostLocation.gps(true);
        PostLatLngActivity activity = start(PostLatLngActivity.class);
        LocationManager host = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // A non-empty listener list shows that the activity registered for updates when it
        // started.
        assertFalse(shadowOf(host).getLocationUpdateListeners().isEmpty());
        HostLocation.gps(false);
        // A null location with an error string stands for a failed fix. GPS is turned off first so
        // that the activity asks to open the settings.
        activity.onLocationChanged(null, 1, "no fix");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The listener list is empty while the dialog is up, so the updates were removed when the
        // dialog appeared rather than left running.
        assertTrue(shadowOf(host).getLocationUpdateListeners().isEmpty());
    }
}

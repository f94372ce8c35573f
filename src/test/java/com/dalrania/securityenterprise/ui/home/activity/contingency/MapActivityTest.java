/*
 * Runs the map screen with scripted positions: it checks that the first fix is shown and fetched,
 * that a later fix appears as a drift row with its distance, and what the confirm button uploads.
 * HostLocation is reset before each test and then fed fixes. The upload carries the first fix,
 * while a tap before any fix only toasts.
 */
package com.dalrania.securityenterprise.ui.home.activity.contingency;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.ui.home.activity.positioning.DingweiDetailActivityTest;
import com.dalrania.securityenterprise.ui.home.activity.positioning.HostLocation;

import org.junit.Before;
import org.junit.Test;

import harness.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MapActivityTest extends AppTest {

    @Before
    public void freshStandIns() throws Exception {
        HostLocation.forgetEarlierTests();
    }

    @Test
    public void J042_J043_measuresTheDriftAndUploadsTheReferenceToTheConfiguredServer() {
        loggedIn();
        server.answer("/position/get/lia", d(200, "ok", "null"));
        server.answer("/position/ins/lia", d(200, "ok", "null"));
        HostLocation.fix(30.0, 120.0);
        MapActivity activity = start(MapActivity.class);
        idle();
        assertEquals("固定经纬度：30.0,120.0", ((TextView) activity.findViewById(R.id.loc_tv)).getText().toString());
        assertNotNull(server.await("/position/get/lia", 5000));

        // Moving 0.0001 degree of latitude is about 11.1 metres, the distance the row starts with;
        // startsWith leaves any further digits free.
        HostLocation.move(30.0001, 120.0);
        idle();
        RecyclerView drift = activity.findViewById(R.id.recyclerView);
        assertEquals(1, drift.getAdapter().getItemCount());
        String row = ((TextView) DingweiDetailActivityTest.row(drift, 0).findViewById(R.id.titles)).getText().toString();
        assertTrue(row, row.startsWith("经纬度：30.0001,120.0   距离11.1"));

        activity.findViewById(R.id.sure_tv).performClick();
        // The uploaded body holds the first fix, not the moved one.
        assertEquals("{\"lal\":\"30.0,120.0\"}", server.await("/position/ins/lia", 5000).body());
    }

    @Test
    public void nothingIsUploadedBeforeTheFirstFix() {
        loggedIn();
        MapActivity activity = start(MapActivity.class);
        activity.findViewById(R.id.sure_tv).performClick();
        // With no fix yet the tap only toasts 正在定位中.
        assertEquals("正在定位中", toast());
        // idle() lets any queued request run before checking that none was sent.
        idle();
        assertNull(server.last("/position/ins/lia"));
    }
}

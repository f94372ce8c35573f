/*
 * Tests the patrol place list. It checks the first page request and its rows, and opening a
 * place's detail once location permission is held. It also checks the no-data view after a failed
 * first page, and the toast shown when the permission request made through the Acp helper activity
 * is denied.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrania.securityenterprise.R;
import com.mylhyl.acp.AcpActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import harness.AppTest;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PatrolListActivityTest extends AppTest {

    @Before
    public void freshStandIns() throws Exception {
        // Clears the Acp and location singletons before each test, since these tests go through
        // the permission helper.
        HostLocation.forgetEarlierTests();
    }

    /**
     * Two places, so a loaded list has exactly two rows.
     */
    private static final String PLACES = "{\"records\":[{\"targetingId\":\"5\",\"placeName\":\"一号楼\"},{\"targetingId\":\"6\",\"placeName\":\"食堂\"}]}";

    @Test
    public void J052_J053_listsThePlacesAndOpensOneAfterTheLocationPermission() {
        loggedIn();
        server.answer("/patrol/api/get/patrol/list", d(200, "ok", PLACES));
        // Granting location permission first lets the row click open the detail directly, with no
        // permission activity in between.
        HostLocation.grant();
        PatrolListActivity activity = start(PatrolListActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        StubServer.Request request = server.last("/patrol/api/get/patrol/list");
        // The first page is requested as page 1 with 10 items, using safeId 3.
        assertEquals("3", request.query("safeId"));
        assertEquals("1", request.query("page"));
        assertEquals("10", request.query("pageSize"));
        View row = DingweiDetailActivityTest.row(list, 1);
        assertEquals("食堂", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_view).getVisibility());

        row.performClick();
        DingweiDetailActivity detail = follow(activity, DingweiDetailActivity.class);
        // The detail's title is the place name of the tapped row.
        assertEquals("食堂", ((TextView) detail.findViewById(R.id.titles)).getText().toString());
    }

    @Test
    public void aFailedFirstPageShowsTheNoDataView() {
        loggedIn();
        // A 500 answer with a null body leaves the list empty, so the no-data view shows and the
        // list is hidden.
        server.answer("/patrol/api/get/patrol/list", d(500, "服务异常", "null"));
        PatrolListActivity activity = start(PatrolListActivity.class);
        waitUntil(() -> activity.findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void aDeniedLocationPermissionIsReported() {
        loggedIn();
        server.answer("/patrol/api/get/patrol/list", d(200, "ok", PLACES));
        PatrolListActivity activity = start(PatrolListActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // With no permission granted, the tap starts the Acp permission activity instead of the
        // detail.
        DingweiDetailActivityTest.row(list, 0).performClick();
        Intent ask = nextStarted();
        // Robolectric does not launch started activities, so the test builds AcpActivity from that
        // intent and answers its permission request itself.
        AcpActivity acp = Robolectric.buildActivity(AcpActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest r = shadowOf(acp).getLastRequestedPermission();
        // Both results are denials, and the list screen reports them with a
        // location-permission-denied toast.
        acp.onRequestPermissionsResult(r.requestCode, r.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("位置权限拒绝", toast());
    }
}

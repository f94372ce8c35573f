/*
 * Covers several home modules against the test server: the monthly safety report page, the camera
 * list that opens the video player, the face-alarm list with paging and refresh endings, and the
 * duty map. Each test logs in and registers answers before starting its screen. The list tests
 * wait for adapters to fill. The duty tests feed positions through the shadowed LocationManager
 * and read back the map's camera, own location and polylines.
 */
package com.jaldatec.medical.home.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jaldatec.medical.R;
import com.jaldatec.medical.activity.VideoPlaybackActivity;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import harness.AppTest;

import static com.jaldatec.medical.home.activity.Screens.pull;
import static com.jaldatec.medical.home.activity.Screens.row;
import static com.jaldatec.medical.home.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ModuleScreensTest extends AppTest {

    @Test
    public void J124_theMonthlyReportShowsTheServersPage() {
        loggedIn();
        // The answer body is a JSON string holding a relative page path.
        server.answer("/app/app/safe/account/safe/report/examine", m(200, "ok", "\"report/3.html\""));
        SafetyMonthlyReportActivity a = start(SafetyMonthlyReportActivity.class);
        WebView page = a.findViewById(R.id.webview);
        waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The page loaded is the server address plus "/uploads/" plus that path: "report/3.html"
        // becomes <server>/uploads/report/3.html.
        assertEquals(server.getUrl() + "/uploads/report/3.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("3", server.last("/app/app/safe/account/safe/report/examine").query("schoolId"));
    }

    @Test
    public void J127_aCameraRowOpensThePlayerOnItsStream() {
        loggedIn();
        // The rtmp address must reach the player unchanged in the "Url" extra, and the name must
        // appear as its title.
        server.answer("/app/app/safe/iot/live/address/info", m(200, "ok", "[{\"monitorName\":\"东门\",\"rtmp\":\"rtmp://127.0.0.1:1/live/east\"}]"));
        VideoMonitoringActivity a = start(VideoMonitoringActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("东门", text(row(list, 0), R.id.titles));
        row(list, 0).performClick();
        VideoPlaybackActivity player = follow(a, VideoPlaybackActivity.class);
        assertEquals("rtmp://127.0.0.1:1/live/east", player.getIntent().getStringExtra("Url"));
        assertEquals("东门", text(player.getWindow().getDecorView(), R.id.vid_title));
    }

    @Test
    public void J130_faceAlarmsListWithTheirTypeAndPage() {
        loggedIn();
        String path = "/app/app/face/app/gets/the/list/alarm/information";
        // GregorianCalendar months count from 0, so 10 is November: 14 November 2023 at 22:13 in
        // the default zone, in epoch seconds.
        long at = new GregorianCalendar(2023, 10, 14, 22, 13).getTimeInMillis() / 1000;
        // The capture image points at the test server so its loading stays local.
        server.answer(path, m(200, "ok", "{\"list\":[{\"captureTime\":" + at + ",\"addDeviceLocation\":\"东门\","
                + "\"identificationType\":1,\"urlOfCapturedImage\":\"" + server.getUrl() + "/uploads/f.jpg\"}]}"));
        WarningActivity a = start(WarningActivity.class);
        ListView list = a.findViewById(R.id.warning_lv);
        waitUntil(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        // identificationType 1 shows as 陌生人员, and the time is formatted back to minutes.
        assertEquals("陌生人员", text(row, R.id.item_warning_name));
        assertEquals("东门", text(row, R.id.item_warning_device));
        assertEquals("2023-11-14 22:13", text(row, R.id.item_warning_time));
        // Pulling with false asks for the next page. The same answer is served again, so the list
        // grows to two items and the request carries pageNum 2.
        pull(a.findViewById(R.id.refrashlayout), false);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("2", server.last(path).query("pageNum"));
    }

    @Test
    public void warningRefreshesAlwaysEndAndAnEmptyFirstPageClearsTheList() {
        loggedIn();
        String path = "/app/app/face/app/gets/the/list/alarm/information";
        server.answer(path, m(200, "ok", "{\"list\":[{\"captureTime\":1700000000,\"addDeviceLocation\":\"东门\",\"identificationType\":1}]}"));
        WarningActivity a = start(WarningActivity.class);
        ListView list = a.findViewById(R.id.warning_lv);
        waitUntil(() -> list.getAdapter() != null);
        SmartRefreshLayout layout = a.findViewById(R.id.refrashlayout);
        server.answer(path, m(200, "ok", "{\"list\":[]}"));
        // An empty first page must end the refresh and leave only the empty view showing.
        pull(layout, true);
        waitUntil(() -> !layout.isRefreshing());
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());

        ReflectionHelpers.<Map<String, byte[]>>getField(server, "answers").remove(path); // an HTTP error, with no body
        pull(layout, true);
        // The refresh is still running right after the pull, so the wait below proves it ends on
        // an HTTP error.
        assertTrue(layout.isRefreshing());
        waitUntil(() -> !layout.isRefreshing());
        server.stop(); // no answer at all
        pull(layout, true);
        // Even with no server answering, the refresh must end.
        waitUntil(() -> !layout.isRefreshing());
    }

    @Test
    public void startingWorkBeforeAnyFixLeavesTheCamera() {
        loggedIn();
        WorkDutyActivity a = start(WorkDutyActivity.class);
        ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick(); // 开始工作
        assertNull(a.tencentMap.getCamera());
    }

    @Test
    public void J131_theDutyScreenShowsThePositionAndDrawsTheTrackAfterStart() {
        loggedIn();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Enabling GPS and setting a last known fix give the screen a position on start.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(30.50, 114.30));
        WorkDutyActivity a = start(WorkDutyActivity.class);
        waitUntil(() -> a.tencentMap.getMyLocation() != null);
        // The map's own location comes from the last known fix.
        assertEquals(30.50, a.tencentMap.getMyLocation().getLatitude(), 1e-9);
        // No track is drawn before work starts.
        assertTrue(a.tencentMap.getPolylines().isEmpty());
        ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick(); // 开始工作
        // A second fix arrives after start. The newest polyline must then run from the first fix
        // (30.50) to this one (30.51), which the exact latitude comparisons check.
        shadowOf(lm).simulateLocation(fix(30.51, 114.31));
        waitUntil(() -> {
            List<Polyline> lines = a.tencentMap.getPolylines();
            if (lines.isEmpty()) {
                return false;
            }
            List<LatLng> track = lines.get(lines.size() - 1).getPoints();
            return track.get(0).latitude == 30.50 && track.get(track.size() - 1).latitude == 30.51;
        });
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The fix carries the current time.
        location.setTime(System.currentTimeMillis());
        return location;
    }
}

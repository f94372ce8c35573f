/*
 * Robolectric tests of how TabsActivity handles a scanned code and the alarm and shouting events.
 * The @Before logs in and answers the calls the tabs make at start, plus the scan-login endpoint.
 * scan() grants the camera, taps the scan tile and types the code into CaptureActivity's form,
 * then hands its result back to the tabs as the real scanner would. Each scan test answers the
 * endpoint its code reaches and checks the request fields, toast, dialog or next screen. The last
 * three tests post RxManager events directly and check which screen opens for the permissions
 * granted.
 */
package com.dalrania.securityenterprise.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.cretin.tools.scancode.CaptureActivity;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.ui.home.activity.alarm.AlarmActivity;
import com.dalrania.securityenterprise.ui.home.activity.positioning.DingweiDetailActivityTest;
import com.dalrania.securityenterprise.ui.home.activity.positioning.HostLocation;
import com.dalrania.securityenterprise.weight.baserx.RxManager;
import com.jaldatec.medical.MyAppliction;
import com.jaldatec.medical.home.activity.InspectionRegionActivity;
import com.jaldatec.medical.home.activity.PunchActivity;
import com.jaldatec.medical.home.activity.ShoutingActivity;
import com.jaldatec.medical.home.activity.VisitorDetailsActivity;
import com.mylhyl.acp.AcpActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import harness.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the main tabs do with a scanned code and with the alarm / shouting requests (J015-J017, J024). */
public class TabsActivityScanTest extends AppTest {
    static final String VERIFY = "/app/scan/code/verification";
    static final String LOGIN = "/app/scan/code/login";
    static final String RECORD_ME = "/safe/manage/patrol/record/me";

    @Before
    public void answers() throws Exception {
        HostLocation.forgetEarlierTests();
        loggedIn();
        server.answer("/app/get/im/user/signature", d(200, "ok", "\"sig-7\""));
        server.answer("/user/view/user/profile", d(200, "ok", "[{\"headPortrait\":\"h.png\",\"userName\":\"张三\"}]"));
        server.answer("/app/get/the/latest/android/installation/package", d(200, "ok", "{\"versionCode\":0}"));
        server.answer("/app/get/unread/message/number", d(200, "ok", "{\"systemInformation\":0,\"messageAssistant\":0}"));
        // One answer with code 200 serves every login action, so the confirm and cancel paths both
        // see success.
        server.answer(LOGIN, d(200, "ok", "null"));
    }

    /** The home's "扫一扫" tile, the scanner with the code typed in, and its answer back to the tabs. */
    private TabsActivity scan(String code) {
        // Granted up front so the tile goes straight to the scanner; without it the home shows its
        // camera-permission dialog instead, as NewHomeFragmentTest's J024 checks.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        TabsActivity tabs = start(TabsActivity.class);
        idle();
        DingweiDetailActivityTest.row(tabs.findViewById(R.id.recyclerview_top), 0).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(tabs).getNextStartedActivityForResult();
        // The result is matched back to the tabs by this request code, and receiveResult below
        // reuses the same intent.
        assertEquals(1000, scanner.requestCode);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner.intent).setup().get();
        // Relies on the scanner's content view holding a form whose first child is the text field
        // and whose second child is the button that returns the typed code.
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(code);
        form.getChildAt(1).performClick();
        shadowOf(tabs).receiveResult(scanner.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        return tabs;
    }

    @Test
    public void J024_J015_aLoginCodeIsVerifiedAndConfirmed() {
        // Status 0 from the verification call lets the login go on to the confirm dialog.
        server.answer(VERIFY, d(200, "ok", "{\"status\":0}"));
        TabsActivity tabs = scan("{\"type\":\"1\",\"code\":\"u-1\"}");
        // await blocks up to 5000 ms for the verification request; its uuid is the code field of
        // the scanned JSON.
        assertEquals("u-1", server.await(VERIFY, 5000).query("uuid"));
        waitUntil(() -> tabs.findViewById(R.id.pop_sure) != null);
        // Before any tap, the login endpoint has already been called with action 1, so the scan
        // alone registers the first step.
        assertEquals("1", server.last(LOGIN).form("action"));
        assertEquals("guard07", server.last(LOGIN).form("loginId"));
        // Confirming sends action 2 with the same uuid and shows the success toast.
        tabs.findViewById(R.id.pop_sure).performClick();
        waitForToast("登录成功");
        assertEquals("2", server.last(LOGIN).form("action"));
        assertEquals("u-1", server.last(LOGIN).form("uuid"));
    }

    @Test
    public void aCancelledLoginSaysSo() {
        server.answer(VERIFY, d(200, "ok", "{\"status\":0}"));
        TabsActivity tabs = scan("{\"type\":\"1\",\"code\":\"u-1\"}");
        waitUntil(() -> tabs.findViewById(R.id.pop_cancel) != null);
        tabs.findViewById(R.id.pop_cancel).performClick();
        waitForToast("取消登录");
        // Cancelling sends action 3, after the 1 sent on scanning.
        assertEquals("3", server.last(LOGIN).form("action"));
    }

    @Test
    public void aScannedCodeAlreadyUsedIsReported() {
        // Status 2 stops at a toast, with no confirm dialog.
        server.answer(VERIFY, d(200, "ok", "{\"status\":2}"));
        scan("{\"type\":\"1\",\"code\":\"u-1\"}");
        waitForToast("该二维码已扫描");
    }

    @Test
    public void J015_aCheckpointCodeOpensMyTasks() {
        // Code type 2 goes to the patrol-record call, carrying the scanned code and the logged-in
        // user id 7.
        server.answer(RECORD_ME, d(200, "ok", "[{\"id\":11,\"regionalPatrolSite\":\"一号楼\",\"status\":0}]"));
        TabsActivity tabs = scan("{\"type\":\"2\",\"code\":\"cp-9\"}");
        waitUntil(() -> server.last(RECORD_ME) != null);
        assertEquals("cp-9", server.last(RECORD_ME).query("code"));
        assertEquals("7", server.last(RECORD_ME).query("userId"));
        // The one returned record ends up in the static MyAppliction.records, and the tabs go on
        // to InspectionRegionActivity.
        waitUntil(() -> MyAppliction.records != null && MyAppliction.records.size() == 1);
        assertEquals("一号楼", MyAppliction.records.get(0).getRegionalPatrolSite());
        follow(tabs, InspectionRegionActivity.class);
    }

    @Test
    public void aCheckpointWithoutTasksSaysSo() {
        server.answer(RECORD_ME, d(200, "ok", "[]"));
        scan("{\"type\":\"2\",\"code\":\"cp-9\"}");
        waitForToast("暂无巡查任务");
    }

    @Test
    public void aVisitorCodeOpensTheVisitorScreen() {
        // Code 203 with the code string as data turns the same call into a visitor lookup, which
        // opens VisitorDetailsActivity with that string.
        server.answer(RECORD_ME, d(203, "visitor", "\"v-3\""));
        TabsActivity tabs = scan("{\"type\":\"2\",\"code\":\"v-3\"}");
        waitUntil(() -> server.last(RECORD_ME) != null);
        Intent next = null;
        // Five-second deadline; each pass runs the main looper, so a start posted by the response
        // callback can show up.
        long end = System.currentTimeMillis() + 5000;
        // the scanner started for the code is in the same queue; wait for the screen after it
        while ((next == null || !VisitorDetailsActivity.class.getName().equals(next.getComponent().getClassName()))
                && System.currentTimeMillis() < end) {
            idle();
            next = shadowOf(tabs).getNextStartedActivity();
        }
        assertEquals(VisitorDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v-3", next.getStringExtra("code"));
    }

    @Test
    public void J015_plainTextSignsInToTheMeeting() {
        server.answer("/app/meeting/sign/in", d(200, "ok", "{\"meetingName\":\"安全例会\",\"meetingAddress\":\"三楼会议室\"}"));
        // A code that is not JSON is sent as qrCodeNumber to the meeting sign-in, and the meeting
        // name is shown with the "会议：" prefix.
        TabsActivity tabs = scan("MEET-1");
        waitUntil(() -> tabs.findViewById(R.id.meeting_name) != null);
        assertEquals("会议：安全例会", ((TextView) tabs.findViewById(R.id.meeting_name)).getText().toString());
        assertEquals("MEET-1", server.last("/app/meeting/sign/in").form("qrCodeNumber"));
    }

    @Test
    public void J016_alarmAndAttendanceOpenWithTheLocationPermission() {
        // With location granted, "alarm" with "0" opens AlarmActivity and "1" opens PunchActivity.
        HostLocation.grant();
        TabsActivity tabs = start(TabsActivity.class);
        new RxManager().post("alarm", "0");
        idle();
        assertEquals(AlarmActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        new RxManager().post("alarm", "1");
        idle();
        assertEquals(PunchActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeniedLocationOpensNeither() {
        // Without the location grant the same event shows the permission dialog. Its right button
        // starts AcpActivity, and denying there ends in a toast.
        TabsActivity tabs = start(TabsActivity.class);
        new RxManager().post("alarm", "0");
        idle();
        DialogFragment ask = (DialogFragment) tabs.getSupportFragmentManager().findFragmentByTag("operationDialog");
        assertEquals("需要权限:定位权限", ((TextView) ask.getDialog().findViewById(R.id.operation_content)).getText().toString());
        ask.getDialog().findViewById(R.id.operation_right).performClick();
        AcpActivity acp = Robolectric.buildActivity(AcpActivity.class, nextStarted()).setup().get();
        ShadowActivity.PermissionsRequest r = shadowOf(acp).getLastRequestedPermission();
        // Two denials, one for each permission in the request.
        acp.onRequestPermissionsResult(r.requestCode, r.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("位置权限拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void J017_shoutingOpensWithTheAudioPermissions() {
        // Both storage permissions are granted along with the audio one, so the shouting event
        // opens its screen without any dialog.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TabsActivity tabs = start(TabsActivity.class);
        new RxManager().post("shouting", "");
        idle();
        assertEquals(ShoutingActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }
}

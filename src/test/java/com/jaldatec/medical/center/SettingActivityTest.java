/*
 * Tests the settings screen and the account pages it leads to, against the stub server.
 * installed() logs in and sets the installed version name to 1.2.0 before each test, so the update
 * check compares against a known value. The update tests answer the version endpoint and click the
 * version row; a dialog is expected only when the offered version differs after trimming. The
 * other tests follow clicks from screen to screen and check the started activities, the request
 * fields and the toasts.
 */
package com.jaldatec.medical.center;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalrania.securityenterprise.ui.common.WebviewUrlsActivity;
import com.jaldatec.medical.R;
import com.jaldatec.medical.center.activity.AccountSecurityActivity;
import com.jaldatec.medical.center.activity.AddressManagementActivity;
import com.jaldatec.medical.center.activity.ChangePasswordActivity;
import com.jaldatec.medical.center.activity.FeedbackActivity;
import com.jaldatec.medical.center.activity.FeedbackRecordActivity;
import com.jaldatec.medical.center.activity.IntegralMallActivity;
import com.jaldatec.medical.center.activity.IntegralSubsidiaryActivity;
import com.jaldatec.medical.center.activity.NewAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import harness.AppTest;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTest {
    /**
     * Endpoint that the update check queries for the latest Android package.
     */
    static final String VERSION = "/app/app/app/get/the/latest/android/installation/package";

    @Before
    public void installed() {
        loggedIn();
        // Sets the version name through Robolectric's package manager shadow; the screen shows
        // this value and compares offers against it.
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager())
                .getInternalMutablePackageInfo("com.jaldatec.medical").versionName = "1.2.0";
    }

    /**
     * The click handler sits on the row that contains the version text, so the click goes to that
     * view's parent.
     */
    private static void checkUpdate(SettingActivity setting) {
        ((View) setting.findViewById(R.id.version).getParent()).performClick();
    }

    @Test
    public void J063_J064_theVersionShowsAndADifferentOneIsOffered() {
        // The offered " 1.3.0 " carries spaces but still differs from 1.2.0 once trimmed, so a
        // dialog showing versionAndNewContent is expected.
        server.answer(VERSION, m(200, "ok", "{\"versionNumber\":\" 1.3.0 \",\"androidPackagePath\":\"http://127.0.0.1:9/a.apk\",\"versionAndNewContent\":\"新功能\"}"));
        SettingActivity setting = start(SettingActivity.class);
        assertEquals("1.2.0", ((TextView) setting.findViewById(R.id.version)).getText().toString());
        checkUpdate(setting);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("新功能", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Pins versionType=0 as the value sent for the Android package.
        assertEquals("0", server.last(VERSION).query("versionType"));
    }

    @Test
    public void theInstalledVersionIsNotOffered() throws Exception {
        // "1.2.0 " matches the installed version once trimmed, so no dialog may follow.
        server.answer(VERSION, m(200, "ok", "{\"versionNumber\":\"1.2.0 \",\"androidPackagePath\":\"x\",\"versionAndNewContent\":\"y\"}"));
        SettingActivity setting = start(SettingActivity.class);
        checkUpdate(setting);
        // A missing dialog only proves something after the answer has been handled: wait for the
        // request, give the response time to arrive, then drain the main looper before asserting.
        server.await(VERSION, 5000);
        Thread.sleep(300);
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void J065_accountSecurityAndThePrivacyPage() {
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.set_anquan).performClick();
        follow(setting, AccountSecurityActivity.class);
        setting.findViewById(R.id.set_pryvacy).performClick();
        // After the account security screen has been followed, the next started activity is the
        // one opened by the privacy row.
        Intent page = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebviewUrlsActivity.class.getName(), page.getComponent().getClassName());
        // The privacy page is loaded from a packaged asset, not from the server.
        assertEquals("file:///android_asset/app.html", page.getStringExtra("url"));
    }

    @Test
    public void J066_theBoundPhoneAndAPasswordChange() {
        String path = "/app/app/user/change/user/password";
        server.answer(path, m(200, "ok", "null"));
        AccountSecurityActivity security = start(AccountSecurityActivity.class);
        // The phone number and token expected below are the values set up by loggedIn().
        assertEquals("13800000007", ((TextView) security.findViewById(R.id.phone)).getText().toString());
        security.findViewById(R.id.secu_change).performClick();
        ChangePasswordActivity change = follow(security, ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.old_pswd)).setText("old1");
        ((EditText) change.findViewById(R.id.new_pswd)).setText("new2");
        ((EditText) change.findViewById(R.id.sure_pswd)).setText("new3");
        // The confirmation differs from the new password, so the screen refuses with a toast
        // before any change is accepted.
        change.findViewById(R.id.change_sure).performClick();
        assertEquals("两次输入的密码不一致", toast());
        ((EditText) change.findViewById(R.id.sure_pswd)).setText("new2");
        change.findViewById(R.id.change_sure).performClick();
        waitForToast("修改成功");
        // After a successful change the screen closes itself.
        assertTrue(change.isFinishing());
        StubServer.Request request = server.last(path);
        assertEquals("old1", request.query("oldPassword"));
        assertEquals("new2", request.query("newPassword"));
        assertEquals("token-7", request.header("token"));
    }

    @Test
    public void aRefusedChangeShowsTheServersMessage() {
        // A 500 answer carries its message, which the screen shows as the toast while staying
        // open.
        server.answer("/app/app/user/change/user/password", m(500, "原密码错误", "null"));
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.old_pswd)).setText("bad");
        ((EditText) change.findViewById(R.id.new_pswd)).setText("new2");
        ((EditText) change.findViewById(R.id.sure_pswd)).setText("new2");
        change.findViewById(R.id.change_sure).performClick();
        waitForToast("原密码错误");
        assertTrue(!change.isFinishing());
    }

    @Test
    public void J067_J068_J069_theCentreShellsOpenTheirPages() {
        // Opens each simple centre screen's links in turn: the sign-in button shows a dialog,
        // which is dismissed so the following clicks reach the screen.
        IntegralMallActivity mall = start(IntegralMallActivity.class);
        mall.findViewById(R.id.mall_qiandao).performClick();
        Dialog signIn = ShadowDialog.getLatestDialog();
        assertTrue(signIn.isShowing());
        signIn.dismiss();
        mall.findViewById(R.id.mall_detail).performClick();
        follow(mall, IntegralSubsidiaryActivity.class);
        mall.findViewById(R.id.mall_addres).performClick();
        AddressManagementActivity address = follow(mall, AddressManagementActivity.class);
        address.findViewById(R.id.mall_addres).performClick();
        follow(address, NewAddressActivity.class);
        FeedbackActivity feedback = start(FeedbackActivity.class);
        feedback.findViewById(R.id.fee_record).performClick();
        follow(feedback, FeedbackRecordActivity.class);
    }
}

/*
 * Covers the password login screen. Input checks run before any request. A successful login is
 * stored in preferences and the user database and then opens the tabs. Code 1012 offers a switch
 * to code login, code 1008 shows a one-button dialog, and any other code appears as a toast. The
 * tests also check the password-visibility toggle, the bundled privacy page, the links to the
 * other login screens, and the server-setting popup. Other test classes reuse the logIn, isLogin
 * and started helpers and the USER JSON.
 */
package com.dalrania.securityenterprise.ui.login;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.greendao.DBManager;
import com.dalrania.securityenterprise.ui.OperationDialogs;
import com.dalrania.securityenterprise.ui.TabsActivity;
import com.dalrania.securityenterprise.ui.common.WebviewUrlsActivity;
import com.dalrania.securityenterprise.utils.PreferencesManager;
import com.jaldatec.medical.activity.LoginCodeActivity;

import org.junit.After;
import org.junit.Test;

import harness.AppTest;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {
    /** ButterKnife ignores clicks until the main looper has run once after the last one. */
    @After
    public void settle() {
        idle();
    }

    /**
     * A relative path, unlike the code login, whose endpoint starts with /app/app/.
     */
    static final String LOGIN = "/user/app/login";
    /**
     * A logged-in user with id 7, school 3 and role type 1. The logistics tests reuse it with the
     * role swapped.
     */
    static final String USER = "{\"userId\":7,\"token\":\"token-7\",\"loginId\":\"guard07\",\"schoolId\":3,\"eduBuresuType\":1,"
            + "\"logisticsId\":0,\"userName\":\"张三\",\"userPhone\":\"13800000007\"}";

    /** Types the account and password, ticks the consent box as asked, and taps log in. */
    static void logIn(android.app.Activity login, String account, String password, boolean consent) {
        ((CheckBox) login.findViewById(R.id.pass_cb)).setChecked(consent);
        ((EditText) login.findViewById(R.id.login_phone)).setText(account);
        ((EditText) login.findViewById(R.id.login_pswd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        // Idling after each tap lets the request start and lets the next logIn call be accepted.
        idle();
    }

    static boolean isLogin() {
        // Reads the isLogin flag straight from the "dalrania" shared preferences instead of going
        // through PreferencesManager.
        return androidx.test.core.app.ApplicationProvider.getApplicationContext().getSharedPreferences("dalrania", 0).getBoolean("isLogin", false);
    }

    static String started(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Returns null when no activity was started, so a test can tell that a click did nothing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void J001_aGoodAccountLogsInAndOpensTheTabs() {
        server.answer(LOGIN, d(200, "ok", USER));
        LoginActivity login = start(LoginActivity.class);
        // The spaces around the account and the trailing space in the password are there to prove
        // that both are trimmed before sending.
        logIn(login, " guard07 ", "secret ", true);
        waitUntil(login::isFinishing);
        StubServer.Request request = server.last(LOGIN);
        assertEquals("guard07", request.form("loginId"));
        assertEquals("secret", request.form("userPwd"));
        assertEquals("1", request.form("clientType"));
        assertTrue(isLogin());
        assertEquals("7", PreferencesManager.getInstance().getString("loginUserId", ""));
        assertEquals("token-7", PreferencesManager.getInstance().getString("userToken", ""));
        assertEquals("3", PreferencesManager.getInstance().getString("schoolId", ""));
        // userRole is taken from eduBuresuType, and schoolId is stored as the string "3".
        assertEquals("1", PreferencesManager.getInstance().getString("userRole", ""));
        assertEquals("张三", DBManager.getUserBean().getUserName());
        assertEquals(TabsActivity.class.getName(), started(login));
    }

    @Test
    public void eachCheckStopsTheLoginWithItsMessage() {
        // Any account saved under zhanghao is treated as deregistered; "gone01" is used below to
        // hit that check.
        PreferencesManager.getInstance().putString("zhanghao", "gone01");
        LoginActivity login = start(LoginActivity.class);
        // Consent is checked first, then empty account, then empty password, then the deregistered
        // account.
        logIn(login, "guard07", "secret", false);
        assertEquals("阅读并同意示例《隐私政策》", toast());
        // An account made only of spaces counts as empty once trimmed.
        logIn(login, " ", "secret", true);
        assertEquals("账号不能为空", toast());
        logIn(login, "guard07", "", true);
        assertEquals("密码不能为空", toast());
        logIn(login, "gone01", "secret", true);
        assertEquals("该账号已注销", toast());
        // None of the four refusals sent a request.
        assertNull(server.last(LOGIN));
    }

    @Test
    public void code1012OffersTheCodeLogin() {
        server.answer(LOGIN, d(1012, "新设备登录，请验证", "null"));
        LoginActivity login = start(LoginActivity.class);
        logIn(login, "guard07", "secret", true);
        // The server answers asynchronously, so the test waits until the operation dialog exists
        // before inspecting it.
        waitUntil(() -> OperationDialogs.shown(login) != null);
        assertEquals("新设备登录，请验证", OperationDialogs.text(login, R.id.operation_content));
        assertTrue(OperationDialogs.visible(login, R.id.operation_left));
        OperationDialogs.click(login, R.id.operation_right);
        Intent code = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginCodeActivity.class.getName(), code.getComponent().getClassName());
        // The code-login intent carries an "androdid" extra, the same one the forgotten-password
        // link sends.
        assertTrue(code.hasExtra("androdid"));
        // Being sent to code login does not count as logged in.
        assertFalse(isLogin());
    }

    @Test
    public void code1008ShowsAOneButtonDialogAndOtherCodesTheirMessage() {
        server.answer(LOGIN, d(1008, "版本过低，请更新", "null"));
        LoginActivity login = start(LoginActivity.class);
        logIn(login, "guard07", "secret", true);
        waitUntil(() -> OperationDialogs.shown(login) != null);
        assertEquals("版本过低，请更新", OperationDialogs.text(login, R.id.operation_content));
        // Code 1008 hides the left button, leaving a single confirm button.
        assertFalse(OperationDialogs.visible(login, R.id.operation_left));
        OperationDialogs.click(login, R.id.operation_right);
        idle();

        // Priming again replaces the earlier answer, so the next login on the same screen meets
        // code 1003.
        server.answer(LOGIN, d(1003, "密码错误", "null"));
        logIn(login, "guard07", "wrong", true);
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void J002_theEyeShowsAndHidesThePassword() {
        LoginActivity login = start(LoginActivity.class);
        EditText password = login.findViewById(R.id.login_pswd);
        password.setText("secret");
        login.findViewById(R.id.login_pswdvisi).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // After the tap the cursor sits at the end of the text: 6 is the length of "secret".
        assertEquals(6, password.getSelectionEnd());
        idle();
        login.findViewById(R.id.login_pswdvisi).performClick();
        assertFalse(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
    }

    @Test
    public void J003_thePrivacyPageShowsTheBundledPolicy() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.pass_code).performClick();
        WebviewUrlsActivity page = follow(login, WebviewUrlsActivity.class);
        assertEquals("file:///android_asset/app.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The header's second child has to be a TextView before the cast on the next line can
        // succeed.
        assertTrue(((android.view.ViewGroup) page.findViewById(R.id.top_title)).getChildAt(1) instanceof TextView);
        assertEquals("隐私政策与用户协议", ((TextView) ((android.view.ViewGroup) page.findViewById(R.id.top_title)).getChildAt(1)).getText().toString());
    }

    @Test
    public void J004_J005_J006_theLinksOpenTheirScreens() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.houqin_ll).performClick();
        // Between link taps, idle lets ButterKnife's click debounce clear.
        assertEquals(LoginLogisticsActivity.class.getName(), started(login));
        idle();
        login.findViewById(R.id.pass_forgot).performClick();
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), forgot.getComponent().getClassName());
        assertTrue(forgot.hasExtra("androdid"));
        idle();
        login.findViewById(R.id.code_ll).performClick();
        assertEquals(LoginCodeActivity.class.getName(), started(login));
    }

    @Test
    public void J007_theSettingsPopOpensTheServerSetting() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.pass_setting).performClick();
        login.findViewById(R.id.pop_manual).performClick();
        // Choosing the manual entry closes the popup, so its view is no longer found.
        assertNull(login.findViewById(R.id.pop_manual));
        LoginConfigurationActivity setting = follow(login, LoginConfigurationActivity.class);
        ((EditText) setting.findViewById(R.id.setting_et)).setText("http://127.0.0.1:9");
        setting.findViewById(R.id.setting_save).performClick();
        idle();
        // Saving a server address records settype_en as 1.
        assertEquals(1, PreferencesManager.getInstance().getInt("settype_en", 0));
    }
}

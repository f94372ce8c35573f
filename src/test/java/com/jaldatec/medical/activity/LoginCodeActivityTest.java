/*
 * Covers verification-code login. The user requests a code for a phone number, then logs in with
 * phone and code; the stored session matches the password login. Empty fields stop the login in a
 * fixed order, a wrong code shows the server's message, and a link leads back to the password
 * login. Its endpoint LOGIN has the "/app/app/" prefix, unlike the password login's. USER holds
 * the same user data as LoginActivityTest's.
 */
package com.jaldatec.medical.activity;

import android.widget.EditText;

import com.dalrania.securityenterprise.greendao.DBManager;
import com.dalrania.securityenterprise.ui.TabsActivity;
import com.dalrania.securityenterprise.ui.login.LoginActivity;
import com.dalrania.securityenterprise.utils.PreferencesManager;
import com.jaldatec.medical.R;

import org.junit.After;
import org.junit.Test;

import harness.AppTest;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginCodeActivityTest extends AppTest {
    static final String LOGIN = "/app/app/user/app/login";
    static final String USER = "{\"userId\":7,\"token\":\"token-7\",\"loginId\":\"guard07\",\"schoolId\":3,\"eduBuresuType\":1,"
            + "\"logisticsId\":0,\"userName\":\"张三\",\"userPhone\":\"13800000007\"}";

    @After
    public void settle() {
        idle();
    }

    /**
     * Reaches the code screen through the login screen's link, as a user would. The idle lets the
     * started activity be followed.
     */
    private static LoginCodeActivity codeLogin() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(com.dalrania.securityenterprise.R.id.code_ll).performClick();
        idle();
        return follow(login, LoginCodeActivity.class);
    }

    @Test
    public void J006_aPhoneAndItsCodeLogIn() {
        server.answer("/app/app/user/get/verification/code", m(200, "ok", "null"));
        server.answer(LOGIN, m(200, "ok", USER));
        LoginCodeActivity code = codeLogin();
        ((EditText) code.findViewById(R.id.code_phone)).setText("13800000007");
        code.findViewById(R.id.code_get).performClick();
        waitForToast("验证码已发送");
        ((EditText) code.findViewById(R.id.code_code)).setText("1357");
        code.findViewById(R.id.tv_login).performClick();
        waitUntil(code::isFinishing);
        StubServer.Request request = server.last(LOGIN);
        // The phone number is sent as loginId, next to the code.
        assertEquals("13800000007", request.form("loginId"));
        assertEquals("1357", request.form("code"));
        assertEquals("token-7", PreferencesManager.getInstance().getString("userToken", ""));
        // As with the password login, the token, role and user record are all stored before the
        // tabs open.
        assertEquals("1", PreferencesManager.getInstance().getString("userRole", ""));
        assertEquals("张三", DBManager.getUserBean().getUserName());
        assertEquals(TabsActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        server.answer(LOGIN, m(103, "验证码错误", "null"));
        LoginCodeActivity code = start(LoginCodeActivity.class);
        code.findViewById(R.id.tv_login).performClick();
        // The phone number is checked before the code, and neither failed check reaches the
        // server.
        assertEquals("手机号不能为空", toast());
        ((EditText) code.findViewById(R.id.code_phone)).setText("13800000007");
        code.findViewById(R.id.tv_login).performClick();
        assertEquals("验证码不能为空", toast());
        ((EditText) code.findViewById(R.id.code_code)).setText("0000");
        code.findViewById(R.id.tv_login).performClick();
        // Code 103 shows its message as a toast and the screen stays open.
        waitForToast("验证码错误");
        assertFalse(code.isFinishing());
    }

    @Test
    public void J057_backToThePasswordLogin() {
        LoginCodeActivity code = start(LoginCodeActivity.class);
        code.findViewById(R.id.code_pass).performClick();
        assertTrue(follow(code, LoginActivity.class) != null);
    }
}

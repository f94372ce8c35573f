/*
 * Covers the logistics login screen. It hides bot_rl and uses its own endpoint. The role returned
 * by the server picks the next screen: -2 opens logistics management, and any other role opens the
 * main tabs. Typing, consent and the forgotten-password link reuse LoginActivityTest's helpers and
 * USER data. The @After idle clears ButterKnife's click debounce between tests.
 */
package com.dalrania.securityenterprise.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.ui.TabsActivity;
import com.dalrania.securityenterprise.ui.logistics.activity.LogisticsManagementActivity;
import com.dalrania.securityenterprise.utils.PreferencesManager;

import org.junit.After;
import org.junit.Test;

import harness.AppTest;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginLogisticsActivityTest extends AppTest {
    static final String LOGIN = "/user/app/logistics/login";

    @After
    public void settle() {
        idle();
    }

    /**
     * Reaches the logistics screen through the login screen's link, so the later test can check
     * that the login screen closes too. It also checks that bot_rl is hidden.
     */
    private LoginLogisticsActivity logisticsFrom(LoginActivity login) {
        login.findViewById(R.id.houqin_ll).performClick();
        idle();
        LoginLogisticsActivity logistics = follow(login, LoginLogisticsActivity.class);
        assertEquals(View.GONE, logistics.findViewById(R.id.bot_rl).getVisibility());
        return logistics;
    }

    @Test
    public void J008_aLogisticsAccountOpensLogisticsManagement() {
        // Replacing eduBuresuType 1 with -2 turns the shared user into a logistics account;
        // everything else stays the same.
        server.answer(LOGIN, d(200, "ok", LoginActivityTest.USER.replace("\"eduBuresuType\":1", "\"eduBuresuType\":-2")));
        LoginActivity login = start(LoginActivity.class);
        LoginLogisticsActivity logistics = logisticsFrom(login);
        LoginActivityTest.logIn(logistics, "wuye01", "secret", true);
        waitUntil(logistics::isFinishing);
        StubServer.Request request = server.last(LOGIN);
        assertEquals("wuye01", request.form("loginId"));
        assertEquals("-2", PreferencesManager.getInstance().getString("userRole", ""));
        LogisticsManagementActivity management = follow(logistics, LogisticsManagementActivity.class);
        // The welcome text is built from the userName in the login response.
        assertEquals("欢迎，张三", ((android.widget.TextView) management.findViewById(R.id.logistics_name)).getText().toString());
        // the password login closes with it
        assertTrue(login.isFinishing());
    }

    @Test
    public void anotherRoleOpensTheMainTabs() {
        server.answer(LOGIN, d(200, "ok", LoginActivityTest.USER));
        LoginLogisticsActivity logistics = start(LoginLogisticsActivity.class);
        // Here USER keeps eduBuresuType 1, which is not -2, so the tabs open instead.
        LoginActivityTest.logIn(logistics, "guard07", "secret", true);
        waitUntil(logistics::isFinishing);
        assertEquals(TabsActivity.class.getName(), LoginActivityTest.started(logistics));
    }

    @Test
    public void J009_forgottenPasswordOfALogisticsAccount() {
        LoginLogisticsActivity logistics = start(LoginLogisticsActivity.class);
        LoginActivityTest.logIn(logistics, "wuye01", "secret", false);
        assertEquals("阅读并同意双安《隐私政策》", toast());
        logistics.findViewById(R.id.pass_forgot).performClick();
        Intent forgot = shadowOf(logistics).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), forgot.getComponent().getClassName());
        // The logistics screen passes type 1 so the reset screen knows which kind of account it is
        // for.
        assertEquals(1, forgot.getIntExtra("type", 0));
    }
}

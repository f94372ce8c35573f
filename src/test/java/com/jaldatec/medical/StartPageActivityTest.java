/*
 * Covers the splash screen. With nobody logged in it counts down on the skip button and then opens
 * login, leaving the push alias empty. When a user is logged in, the skip button opens the tabs
 * straight away and the push alias is set to the user id.
 */
package com.jaldatec.medical;

import android.widget.Button;

import com.dalrania.securityenterprise.ui.TabsActivity;
import com.dalrania.securityenterprise.ui.login.LoginActivity;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;
import harness.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartPageActivityTest extends AppTest {

    @Test
    public void J056_countsDownAndOpensLoginWhenNobodyIsLoggedIn() {
        StartPageActivity splash = start(StartPageActivity.class);
        Button skip = splash.findViewById(R.id.skip_btn);
        // Seeing 5 and then 4 proves that the label counts down instead of staying fixed.
        waitUntil(() -> "跳过 5".equals(skip.getText().toString()));
        waitUntil(() -> "跳过 4".equals(skip.getText().toString()));
        waitUntil(splash::isFinishing);
        follow(splash, LoginActivity.class);
        assertEquals("", JPushInterface.getAlias(splash));
    }

    @Test
    public void J056_skipOpensTheMainTabsWhenLoggedIn() {
        loggedIn();
        StartPageActivity splash = start(StartPageActivity.class);
        splash.findViewById(R.id.skip_btn).performClick();
        assertTrue(splash.isFinishing());
        // "7" is the id of the user set up by loggedIn, now registered as the push alias.
        assertEquals("7", JPushInterface.getAlias(splash));
        follow(splash, TabsActivity.class);
    }
}

/*
 * Opens the mine tab after logging in and answering the start calls the way TabsActivityTest does.
 * It checks the name taken from the profile answer, then taps each centre entry and checks that
 * its screen is the next one started. The @After runs the main looper once more, for the reason
 * TabsActivityTest gives.
 */
package com.dalrania.securityenterprise.ui.fragment;

import android.widget.TextView;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.ui.TabsActivity;
import com.dalrania.securityenterprise.ui.TabsActivityTest;
import com.jaldatec.medical.center.SettingActivity;
import com.jaldatec.medical.center.activity.AccountSecurityActivity;
import com.jaldatec.medical.center.activity.AddressManagementActivity;
import com.jaldatec.medical.center.activity.FeedbackActivity;
import com.jaldatec.medical.center.activity.IntegralMallActivity;

import org.junit.After;
import org.junit.Test;

import harness.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTest {

    @After
    public void settle() {
        idle();
    }

    @Test
    public void theMineTabShowsTheUserAndOpensTheCentreScreens() {
        loggedIn();
        TabsActivityTest.answerTheStart(server);
        TabsActivity tabs = start(TabsActivity.class);
        tabs.findViewById(R.id.ll_five).performClick();
        idle();
        assertEquals("张三", ((TextView) tabs.findViewById(R.id.mine_name)).getText().toString());
        // entries and screens are paired by index, so both arrays must keep the same length and
        // order.
        int[] entries = {R.id.mine_security, R.id.mine_mall, R.id.mine_address, R.id.mine_feedback, R.id.mine_setting};
        Class<?>[] screens = {AccountSecurityActivity.class, IntegralMallActivity.class, AddressManagementActivity.class,
                FeedbackActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tabs.findViewById(entries[i]).performClick();
            idle();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own tap started.
            assertEquals(screens[i].getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

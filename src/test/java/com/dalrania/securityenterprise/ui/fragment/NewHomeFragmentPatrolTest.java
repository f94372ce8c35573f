/*
 * Checks that the home's today-patrol line opens LaboratoryActivity for the logged-in user, and
 * that its record-list call asks for status 0, type 1, user id 7 and today's date. M and today
 * come from PatrolTest.
 */
package com.dalrania.securityenterprise.ui.fragment;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.ui.TabsActivity;
import com.jaldatec.medical.home.activity.LaboratoryActivity;
import com.jaldatec.medical.home.activity.PatrolTest;

import org.junit.Test;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home's 今日巡查 line opens my patrol records of today. */
public class NewHomeFragmentPatrolTest extends PatrolTest {

    @Test
    public void J025_todaysPatrolLineOpensMyRecordsOfToday() {
        server.answer(M + "record/list", m(200, "ok", "[]"));
        TabsActivity tabs = start(TabsActivity.class);
        idle();
        // Each call removes one started intent, so the loop empties the queue of screens the home
        // starts by itself and follow then sees only the tap's.
        while (shadowOf(tabs).getNextStartedActivity() != null) {
            // what the home opens on its own
        }
        tabs.findViewById(R.id.xun_ll).performClick();
        LaboratoryActivity lab = follow(tabs, LaboratoryActivity.class);
        assertEquals("张三", text(lab, R.id.titles));
        StubServer.Request r = server.await(M + "record/list", 5000);
        assertEquals("0", r.query("status"));
        assertEquals("1", r.query("type"));
        assertEquals("7", r.query("id"));
        assertEquals(today(), r.query("currentdayTime"));
    }
}

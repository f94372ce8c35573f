/*
 * Tests the hazard screen's two tabs, new reports and my pending items. Each tab is backed by a
 * fragment that loads the same list endpoint with different filters and puts its count in the tab
 * title. The tests check the row texts, that an Evenrefresh event reloads both pages, and that
 * destroyed pages leave the EventBus. They also check the reminder rules: only the reporter may
 * remind, the request is sent when the tapped row redraws, and a second reminder within a minute
 * is refused. A pending row opens the hazard detail.
 */
package com.jaldatec.medical.home.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrania.securityenterprise.ui.home.activity.hiddentrouble.HiddenDetailActivity;
import com.jaldatec.medical.EvenBus.Evenrefresh;
import com.jaldatec.medical.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import harness.AppTest;
import stubs.server.StubServer;

import static com.jaldatec.medical.home.activity.Screens.row;
import static com.jaldatec.medical.home.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RiskManagementActivityTest extends AppTest {
    static final String LIST = "/app/app/hazard/management/hidden/danger/display";
    static final String PUSH = "/app/app/Holiday/hidden/danger/warning";
    /**
     * The first hazard was reported by user 7, the logged-in user, and assigned to 9; the second
     * was reported by 8 and assigned to 7. The reminder tests rely on this split.
     */
    static final String ROWS = "[{\"hiddenDangerId\":\"31\",\"p1UserName\":\"张三\",\"p1UserId\":\"7\",\"p3UserId\":\"9\","
            + "\"hiddenDangerDescribe\":\"灭火器过期\",\"addtime\":1700000000,\"headPortrait\":\"h/7.jpg\","
            + "\"hiddenDangerImgUrl\":\"img/1.jpg\",\"sex\":1,\"hiddenDangerStatus\":0},"
            + "{\"p1UserName\":\"李四\",\"p1UserId\":\"8\",\"p3UserId\":\"7\",\"hiddenDangerDescribe\":\"护栏松动\","
            + "\"addtime\":1700000000,\"sex\":0,\"hiddenDangerStatus\":1}]";

    static String tab(RiskManagementActivity a, int i) {
        // A tab's title is the text of the tab strip's child at that index.
        return ((TextView) ((ViewGroup) a.findViewById(R.id.hidden_tabs)).getChildAt(i)).getText().toString();
    }

    static RecyclerView list(RiskManagementActivity a, int i) {
        // Takes the fragment manager's list to be in tab order.
        Fragment page = a.getSupportFragmentManager().getFragments().get(i);
        return page.getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void J135_J138_listsNewAndMyPendingHazardsWithTheirCounts() {
        loggedIn();
        server.answer(LIST, m(200, "ok", ROWS));
        RiskManagementActivity a = start(RiskManagementActivity.class);
        // The stub answers by path alone, so both pages get the same two rows and each tab shows
        // 2.
        waitUntil(() -> tab(a, 0).equals("新上报(2)") && tab(a, 1).equals("我的待办(2)"));
        boolean mine = false;
        for (StubServer.Request r : server.all(LIST)) {
            assertEquals("3", r.query("schoolId"));
            // Only the pending page's request, the one with hiddenDangerStatus 1, names the
            // logged-in user as loginPersonoId; every other request must leave it out.
            if ("1".equals(r.query("hiddenDangerStatus"))) {
                mine = "7".equals(r.query("loginPersonoId"));
            } else {
                assertNull(r.query("loginPersonoId"));
            }
        }
        assertTrue(mine);
        View first = row(list(a, 0), 0);
        assertEquals("张三", text(first, R.id.titles));
        assertEquals("灭火器过期", text(first, R.id.new_content));
        // sex 1 is shown as 女, and status 0 as reported and waiting for assignment.
        assertEquals("女", text(first, R.id.new_job));
        assertEquals("已上报,待指派", text(first, R.id.new_status));
        // The second row has status 1, which is shown as assigned and waiting for handling.
        assertEquals("已指派,待处理", text(row(list(a, 1), 1), R.id.un_status));
        first.findViewById(R.id.new_img).performClick();
        // Tapping the image opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        server.answer(LIST, m(101, "暂无数据", "null"));
        // An Evenrefresh event makes both pages reload; code 101 leaves them empty, so their
        // counts drop to 0.
        EventBus.getDefault().post(new Evenrefresh(0, 0));
        waitUntil(() -> tab(a, 0).equals("新上报(0)") && tab(a, 1).equals("我的待办(0)"));
        assertEquals(1, list(a, 0).getAdapter().getItemCount()); // the empty view
    }

    @Test
    public void closedPagesTakeNoMoreRefreshEvents() {
        loggedIn();
        server.answer(LIST, m(200, "ok", ROWS));
        // Built by hand so that the test can destroy the activity.
        ActivityController<RiskManagementActivity> screen = Robolectric.buildActivity(RiskManagementActivity.class).setup();
        waitUntil(() -> tab(screen.get(), 0).equals("新上报(2)") && tab(screen.get(), 1).equals("我的待办(2)"));
        // Copied before destroy so the pages can still be checked afterwards.
        List<Fragment> pages = new ArrayList<>(screen.get().getSupportFragmentManager().getFragments());
        screen.destroy();
        assertEquals(2, pages.size());
        for (Fragment page : pages) {
            // Each page must have left the default bus, or refresh events would still reach it
            // after the screen closed.
            assertFalse(EventBus.getDefault().isRegistered(page));
        }
    }

    @Test
    public void J136_J137_onlyTheReporterRemindsTheAssigneeOncePerMinuteAndADetailOpens() {
        loggedIn();
        server.answer(LIST, m(200, "ok", ROWS));
        server.answer(PUSH, m(200, "ok", "null"));
        RiskManagementActivity a = start(RiskManagementActivity.class);
        waitUntil(() -> tab(a, 0).equals("新上报(2)") && tab(a, 1).equals("我的待办(2)"));
        row(list(a, 0), 1).findViewById(R.id.tixing).performClick();
        // The second row's reporter is 8, not the logged-in 7, so the tap is refused with a toast.
        assertEquals("没权限提醒", toast());
        row(list(a, 0), 0).findViewById(R.id.tixing).performClick();
        row(list(a, 0), 0); // the row redraws, which sends the reminder
        StubServer.Request push = server.await(PUSH, 5000);
        // The reminder goes to the row's assignee, p3UserId 9, and names the reporter.
        assertEquals("9", push.query("DisposeUserId"));
        assertEquals("张三", push.query("nicknameOfSupervisor"));
        waitForToast("隐患管理已发出提醒");
        list(a, 0).getAdapter().notifyItemChanged(1);
        row(list(a, 0), 1); // another row redraws, and sends nothing
        idle();
        // Redrawing a different row must not send the reminder again, so only one request exists.
        assertEquals(1, server.all(PUSH).size());
        row(list(a, 0), 0).findViewById(R.id.tixing).performClick();
        row(list(a, 0), 0);
        // A second tap within the minute is refused when the row redraws.
        assertEquals("请一分钟后在次提醒", toast());

        row(list(a, 1), 0).findViewById(R.id.un_detail).performClick();
        HiddenDetailActivity detail = follow(a, HiddenDetailActivity.class);
        // The first pending row is the first hazard, so its description shows on the detail
        // screen.
        assertEquals("灭火器过期", text(detail.getWindow().getDecorView(), R.id.un_content));
    }

    @Test
    public void J139_onlyTheReporterRemindsFromMyPendingList() {
        loggedIn();
        server.answer(LIST, m(200, "ok", ROWS));
        server.answer(PUSH, m(200, "ok", "null"));
        RiskManagementActivity a = start(RiskManagementActivity.class);
        waitUntil(() -> tab(a, 1).equals("我的待办(2)"));
        // The same rule holds on the pending page: the row reported by 8 is refused.
        row(list(a, 1), 1).findViewById(R.id.tixing).performClick();
        assertEquals("没权限提醒", toast());
        row(list(a, 1), 0).findViewById(R.id.tixing).performClick();
        row(list(a, 1), 0); // the row redraws, which sends the reminder
        // From this page the reminder's DisposeUserId is 7, not the p3UserId 9 that the
        // new-reports page sends.
        assertEquals("7", server.await(PUSH, 5000).query("DisposeUserId"));
        waitForToast("隐患管理已发出提醒");
        list(a, 1).getAdapter().notifyItemChanged(1);
        row(list(a, 1), 1); // another row redraws, and sends nothing
        idle();
        assertEquals(1, server.all(PUSH).size());
    }
}

/*
 * Drives the hidden-danger management screens against a stub server that gives every status
 * request the same answer. The first test checks five per-status requests, the counts on the tabs,
 * the row labels, and a pull-to-refresh that empties a tab. The second checks who may send a
 * reminder, the repeat limit on reminders, and opening a row's detail. The third runs the second
 * screen variant, which sends the logged-in user's id and refuses to remind when nobody has been
 * assigned. The helpers tab and page read a tab label and a fragment's view by position.
 */
package com.dalrania.securityenterprise.ui.home.activity.hiddentrouble;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrania.securityenterprise.R;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import harness.AppTest;
import stubs.server.StubServer;

import static com.jaldatec.medical.home.activity.Screens.pull;
import static com.jaldatec.medical.home.activity.Screens.row;
import static com.jaldatec.medical.home.activity.Screens.text;
import static org.junit.Assert.assertEquals;

public class HiddenManagementActivityTest extends AppTest {
    static final String LIST = "/hazard/management/hidden/danger/display";
    static final String PUSH = "/Holiday/hidden/danger/warning";
    /** Reported by user 7 (the logged-in one), user 9 responsible; and one reported by user 8. */
    static final String ROWS = "[{\"hiddenDangerId\":\"31\",\"p1UserName\":\"张三\",\"p1UserId\":\"7\",\"p2UserId\":\"0\","
            + "\"p3UserId\":\"9\",\"hiddenDangerDescribe\":\"灭火器过期\",\"addtime\":1700000000,"
            + "\"hiddenDangerClassifyName\":\"消防\",\"hiddenDangerImgUrl\":\"img/1.jpg\",\"hiddenDangerStatus\":0},"
            + "{\"hiddenDangerId\":\"32\",\"p1UserName\":\"李四\",\"p1UserId\":\"8\",\"p2UserId\":\"0\",\"p3UserId\":\"7\","
            + "\"hiddenDangerDescribe\":\"护栏松动\",\"addtime\":1700000000,\"hiddenDangerStatus\":1}]";

    /**
     * Reads the text of the i-th child of the tab strip, which the tests expect as a status name
     * followed by its row count in brackets.
     */
    static String tab(HiddenManagementActivity a, int i) {
        return ((TextView) ((ViewGroup) a.findViewById(R.id.hidden_tabs)).getChildAt(i)).getText().toString();
    }

    static View page(HiddenManagementActivity a, int i) {
        // Takes the fragment by its position in the fragment manager's list, and the tests treat
        // index i as the page behind tab i.
        Fragment f = a.getSupportFragmentManager().getFragments().get(i);
        return f.getView();
    }

    @Test
    public void J029_listsEachStatusWithCountsOnTheTabsAndRefreshes() {
        loggedIn();
        server.answer(LIST, d(200, "ok", ROWS));
        HiddenManagementActivity a = start(HiddenManagementActivity.class);
        // Every status request gets the same two rows, so the first and the last tab each show a
        // count of 2 once their answers are in.
        waitUntil(() -> tab(a, 4).equals("已验收(2)") && tab(a, 0).equals("待指派(2)"));
        Set<String> statuses = new HashSet<>();
        for (StubServer.Request r : server.all(LIST)) {
            statuses.add(r.form("hiddenDangerStatus"));
            assertEquals("3", r.form("schoolId"));
        }
        // One request goes out per tab, giving five distinct hiddenDangerStatus values, and each
        // carries schoolId 3.
        assertEquals(5, statuses.size());
        View first = row((RecyclerView) page(a, 0).findViewById(R.id.recyclerView), 0);
        assertEquals("上报人：张三", text(first, R.id.titles));
        assertEquals("灭火器过期", text(first, R.id.un_content));
        assertEquals("消防", text(first, R.id.un_class));
        // The status line follows each row's own hiddenDangerStatus (0, then 1), not the tab it
        // sits in, so page 0 shows two different labels.
        assertEquals("已上报,待指派", text(first, R.id.un_status_tv));
        assertEquals("已指派,待处理", text(row((RecyclerView) page(a, 0).findViewById(R.id.recyclerView), 1), R.id.un_status_tv));

        // Only requests made after this line get the empty list, so the refresh must reload page
        // 0, set its tab count to 0 and show the no-data view.
        server.answer(LIST, d(200, "ok", "[]"));
        pull(page(a, 0).findViewById(R.id.refreshLayout), true);
        waitUntil(() -> tab(a, 0).equals("待指派(0)"));
        assertEquals(View.VISIBLE, page(a, 0).findViewById(R.id.no_data_view).getVisibility());
    }

    @Test
    public void J030_J031_rowOpensItsDetailAndOnlyTheReporterRemindsOncePerMinute() {
        loggedIn();
        server.answer(LIST, d(200, "ok", ROWS));
        server.answer(PUSH, d(200, "ok", "null"));
        HiddenManagementActivity a = start(HiddenManagementActivity.class);
        waitUntil(() -> tab(a, 0).equals("待指派(2)"));
        RecyclerView list = page(a, 0).findViewById(R.id.recyclerView);
        // Row 1's reporter is not the logged-in user, so its remind button is refused with a
        // no-permission toast.
        row(list, 1).findViewById(R.id.tixing).performClick();
        assertEquals("没权限提醒", toast());
        row(list, 0).findViewById(R.id.tixing).performClick();
        // For the reporter's own row, the push carries that row's p3UserId (9) as DisposeUserId
        // and its p1UserName as nicknameOfSupervisor.
        StubServer.Request push = server.await(PUSH, 5000);
        assertEquals("9", push.query("DisposeUserId"));
        assertEquals("张三", push.query("nicknameOfSupervisor"));
        waitForToast("提醒成功");
        // A second click straight after a successful reminder is refused with a toast asking to
        // try again in a minute.
        row(list, 0).findViewById(R.id.tixing).performClick();
        assertEquals("请一分钟后在次提醒", toast());

        row(list, 0).performClick();
        HiddenDetailActivity detail = follow(a, HiddenDetailActivity.class);
        assertEquals("灭火器过期", text(detail.getWindow().getDecorView(), R.id.un_content));
    }

    @Test
    public void J032_J033_J034_theLogisticsUserSeesHisOwnReportsOpensOneAndCannotRemindWithoutAProcessor() {
        loggedIn();
        server.answer(LIST, d(200, "ok", ROWS));
        HiddenManagementActivity2 a = start(HiddenManagementActivity2.class);
        waitUntil(() -> tab(a, 1).equals("待处理(2)"));
        // This variant asks only for the logged-in user's rows, sending 7 as loginPersonoId.
        assertEquals("7", server.last(LIST).form("loginPersonoId"));
        row((RecyclerView) page(a, 1).findViewById(R.id.recyclerView), 1).findViewById(R.id.tixing).performClick();
        // The refusal toast says nobody has been assigned yet, so no reminder can be sent.
        assertEquals("还没指派人，暂无法提醒", toast());
        idle();
        row((RecyclerView) page(a, 1).findViewById(R.id.recyclerView), 1).performClick();
        HiddenDetailActivity detail = follow(a, HiddenDetailActivity.class);
        // Opening a row from page 1 passes type 1 to the detail screen.
        assertEquals(1, detail.getIntent().getIntExtra("type", -1));
        assertEquals("护栏松动", text(detail.getWindow().getDecorView(), R.id.un_content));
    }
}

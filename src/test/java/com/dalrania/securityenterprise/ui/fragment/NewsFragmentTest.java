/*
 * Opens TabsActivity on its news tab with the system and assistant endpoints answered, then checks
 * the rows each list shows and what a tap on a system message opens. Every request is answered
 * before the activity starts, because the tab loads its list once shown. firstRow lays the list
 * out by hand so its first row has a view to read.
 */
package com.dalrania.securityenterprise.ui.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.ui.TabsActivity;
import com.dalrania.securityenterprise.ui.TabsActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import harness.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NewsFragmentTest extends AppTest {
    static final String SYSTEM = "/app/app/message/display/platform/announcement/information";
    static final String ASSISTANT = "/app/app/app/get/message/assistant/message";

    private TabsActivity tabs;

    @Before
    public void openTheNewsTab() {
        loggedIn();
        // Answers the requests TabsActivity makes when it starts, as set up by the tabs test.
        TabsActivityTest.answerTheStart(server);
        server.answer(SYSTEM, m(200, "ok", "{\"list\":[{\"id\":11,\"notificationTitle\":\"停电通知\",\"userName\":\"校办\","
                + "\"releaseTime\":1700000000,\"notificationContent\":\"周六停电\",\"count\":12}]}"));
        server.answer(ASSISTANT, m(200, "ok", "{\"list\":[{\"hiddenAddress\":\"北楼\",\"noticeDescription\":\"灭火器过期\","
                + "\"reportingTime\":1700000000,\"isNew\":0,\"hiddenDangerState\":1}]}"));
        tabs = start(TabsActivity.class);
        // ll_four switches to the news tab; idle() lets its first request and list binding run.
        tabs.findViewById(R.id.ll_four).performClick();
        idle();
    }

    @After
    public void settle() {
        // Lets pending work finish before the test ends.
        idle();
    }

    /** The first row of the list, laid out. */
    private View firstRow() {
        RecyclerView list = tabs.findViewById(R.id.news_rv);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Measuring and laying out at a fixed 480 by 800 makes the RecyclerView create child
        // views; without a layout pass getChildAt(0) would have no row to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void systemMessagesListAndATapShowsTheAttachments() {
        View row = firstRow();
        assertEquals("停电通知", text(row, R.id.titles));
        // count 12 is shown with the 人阅读数 suffix.
        assertEquals("12人阅读数", text(row, R.id.peoples));
        assertEquals("3", server.last(SYSTEM).query("schoolId"));

        // This answer supplies the attachment list the dialog shows; one annex gives one item.
        server.answer("/app/app/complex/application/view/notification/announcement/details",
                m(200, "ok", "{\"annexList\":[{\"attachmentPath\":\"files/plan.pdf\"}]}"));
        row.performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog message is the row's notificationContent, and the details request carries the
        // row's id 11.
        assertEquals("周六停电", shadowOf(dialog).getMessage().toString());
        assertEquals(1, ((RecyclerView) shadowOf(dialog).getView()).getAdapter().getItemCount());
        assertEquals("11", server.last("/app/app/complex/application/view/notification/announcement/details").query("id"));
    }

    @Test
    public void theMessageAssistantListsHazardNotices() {
        tabs.findViewById(R.id.news_assistant).performClick();
        idle();
        View row = firstRow();
        assertEquals("北楼", text(row, R.id.titles));
        // hiddenDangerState 1 is shown as 已指派,待处理 with hiddenAddress as the title, and with isNew
        // 0 the news marker is still visible.
        assertEquals("已指派,待处理", text(row, R.id.status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.news).getVisibility());
    }
}

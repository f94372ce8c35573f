/*
 * Robolectric tests of the special-inspection task screen, run against the stub server. The first
 * test checks the list request's paging and school parameters and the row text. It then checks
 * that load-more appends a page, that pull-to-refresh resets to page 1, that an error answer shows
 * a toast, and that a load-more ends once the server is stopped. The second test follows a row
 * into the detail screen, submits the check, and feeds the detail's OK result back to the list.
 * Both rely on AppTest for the logged-in user and the server. Both poll with waitUntil because
 * answers arrive on I/O threads.
 */
package com.jaldatec.medical.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldatec.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import harness.AppTest;
import stubs.server.StubServer;

import static com.jaldatec.medical.home.activity.Screens.pull;
import static com.jaldatec.medical.home.activity.Screens.row;
import static com.jaldatec.medical.home.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpecialCheckActivityTest extends AppTest {
    /**
     * Path of the task list; the second test builds the detail and status-edit paths by appending
     * to it.
     */
    static final String LIST = "/app/app/safe/manage/special/inspection/school";
    /**
     * One task with status 0, which the first test expects to show as 待检查; its content text is
     * what the detail screen is expected to show.
     */
    static final String TASK = "{\"specialInspectionId\":\"41\",\"title\":\"消防专项检查\",\"content\":\"检查灭火器\","
            + "\"addtime\":1700000000,\"status\":0}";

    @Test
    public void J125_listsTasksPagesOnLoadMoreAndRefreshes() {
        loggedIn();
        server.answer(LIST, m(200, "ok", "{\"list\":[" + TASK + "]}"));
        SpecialCheckActivity a = start(SpecialCheckActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // The answer is delivered off the main thread, so the adapter count is polled rather than
        // asserted right after start.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        StubServer.Request first = server.last(LIST);
        assertEquals("1", first.query("pageNum"));
        assertEquals("10", first.query("pageSize"));
        // 3 is the school id that loggedIn() stores.
        assertEquals("3", first.query("schoolId"));
        View row = row(list, 0);
        assertEquals("消防专项检查", text(row, R.id.titles));
        assertEquals("待检查", text(row, R.id.un_status));

        // A pull with false acts as load-more here: the server keeps answering the same one-task
        // list, so the second page appends to give two rows and asks for pageNum 2.
        pull(a.findViewById(R.id.refrashlayout), false);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2", server.last(LIST).query("pageNum"));
        // A pull with true refreshes: the count drops back to one row and pageNum is 1 again, so
        // refresh replaces the rows rather than adding to them.
        pull(a.findViewById(R.id.refrashlayout), true);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", server.last(LIST).query("pageNum"));

        // A 500 code in the M-client envelope; its message is expected to surface as a toast.
        server.answer(LIST, m(500, "服务器繁忙", "null"));
        pull(a.findViewById(R.id.refrashlayout), true);
        waitForToast("服务器繁忙");

        server.stop(); // the next page cannot be had
        SmartRefreshLayout layout = a.findViewById(R.id.refrashlayout);
        pull(layout, false);
        // Loading starts at once on the pull; the wait below shows the layout stops loading even
        // though the request cannot get an answer.
        assertTrue(layout.isLoading());
        waitUntil(() -> !layout.isLoading());
    }

    @Test
    public void J126_aTaskOpensItsDetailIsMarkedCheckedAndTheListReloads() {
        loggedIn();
        server.answer(LIST, m(200, "ok", "{\"list\":[" + TASK + "]}"));
        server.answer(LIST + "/details", m(200, "ok", TASK));
        server.answer(LIST + "/status/edit", m(200, "已完成检查", "null"));
        SpecialCheckActivity a = start(SpecialCheckActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The extra page gives two rows, so the reload check at the end can see the count drop
        // back to one.
        pull(a.findViewById(R.id.refrashlayout), false);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        // The row opens the detail for a result with request code 101; Robolectric only records
        // the start, so the test starts the detail itself with the recorded intent.
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(101, open.requestCode);
        SpecialDetailActivity detail = start(SpecialDetailActivity.class, open.intent);
        waitUntil(() -> "检查灭火器".equals(text(detail.getWindow().getDecorView(), R.id.content)));
        // The tapped task's id 41 travels through the intent into the details request.
        assertEquals("41", server.last(LIST + "/details").query("specialInspectionId"));
        detail.findViewById(R.id.special_submit).performClick();
        StubServer.Request edit = server.await(LIST + "/status/edit", 5000);
        assertEquals("41", edit.query("specialInspectionId"));
        // Submitting sends status 1 for the task id.
        assertEquals("1", edit.query("status"));
        waitForToast("已完成检查");
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // Counting list requests before the result is delivered lets the wait below detect exactly
        // one new load.
        int loads = server.all(LIST).size();
        // Hands the detail's RESULT_OK back to the list screen, as the system would after the
        // detail finishes.
        shadowOf(a).receiveResult(open.intent, Activity.RESULT_OK, new Intent());
        waitUntil(() -> server.all(LIST).size() == loads + 1);
        assertEquals("1", server.last(LIST).query("pageNum")); // the list is rebuilt, not appended to
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
    }
}

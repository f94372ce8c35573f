/*
 * Tests the visitor-record screen against the stub server. The first test loads all records with
 * no userId, then switches to the user's own records (userId 7), where a 101 answer empties the
 * list. It switches back, opens a record's detail and confirms the record by its id. The second
 * test shows the add screen refusing a submit until name, phone and interviewee are given. It then
 * picks an interviewee from a department list and checks the posted JSON body and the success
 * toast.
 */
package com.jaldatec.medical.home.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldatec.medical.R;

import org.junit.Test;

import harness.AppTest;
import stubs.server.StubServer;

import static com.jaldatec.medical.home.activity.Screens.row;
import static com.jaldatec.medical.home.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class VisitorManagementActivityTest extends AppTest {
    /**
     * Both tabs use this one path; only the presence of userId in the query tells them apart.
     */
    static final String LIST = "/app/app/access/control/app/view/visitor/records";
    /**
     * Status 0 is expected to show as 待确认, and the id 51 is what the details and confirm requests
     * carry.
     */
    static final String RECORD = "{\"id\":\"51\",\"visitorName\":\"王芳\",\"visitorPhone\":\"13900000001\","
            + "\"visitReason\":\"送资料\",\"intervieweeName\":\"赵六\",\"visitTime\":1700000000,\"status\":0}";

    @Test
    public void J128_J129_listsAllAndMyRecordsAndARecordIsConfirmed() {
        loggedIn();
        server.answer(LIST, m(200, "ok", "[" + RECORD + "]"));
        VisitorManagementActivity a = start(VisitorManagementActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The all-records tab leaves userId out of the query entirely.
        assertNull(server.last(LIST).query("userId"));
        View row = row(list, 0);
        assertEquals("王芳", text(row, R.id.names));
        assertEquals("待确认", text(row, R.id.un_status));

        // Code 101 with null data stands for no records; the list is expected to empty rather than
        // keep the earlier row.
        server.answer(LIST, m(101, "暂无记录", "null"));
        a.findViewById(R.id.man_me).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("7", server.last(LIST).query("userId"));

        // The record is served again so that switching back to all records refills the list with
        // one row.
        server.answer(LIST, m(200, "ok", "[" + RECORD + "]"));
        a.findViewById(R.id.man_all).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        server.answer("/app/app/access/control/individual/visitor/record/details", m(200, "ok", RECORD));
        server.answer("/app/app/access/control/confirm/appointment", m(200, "已确认", "null"));
        row(list, 0).performClick();
        // follow checks that the next started activity is the detail and starts it with that
        // intent, which carries the record id 51.
        VisitorDetailActivity detail = follow(a, VisitorDetailActivity.class);
        waitUntil(() -> "王芳".equals(text(detail.getWindow().getDecorView(), R.id.names)));
        // The detail prefixes the visit reason with the label 来访事由：.
        assertEquals("来访事由：送资料", text(detail.getWindow().getDecorView(), R.id.content));
        assertEquals("51", server.last("/app/app/access/control/individual/visitor/record/details").query("id"));
        detail.findViewById(R.id.visitor_confirm).performClick();
        assertEquals("51", server.await("/app/app/access/control/confirm/appointment", 5000).query("id"));
        waitForToast("已确认");
    }

    @Test
    public void J129_aVisitorIsRegisteredWithThePersonVisited() {
        loggedIn();
        server.answer(LIST, m(101, "暂无记录", "null"));
        server.answer("/app/app/access/control/app/getsthe/database/interviewees", m(200, "ok",
                "[{\"departmentName\":\"保卫处\",\"puser\":[{\"userId\":\"12\",\"userName\":\"赵六\",\"userPhone\":\"139\",\"middleJob\":[]}]}]"));
        server.answer("/app/app/access/control/add/access/record", m(200, "添加成功", "null"));
        VisitorManagementActivity list = start(VisitorManagementActivity.class);
        list.findViewById(R.id.visi_add).performClick();
        VisitorAddActivity a = follow(list, VisitorAddActivity.class);
        a.findViewById(R.id.visitor_submit).performClick();
        // Submitting with nothing filled in is rejected at once with one combined message; toast()
        // reads the latest toast without waiting.
        assertEquals("请填写访客姓名、电话并选择被访人", toast());

        a.findViewById(R.id.visitor_person).performClick();
        RecyclerView departments = a.findViewById(R.id.recyclerview);
        waitUntil(() -> departments.getAdapter().getItemCount() == 1);
        View department = row(departments, 0);
        // The department title carries its member count in parentheses after two spaces, so one
        // puser entry gives (1).
        assertEquals("保卫处  (1)", text(department, R.id.or_title));
        // Each department row holds its own nested list of people; tapping the first person fills
        // the interviewee field with the name.
        row((RecyclerView) department.findViewById(R.id.recyclerview), 0).performClick();
        assertEquals("赵六", text(a.getWindow().getDecorView(), R.id.visitor_person));
        ((EditText) a.findViewById(R.id.visitor_name)).setText("王芳");
        ((EditText) a.findViewById(R.id.visitor_phone)).setText("13900000001");
        a.findViewById(R.id.visitor_submit).performClick();
        StubServer.Request sent = server.await("/app/app/access/control/add/access/record", 5000);
        // The add request sends JSON in the body, not in query parameters, and names the
        // interviewee by the userId 12 from the department list rather than by name.
        assertTrue(sent.body(), sent.body().contains("\"intervieweeId\":\"12\"") && sent.body().contains("\"visitorName\":\"王芳\""));
        waitForToast("添加成功");
        // A successful add finishes the add screen.
        assertTrue(a.isFinishing());
    }
}

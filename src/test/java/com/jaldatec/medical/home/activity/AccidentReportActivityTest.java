/*
 * Tests the accident report screen, built on ScreenTest's helpers for lists, rows, dialogs and
 * picks. Before each test, open() logs in, answers the accident list with two accidents and starts
 * the screen. The tests check how list labels map from numeric codes, how the report form turns
 * picked indexes into request fields and refuses incomplete input, and how an accident's progress
 * dialog lists its steps and closes the accident.
 */
package com.jaldatec.medical.home.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldatec.medical.R;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccidentReportActivityTest extends ScreenTest {
    private AccidentReportActivity activity;

    @Before
    public void open() {
        loggedIn();
        // Accident 11 is graded 2, type 2, status 1; accident 12 is graded 4, type 4, status 3
        // (closed). The label assertions pin these codes.
        server.answer(M + "safe/manage/accident", m(200, "ok", "{\"list\":["
                + "{\"id\":11,\"accidentName\":\"操场踩踏\",\"happenTime\":1700000000,\"grade\":2,\"type\":2,\"status\":1},"
                + "{\"id\":12,\"accidentName\":\"实验室火情\",\"happenTime\":1700086400,\"grade\":4,\"type\":4,\"status\":3}]}"));
        activity = start(AccidentReportActivity.class);
    }

    @Test
    public void listsTheSchoolsAccidentsWithTheirLabels() {
        RecyclerView list = list(activity);
        View first = row(list, 2, 0);
        assertEquals("操场踩踏", text(first, R.id.rep_title));
        // happenTime is in seconds, so it is multiplied by 1000 and formatted in the default time
        // zone, as the screen does.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1700000000000L)), text(first, R.id.rep_time));
        assertEquals("重大事故", text(first, R.id.rep_grade));
        assertEquals("踩踏事故", text(first, R.id.rep_type));
        assertEquals("新填报", text(first, R.id.rep_statu));
        View second = list.getChildAt(1);
        assertEquals("一般事故", text(second, R.id.rep_grade));
        assertEquals("火灾事故", text(second, R.id.rep_type));
        assertEquals("已结案", text(second, R.id.rep_statu));
        StubServer.Request sent = server.last(M + "safe/manage/accident");
        // The list request carries the logged-in school id, 3, and starts at page 1.
        assertEquals("3", sent.query("schoolId"));
        assertEquals("1", sent.query("pageNum"));
    }

    @Test
    public void reportsAnAccidentWithThePickedLabels() {
        // Waits for the list to load before opening the form.
        row(list(activity), 2, 0);
        activity.findViewById(R.id.accident_add).performClick();
        Dialog form = dialog();
        ((TextView) form.findViewById(R.id.add_name)).setText(" 泳池溺水 ");
        form.findViewById(R.id.add_type).performClick();
        // Each sent code is the picked index plus one: type index 2 gives 3, nature 0 gives 1,
        // grade 3 gives 4 and status 1 gives 2.
        choose(2);
        form.findViewById(R.id.add_nature).performClick();
        choose(0);
        form.findViewById(R.id.add_grade).performClick();
        choose(3);
        form.findViewById(R.id.add_status).performClick();
        choose(1);
        assertEquals("溺水事故", text(form.getWindow().getDecorView(), R.id.add_type));
        ((TextView) form.findViewById(R.id.add_content)).setText("已送医");
        server.answer(M + "safe/manage/accident/add", m(200, "ok", "null"));
        // Clears the recorded requests so the awaits below see only requests made by the submit,
        // including the reloaded list.
        server.clear();
        form.findViewById(R.id.add_submit).performClick();

        StubServer.Request sent = server.await(M + "safe/manage/accident/add", 5000);
        assertEquals("泳池溺水", sent.query("accidentName"));
        assertEquals("3", sent.query("type"));
        assertEquals("1", sent.query("nature"));
        assertEquals("4", sent.query("grade"));
        assertEquals("2", sent.query("status"));
        assertEquals("已送医", sent.query("content"));
        assertEquals("3", sent.query("schoolId"));
        assertEquals("7", sent.query("userId"));
        // happenTime is the submit time in seconds, allowed up to 60 s of drift.
        assertTrue(Math.abs(Long.parseLong(sent.query("happenTime")) - System.currentTimeMillis() / 1000) < 60);
        waitForToast("提交成功");
        assertFalse(form.isShowing());
        server.await(M + "safe/manage/accident", 5000); // the list is loaded again
    }

    @Test
    public void aReportNeedsANameAndEveryPick() {
        // Validation checks the name first, then requires all four picks; with only the type
        // picked, nothing is sent and the form stays open.
        activity.findViewById(R.id.accident_add).performClick();
        Dialog form = dialog();
        form.findViewById(R.id.add_submit).performClick();
        assertEquals("请输入事故名称", toast());
        ((TextView) form.findViewById(R.id.add_name)).setText("泳池溺水");
        form.findViewById(R.id.add_type).performClick();
        choose(2);
        form.findViewById(R.id.add_submit).performClick();
        assertEquals("请选择事故类型、性质、等级和状态", toast());
        // Drains the main looper so that any request the submit queued would already be recorded
        // before asserting none was.
        idle();
        assertNull(server.last(M + "safe/manage/accident/add"));
        assertTrue(form.isShowing());
    }

    @Test
    public void showsAnAccidentsProgressAndClosesIt() {
        // The third step has no addTime, which the progress list must tolerate.
        server.answer(M + "safe/manage/accident/process", m(200, "ok",
                "[{\"content\":\"已上报\",\"addTime\":\"1700000000\"},{\"content\":\"已送医\",\"addTime\":\"1700003600\"},{\"content\":\"已出院\"}]"));
        server.answer(M + "safe/manage/accident/close/add", m(200, "ok", "null"));
        row(list(activity), 2, 0).performClick();
        Dialog progress = dialog();
        // Clicking accident 11's row loads its progress by accidentId.
        assertEquals("11", server.await(M + "safe/manage/accident/process", 5000).query("accidentId"));
        View step = row(progress.findViewById(R.id.progress_list), 3, 1);
        assertEquals("已送医", text(step, R.id.hid_title));
        View reused = Screens.recycled(progress.findViewById(R.id.progress_list), 0, 2); // the first step's highlight goes
        assertEquals(View.VISIBLE, reused.findViewById(R.id.item_progress_iv1).getVisibility());

        ((TextView) progress.findViewById(R.id.close_content)).setText("处理完毕");
        // Closing sends the accident id with the typed note, then shows 已结案 and dismisses the
        // dialog.
        progress.findViewById(R.id.close_submit).performClick();
        StubServer.Request sent = server.await(M + "safe/manage/accident/close/add", 5000);
        assertEquals("11", sent.query("accidentId"));
        assertEquals("处理完毕", sent.query("content"));
        waitForToast("已结案");
        assertFalse(progress.isShowing());
    }

    @Test
    public void aClosedAccidentCannotBeClosedAgain() {
        // Row 1 is accident 12, whose status 3 means closed, so its dialog hides the close button.
        row(list(activity), 2, 1).performClick();
        assertEquals(View.GONE, dialog().findViewById(R.id.close_submit).getVisibility());
    }
}

/*
 * Covers the patrol-records screen, reached from the patrol screen's statistics button. Each
 * status tab and the grouping by address or person change the status and type queries. An empty
 * answer shows the empty row without a toast, while a failure shows both. A row opens the records
 * of the day for that address or person. PatrolTest supplies the China time zone, the login and
 * the layout helpers.
 */
package com.jaldatec.medical.home.activity;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldatec.medical.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 巡查记录 and the records of one address or person, reached from the patrol screen. */
public class PatrolRecordActivityTest extends PatrolTest {
    private static final String STATS = M + "record/statistics";
    private static final String LIST = M + "record/list";

    private PatrolRecordActivity open() {
        SecurityPatrolActivity a = start(SecurityPatrolActivity.class);
        a.findViewById(R.id.tongji).performClick();
        // follow picks up the PatrolRecordActivity started by the patrol screen's click.
        return follow(a, PatrolRecordActivity.class);
    }

    private boolean askedFor(String status, String type) {
        // Searches the whole request history, because each tab click adds a request and the
        // screen's first one must still be found.
        return server.all(STATS).stream().anyMatch(r -> status.equals(r.query("status")) && type.equals(r.query("type")));
    }

    @Test
    public void J094_recordsByStatusAndGrouping() {
        server.answer(STATS, m(200, "ok", "[{\"id\":5,\"info\":\"一号楼\"}]"));
        PatrolRecordActivity a = open();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && "一号楼".equals(text(row(list, 0), R.id.titles)));
        // The screen opens on status 0 and type 0.
        assertTrue(askedFor("0", "0"));
        assertEquals("3", server.last(STATS).query("schoolId"));
        // currentdayTime is the epoch second of today's 00:00 in UTC+8, the zone PatrolTest sets.
        assertEquals(today(), server.last(STATS).query("currentdayTime"));
        a.findViewById(R.id.patro_finish).performClick();
        // Status and type change independently: patro_finish sets status 1 and keeps type 0,
        // patro_people then sets type 1 and keeps status 1, and patro_unfinish sets status 2 and
        // keeps type 1.
        waitUntil(() -> askedFor("1", "0"));
        a.findViewById(R.id.patro_people).performClick();
        waitUntil(() -> askedFor("1", "1"));
        a.findViewById(R.id.patro_unfinish).performClick();
        waitUntil(() -> askedFor("2", "1"));
    }

    @Test
    public void J094_noRecordsShowsTheEmptyViewQuietly() {
        // Code -1 counts as no data, so the empty row shows and no toast appears.
        server.answer(STATS, m(-1, "无数据", "null"));
        PatrolRecordActivity a = open();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && shows(row(list, 0), "暂无数据"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void J094_failureShowsEmptyViewAndMessage() {
        server.answer(STATS, m(500, "统计失败", "null"));
        PatrolRecordActivity a = open();
        waitForToast("统计失败");
        // After the failure toast the list still shows its empty row.
        assertTrue(shows(row(a.findViewById(R.id.recyclerview), 0), "暂无数据"));
    }

    @Test
    public void J095_J097_rowOpensItsRecordsOfTheDay() {
        server.answer(STATS, m(200, "ok", "[{\"id\":5,\"info\":\"一号楼\"}]"));
        server.answer(LIST, m(200, "ok", "[{\"regionalPatrolSite\":\"一号楼东门\",\"userName\":\"李四\","
                + "\"startPatrolTime\":1709600400,\"endPatrolTime\":1709604000}]"));
        PatrolRecordActivity a = open();
        a.findViewById(R.id.patro_people).performClick();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Grouping by person alone sends status 0 with type 1.
        waitUntil(() -> askedFor("0", "1") && list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        LaboratoryActivity lab = follow(a, LaboratoryActivity.class);
        assertEquals("一号楼", text(lab, R.id.titles));
        RecyclerView records = lab.findViewById(R.id.recyclerview);
        waitUntil(() -> records.getAdapter().getItemCount() == 1);
        // The records request carries the row's id 5 plus the type and status selected on the
        // previous screen.
        assertEquals("5", server.last(LIST).query("id"));
        assertEquals("1", server.last(LIST).query("type"));
        assertEquals("0", server.last(LIST).query("status"));
        assertEquals(today(), server.last(LIST).query("currentdayTime"));
        assertEquals("李四", text(row(records, 0), R.id.names));
        assertEquals("一号楼东门", text(row(records, 0), R.id.title));
        // The two epoch seconds are 3600 apart and are shown as hours and minutes in UTC+8.
        assertEquals("09:00-10:00", text(row(records, 0), R.id.rates));
    }

    @Test
    public void J097_failureShowsTheServersMessage() {
        server.answer(STATS, m(200, "ok", "[{\"id\":5,\"info\":\"一号楼\"}]"));
        server.answer(LIST, m(500, "查询失败", "null"));
        PatrolRecordActivity a = open();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        follow(a, LaboratoryActivity.class);
        // A failed records request shows the server's message on the records screen.
        waitForToast("查询失败");
    }

    @Test
    public void J096_explainsFinishedAndUnfinished() {
        PatrolRecordActivity a = open();
        a.findViewById(R.id.record_messge).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The explanation opens as a dialog, which its cancel button dismisses.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}

/*
 * Tests the patrol home screen: the day's counts from the statistics endpoint, choosing a date,
 * and scanning a checkpoint code. The scan tests cover every branch tested here for the reply of
 * the record/me endpoint. A code 200 reply with tasks opens the region screen, and an empty list
 * shows a toast. A code 203 reply opens the visitor risk page for the returned code, and any other
 * code shows the server's message. Text that is not a scan code is refused before any request. The
 * remaining tests check navigation to the statistics and records screens and the three-page
 * statistics pager with its dots.
 */
package com.jaldatec.medical.home.activity;

import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.jaldatec.medical.EvenBus.PatrolTimeBean;
import com.jaldatec.medical.MyAppliction;
import com.jaldatec.medical.R;
import com.jaldatec.medical.data.activity.RecordStatisticsActivity;
import com.jaldatec.medical.home.fragment.DataDayFragment;
import com.jaldatec.medical.home.fragment.DataMonthFragment;
import com.jaldatec.medical.home.fragment.DataMyFragment;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SecurityPatrolActivityTest extends PatrolTest {
    private static final String STATS = M + "statistics";
    private static final String ME = M + "record/me";

    @Test
    public void J080_showsTheDaysCounts() {
        // The three num values fill, in order, the total, done and waiting counts: 6, 4 and 2.
        server.answer(STATS, m(200, "ok", "[{\"num\":6},{\"num\":4},{\"num\":2}]"));
        SecurityPatrolActivity a = start(SecurityPatrolActivity.class);
        // The reply arrives off the main thread, so the test polls the first count before reading
        // the others.
        waitUntil(() -> "6".equals(text(a, R.id.patrol_nun)));
        assertEquals("6", text(a, R.id.ata_total));
        assertEquals("4", text(a, R.id.data_yes));
        assertEquals("2", text(a, R.id.data_wait));
        // The request carries the start of today as currentdayTime and schoolId 3 for the
        // logged-in school.
        assertEquals(today(), server.last(STATS).query("currentdayTime"));
        assertEquals("3", server.last(STATS).query("schoolId"));
    }

    @Test
    public void J081_pickedDateReloadsCountsAndRecords() {
        SecurityPatrolActivity a = start(SecurityPatrolActivity.class);
        a.findViewById(R.id.patrol_datas).performClick();
        // Picks 5 March 2024; the label shows it zero-padded as 2024年03月05日.
        pick(2024, 3, 5);
        String day = dayStart(LocalDate.of(2024, 3, 5));
        assertEquals("2024年03月05日", text(a, R.id.patrol_data));
        // The picked day is kept in the static PatrolTimeBean.time, so the records screen opened
        // below shows and queries that same day.
        assertEquals(day, PatrolTimeBean.time);
        // asked is polled because the reload request is sent off the main thread.
        waitUntil(() -> asked(STATS, "currentdayTime", day));

        a.findViewById(R.id.tongji).performClick();
        PatrolRecordActivity records = follow(a, PatrolRecordActivity.class);
        assertEquals("2024年03月05日", text(records, R.id.record_times));
        waitUntil(() -> asked(M + "record/statistics", "currentdayTime", day));
    }

    @Test
    public void J082_scannedCheckpointOpensMyTasks() {
        // One task at the scanned checkpoint, with id 11 and status 0.
        server.answer(ME, m(200, "ok", "[{\"id\":11,\"regionalPatrolSite\":\"一号楼\",\"status\":0,\"startPatrolTime\":1709600000,\"endPatrolTime\":1709603600}]"));
        SecurityPatrolActivity a = start(SecurityPatrolActivity.class);
        a.findViewById(R.id.patrol_saoyisao).performClick();
        // The scanned text is JSON whose code field, P-1, is sent as the code parameter along with
        // userId 7.
        scan(a, "{\"code\":\"P-1\"}");
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("P-1", server.last(ME).query("code"));
        assertEquals("7", server.last(ME).query("userId"));
        InspectionRegionActivity region = follow(a, InspectionRegionActivity.class);
        ListView list = region.findViewById(R.id.region_lv);
        assertEquals(1, list.getAdapter().getCount());
        // The tasks from the reply are kept in the static MyAppliction.records, which the region
        // screen lists.
        assertEquals(11, MyAppliction.records.get(0).getId());
    }

    @Test
    public void J082_noTasksAtTheCheckpoint() {
        // An empty task list gives a toast and starts no screen.
        server.answer(ME, m(200, "ok", "[]"));
        SecurityPatrolActivity a = start(SecurityPatrolActivity.class);
        a.findViewById(R.id.patrol_saoyisao).performClick();
        scan(a, "{\"code\":\"P-1\"}");
        waitForToast("暂无巡查任务");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void J082_otherCodeShowsTheServersMessage() {
        // Code 500 with a message: the message itself becomes the toast.
        server.answer(ME, m(500, "二维码已失效", "null"));
        SecurityPatrolActivity a = start(SecurityPatrolActivity.class);
        a.findViewById(R.id.patrol_saoyisao).performClick();
        scan(a, "{\"code\":\"P-1\"}");
        waitForToast("二维码已失效");
    }

    @Test
    public void J082_textThatIsNoScanCode() {
        SecurityPatrolActivity a = start(SecurityPatrolActivity.class);
        a.findViewById(R.id.patrol_saoyisao).performClick();
        scan(a, "hello");
        assertEquals("扫描二维码类型不对", toast());
        // Non-JSON text is rejected locally, so record/me is never called.
        assertTrue(server.all(ME).isEmpty());
    }

    @Test
    public void J098_visitorCodeShowsItsRiskPage() {
        // Code 203 marks a visitor code; the data string V-9 is then sent as code to
        // record/details/stg.
        server.answer(ME, m(203, "访客", "\"V-9\""));
        server.answer(M + "record/details/stg", m(200, "ok",
                "{\"title\":\"化学实验室\",\"riskLevel\":2,\"contents\":[\"易燃试剂\",\"佩戴护目镜\"]}"));
        SecurityPatrolActivity a = start(SecurityPatrolActivity.class);
        a.findViewById(R.id.patrol_saoyisao).performClick();
        scan(a, "{\"code\":\"P-1\"}");
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        VisitorDetailsActivity v = follow(a, VisitorDetailsActivity.class);
        waitUntil(() -> "化学实验室".equals(text(v, R.id.visitor_title)));
        assertEquals("V-9", server.last(M + "record/details/stg").query("code"));
        ImageView danger = v.findViewById(R.id.visitor_danger);
        // riskLevel 2 is shown with the high_risk image.
        assertEquals(R.mipmap.high_risk, shadowOf(danger.getDrawable()).getCreatedFromResId());
        ListView list = v.findViewById(R.id.visitor_lv);
        // The contents array fills the list in order, so item 1 is its second entry.
        assertEquals("佩戴护目镜", list.getAdapter().getItem(1));
    }

    @Test
    public void J083_opensStatisticsAndRecords() {
        SecurityPatrolActivity a = start(SecurityPatrolActivity.class);
        a.findViewById(R.id.statistics).performClick();
        follow(a, RecordStatisticsActivity.class);
        a.findViewById(R.id.tongji).performClick();
        follow(a, PatrolRecordActivity.class);
    }

    @Test
    public void J084_threeStatisticsPagesWithDots() {
        SecurityPatrolActivity a = start(SecurityPatrolActivity.class);
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof DataDayFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof DataMonthFragment);
        // The third page is checked after switching to it, then the dot widths are read.
        pager.setCurrentItem(2);
        idle();
        assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof DataMyFragment);
        // The dot of the current page is 60 wide while the others stay 40.
        assertEquals(60, a.findViewById(R.id.patrol_v3).getLayoutParams().width);
        assertEquals(40, a.findViewById(R.id.patrol_v1).getLayoutParams().width);
    }
}

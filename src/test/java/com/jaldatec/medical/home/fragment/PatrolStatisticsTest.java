/*
 * Tests the statistics screen reached from the patrol screen, finding each page by its fragment
 * type. The day page shows patrolled and unpatrolled counts, one pie entry per status and a
 * ranking list, and after a date pick it asks again for that day's start. The month page shows the
 * participant count and status rows with expandable day details. It sends the shared
 * PatrolTimeBean.time in both the query and a header, and a month pick rewrites that time. The
 * per-person page lists each person's count for the month.
 */
package com.jaldatec.medical.home.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.jaldatec.medical.EvenBus.PatrolTimeBean;
import com.jaldatec.medical.R;
import com.jaldatec.medical.data.activity.RecordStatisticsActivity;
import com.jaldatec.medical.home.activity.PatrolTest;
import com.jaldatec.medical.home.activity.Screens;
import com.jaldatec.medical.home.activity.SecurityPatrolActivity;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** The 统计 screen's pages, opened from the patrol screen. */
public class PatrolStatisticsTest extends PatrolTest {
    private static final String DAY = M + "statistics/day";
    private static final String MONTH = M + "statistics/month";

    /**
     * Opens the patrol screen, taps 統计 and starts the statistics screen it asked for; idle lets
     * the fragments attach before page() looks them up.
     */
    private RecordStatisticsActivity open() {
        SecurityPatrolActivity a = start(SecurityPatrolActivity.class);
        a.findViewById(R.id.statistics).performClick();
        RecordStatisticsActivity s = follow(a, RecordStatisticsActivity.class);
        idle();
        return s;
    }

    /**
     * Returns the root view of the first attached fragment of the given type; the test fails if no
     * such fragment is attached yet.
     */
    private static View page(RecordStatisticsActivity s, Class<? extends Fragment> type) {
        for (Fragment f : s.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void J085_dayFiguresAndRanking() {
        server.answer(DAY, m(200, "ok", "{\"patrolStatistics\":[{\"supervisorsStatus\":\"已巡查\",\"num\":7},"
                + "{\"supervisorsStatus\":\"未巡查\",\"num\":3}],\"patrolRankings\":[{\"userName\":\"李四\",\"num\":5}]}"));
        View day = page(open(), DataDayFragment.class);
        // The statistics answer comes from an I/O thread, so the count text is polled.
        waitUntil(() -> "7".equals(text(day, R.id.yes_num)));
        assertEquals("3", text(day, R.id.no_num));
        // One pie entry per status in the answer, so 已巡查 and 未巡查 give two.
        assertEquals(2, ((PieChart) day.findViewById(R.id.pie_chart)).getData().getDataSet().getEntries().size());
        RecyclerView list = day.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && "李四".equals(text(row(list, 0), R.id.name)));
        assertEquals("5次", text(row(list, 0), R.id.num));

        server.answer(DAY, m(200, "ok", "{\"patrolStatistics\":[{\"supervisorsStatus\":\"已巡查\",\"num\":4}],\"patrolRankings\":[]}"));
        day.findViewById(R.id.day_time).performClick();
        pick(2024, 3, 5);
        // The picked date shows zero-padded, and the request carries the start of that day as
        // dayStart computes it.
        assertEquals("2024年03月05日", text(day, R.id.day_time));
        waitUntil(() -> asked(DAY, "currentdayTime", dayStart(LocalDate.of(2024, 3, 5))));
        // An empty ranking still gives one row, and that row shows 暂无数据.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && shows(row(list, 0), "暂无数据"));
        assertEquals("4", text(day, R.id.yes_num));
        assertEquals("0", text(day, R.id.no_num)); // the day has no unpatrolled entry
        // With only the 已巡查 status left, the pie has a single entry.
        assertEquals(1, ((PieChart) day.findViewById(R.id.pie_chart)).getData().getDataSet().getEntries().size());
    }

    @Test
    public void J086_monthFiguresWithDayDetails() {
        server.answer(MONTH, m(200, "ok", "{\"peopleNum\":4,\"patrolStatistics\":["
                + "{\"supervisorsStatus\":\"已巡查\",\"num\":20,\"patrolStatisticsDetails\":[{\"timer\":\"2024-03-01\",\"amount\":2,\"week\":\"星期五\"}]},"
                + "{\"supervisorsStatus\":\"已补卡\",\"num\":1,\"patrolStatisticsDetails\":[]},"
                + "{\"supervisorsStatus\":\"未巡查\",\"num\":3,\"patrolStatisticsDetails\":[]}]}"));
        View month = page(open(), DataMonthFragment.class);
        // peopleNum 4 is shown as 参与人数4人.
        waitUntil(() -> "参与人数4人".equals(text(month, R.id.people)));
        assertEquals(PatrolTimeBean.time, server.last(MONTH).query("currentdayTime"));
        // The month page sends the shared PatrolTimeBean.time both as the currentdayTime query and
        // as the timestamp header.
        assertEquals(PatrolTimeBean.time, server.last(MONTH).header("timestamp"));
        RecyclerView list = month.findViewById(R.id.recyclerview);
        // Three statuses arrive but two rows show, so one status is expected to be left out of the
        // list.
        assertEquals(2, list.getAdapter().getItemCount());
        View done = row(list, 0);
        assertEquals("已巡查", text(done, R.id.title));
        assertEquals("20次", text(done, R.id.num));
        // A status with an empty detail list hides its expand arrow.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.array_right).getVisibility());
        done.findViewById(R.id.array_right).performClick();
        RecyclerView details = done.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, details.getVisibility());
        // Each detail line joins date, amount and weekday with fixed runs of spaces.
        assertEquals("日期：2024-03-01       次数：2       星期五", text(row(details, 0), R.id.title));
        assertEquals(View.GONE, Screens.recycled(list, 0, 1).findViewById(R.id.recyclerview).getVisibility()); // not the expansion of the row's earlier status

        month.findViewById(R.id.times).performClick();
        pick(2024, 3);
        String first = dayStart(LocalDate.of(2024, 3, 1));
        waitUntil(() -> asked(MONTH, "currentdayTime", first));
        // Picking a month asks for the first day's start and also rewrites the shared
        // PatrolTimeBean.time, which the other pages read.
        assertEquals(first, PatrolTimeBean.time);
    }

    @Test
    public void J084_perPersonPageOfTheMonth() {
        server.answer(MONTH + "/user", m(200, "ok", "{\"patrolRankings\":[{\"userName\":\"王五\",\"num\":12}]}"));
        RecordStatisticsActivity s = open();
        // The per-person page is reached through the stat_my tab; idle lets its fragment attach
        // before the lookup.
        s.findViewById(R.id.stat_my).performClick();
        idle();
        RecyclerView list = page(s, DataMyFragment.class).findViewById(R.id.recyclerview);
        // The name view is checked to exist before it is read, so the wait keeps polling while the
        // shown row lacks that view.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.name) != null
                && "王五".equals(text(row(list, 0), R.id.name)));
        assertEquals("12次", text(row(list, 0), R.id.num));
        // The per-person request uses the same shared time as the month page.
        assertEquals(PatrolTimeBean.time, server.last(MONTH + "/user").query("currentdayTime"));
    }
}

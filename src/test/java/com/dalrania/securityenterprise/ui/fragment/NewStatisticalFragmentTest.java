/*
 * Drives the statistics tab inside a bare AppCompatActivity against the stub server and checks
 * what each of its child pages asks for and shows. open() attaches the tab and keeps its child
 * fragments in pages, which the text, pie and line helpers index as 0 hidden trouble, 1 patrol, 2
 * notice and 3 special inspection, matching the endpoint each test answers. Each test answers its
 * endpoint before open(), checks the query through assertMonth, and waits for the total before
 * reading the other figures. The picker helpers walk the dialog's view tree to change the month
 * without any screen coordinates.
 */
package com.dalrania.securityenterprise.ui.fragment;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.jaldatec.medical.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import harness.AppTest;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The statistics tab, in a plain host as TabsActivity shows it; jobs J070-J073. */
public class NewStatisticalFragmentTest extends AppTest {
    /**
     * One path per child page, in the page order 0 to 3 that the tests read them in.
     */
    private static final String RISK = "/app/app/safe/account/hidden/trouble/statistics";
    private static final String PATROL = "/app/app/safe/account/patrol/statistics";
    private static final String NOTICE = "/app/app/safe/account/notice/statistics";
    private static final String SPECIAL = "/app/app/safe/account/special/inspection/statistics";

    /**
     * Filled by open() from the tab's child fragment manager and null until then, so every helper
     * that reads it needs open() first.
     */
    private List<Fragment> pages;

    @Before
    public void user() {
        loggedIn();
    }

    private void open() {
        // setup() takes the host through create, start and resume, so the fragment added next is
        // brought up with a view.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewStatisticalFragment tab = new NewStatisticalFragment();
        // commitNow rather than commit makes the child pages exist before the next line reads
        // them; with a plain commit the list could still be empty.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The tests rely on this list's order matching the page indexes 0 to 3.
        pages = tab.getChildFragmentManager().getFragments();
    }

    private String text(int page, int id) {
        return ((TextView) pages.get(page).getView().findViewById(id)).getText().toString();
    }

    private PieChart pie(int page) {
        return pages.get(page).getView().findViewById(R.id.pie_chart);
    }

    /** The y values and x labels of a page's daily line. */
    private String line(int page) {
        // Only the first data set is read, so any further line on a page is ignored.
        LineChart chart = pages.get(page).getView().findViewById(R.id.barchart);
        LineDataSet set = (LineDataSet) chart.getData().getDataSets().get(0);
        List<String> points = new ArrayList<>();
        for (int i = 0; i < set.getEntries().size(); i++) {
            // Each point prints as label=y, with the label taken from the axis formatter at the
            // entry index, so entries for days 01 and 02 with counts 2 and 5 come out as 01=2.0
            // and 02=5.0.
            points.add(chart.getXAxis().getValueFormatter().getFormattedValue(i) + "=" + set.getEntries().get(i).getY());
        }
        return points.toString();
    }

    /** Epoch seconds of a day of the given month, as the requests carry them. */
    private static String day(Calendar month, boolean last) throws Exception {
        // Works on a copy so the caller's month is not moved to its first or last day.
        Calendar c = (Calendar) month.clone();
        // getActualMaximum gives the month's real length, for example 28 for a February outside a
        // leap year and 31 for a January.
        c.set(Calendar.DAY_OF_MONTH, last ? c.getActualMaximum(Calendar.DAY_OF_MONTH) : 1);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting to a day string and parsing it back drops the time of day, leaving local
        // midnight; dividing the milliseconds by 1000 gives seconds, so endTime is the start of
        // the last day, not its end.
        return String.valueOf(f.parse(f.format(c.getTime())).getTime() / 1000);
    }

    private static void assertMonth(StubServer.Request request, Calendar month) throws Exception {
        // The tests check type 2 on all four pages, and schoolId 3 comes with the user that
        // loggedIn() sets up.
        assertEquals("3", request.query("schoolId"));
        assertEquals("2", request.query("type"));
        assertEquals(day(month, false), request.query("startTime"));
        assertEquals(day(month, true), request.query("endTime"));
    }

    @Test
    public void J070_hiddenTroubleStatisticsForTheMonthAndAPickedMonth() throws Exception {
        server.answer(RISK, m(200, "", "{\"troubleInfo\":{\"hiddenTotal\":12,\"hiddening\":3,\"hiddened\":8,"
                + "\"noHidden\":1,\"hiddenScale\":75},\"troubleStatistics\":[{\"ym\":\"2024-05-01\",\"checked\":2},"
                + "{\"ym\":\"2024-05-02\",\"checked\":5}]}"));
        open();
        // The first request must span the current month from its first day to its last.
        assertMonth(server.await(RISK, 5000), Calendar.getInstance());
        // Waiting on the total first makes sure the response has been applied before the other
        // fields are read.
        waitUntil(() -> "12".equals(text(0, R.id.statis_zong)));
        assertEquals("3", text(0, R.id.inspectioning));
        assertEquals("8", text(0, R.id.hiddened));
        assertEquals("1", text(0, R.id.noHidden));
        assertEquals(new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime()), text(0, R.id.hid_time));
        // hiddenScale 75 becomes both the centre label and a pie of 0.75 against the remaining
        // 0.25.
        assertEquals("75%\n整改率", pie(0).getCenterText().toString());
        assertEquals(0.75f, pie(0).getData().getDataSet().getEntries().get(0).getY(), 0.001f);
        assertEquals(0.25f, pie(0).getData().getDataSet().getEntries().get(1).getY(), 0.001f);
        assertEquals("[01=2.0, 02=5.0]", line(0));

        // another month from the picker: February 2023
        server.clear();
        pages.get(0).getView().findViewById(R.id.hid_data1).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> columns = new ArrayList<>();
        // Collection is depth first, so the year column comes before the month column, as the two
        // picks below assume.
        collect(picker.getWindow().getDecorView(), columns);
        pick(columns.get(0), 2023);
        pick(columns.get(1), 2);
        submit(picker.getWindow().getDecorView());
        Calendar february = Calendar.getInstance();
        // clear() resets every field, so the reference calendar holds only the year, month and day
        // set next, with no time left over.
        february.clear();
        february.set(2023, Calendar.FEBRUARY, 1);
        assertMonth(server.await(RISK, 5000), february);
        // The month label follows the pick as well as the request.
        assertEquals("2023-02", text(0, R.id.hid_time));
    }

    @Test
    public void J071_patrolStatisticsForTheMonth() throws Exception {
        server.answer(PATROL, m(200, "", "{\"patrolInfo\":{\"patrolTotalNum\":20,\"patroled\":15,\"noPatrol\":5,"
                + "\"patroleScale\":65},\"patrolStatistics\":[{\"ym\":\"2024-05-09\",\"patroled\":4}]}"));
        open();
        assertMonth(server.await(PATROL, 5000), Calendar.getInstance());
        // Page 1 is read through the same view ids as page 0: hiddened shows patroled and noHidden
        // shows noPatrol.
        waitUntil(() -> "20".equals(text(1, R.id.statis_zong)));
        assertEquals("15", text(1, R.id.hiddened));
        assertEquals("5", text(1, R.id.noHidden));
        // patroleScale 65 gives 0.65 against 0.35.
        assertEquals("65%\n巡查率", pie(1).getCenterText().toString());
        assertEquals(0.65f, pie(1).getData().getDataSet().getEntries().get(0).getY(), 0.001f);
        assertEquals(0.35f, pie(1).getData().getDataSet().getEntries().get(1).getY(), 0.001f);
        assertEquals("[09=4.0]", line(1));
    }

    @Test
    public void J072_noticeStatisticsForTheMonth() throws Exception {
        server.answer(NOTICE, m(200, "", "{\"noticeInfo\":{\"noticeTotal\":9,\"inside\":6,\"external\":3},"
                + "\"noticeStatistics\":[{\"ym\":\"2024-05-03\",\"inside\":2.5},{\"ym\":\"2024-05-04\",\"inside\":1}]}"));
        open();
        assertMonth(server.await(NOTICE, 5000), Calendar.getInstance());
        waitUntil(() -> "9".equals(text(2, R.id.statis_zong)));
        assertEquals("6", text(2, R.id.hiddened));
        assertEquals("3", text(2, R.id.noHidden));
        // The notice pie has three entries rather than the two of the rate pages.
        assertEquals(3, pie(2).getData().getDataSet().getEntries().size());
        // A fractional count such as 2.5 reaches the line unrounded.
        assertEquals("[03=2.5, 04=1.0]", line(2));
    }

    @Test
    public void J073_specialInspectionStatisticsForTheMonth() throws Exception {
        server.answer(SPECIAL, m(200, "", "{\"inspectionInfo\":{\"inspectionTotal\":10,\"inspectioned\":4,"
                + "\"inspectioning\":2,\"noInspection\":4,\"inspectionScale\":40},"
                + "\"inspectionStatistics\":[{\"ym\":\"2024-05-20\",\"inspectioned\":3}]}"));
        open();
        assertMonth(server.await(SPECIAL, 5000), Calendar.getInstance());
        waitUntil(() -> "10".equals(text(3, R.id.statis_zong)));
        assertEquals("4", text(3, R.id.inspectioning));
        // hiddened shows 2, which only the inspectioning field holds, so the view ids here do not
        // follow the field names.
        assertEquals("2", text(3, R.id.hiddened));
        assertEquals("4", text(3, R.id.noHidden));
        // inspectionScale 40 gives 0.4 against 0.6.
        assertEquals("40%\n检查率", pie(3).getCenterText().toString());
        assertEquals(0.4f, pie(3).getData().getDataSet().getEntries().get(0).getY(), 0.001f);
        assertEquals(0.6f, pie(3).getData().getDataSet().getEntries().get(1).getY(), 0.001f);
        assertEquals("[20=3.0]", line(3));
    }

    @Test
    public void anErrorCodeShowsTheServerMessageAndKeepsTheFigures() {
        // A 500 with a message and null data: the message is toasted and the total keeps its
        // starting 0.
        server.answer(SPECIAL, m(500, "统计失败", "null"));
        open();
        waitForToast("统计失败");
        assertEquals("0", text(3, R.id.statis_zong));
    }

    @Test
    public void aLabelShowsItsPageOnly() {
        open();
        assertEquals(4, pages.size());
        // The label row is found from the root view because it is not inside any child page's own
        // view.
        ViewGroup tabs = pages.get(0).getView().getRootView().findViewById(com.dalrania.securityenterprise.R.id.statis_tabs);
        // At start only the first page shows.
        assertTrue(!pages.get(0).isHidden() && pages.get(2).isHidden());
        // Tapping the third label shows page 2, hides pages 0 and 1, and moves the selected state
        // to that label.
        tabs.getChildAt(2).performClick();
        assertTrue(pages.get(0).isHidden() && !pages.get(2).isHidden() && pages.get(1).isHidden());
        assertTrue(tabs.getChildAt(2).isSelected() && !tabs.getChildAt(0).isSelected());
    }

    /**
     * Depth-first walk that gathers NumberPickers in view tree order; it does not look inside a
     * NumberPicker it has found.
     */
    private static void collect(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static void pick(NumberPicker picker, int value) {
        // The old value is read before setValue so the listener is told the real change.
        int old = picker.getValue();
        picker.setValue(value);
        // NumberPicker.setValue does not notify the change listener, so the listener is called by
        // hand through the shadow, as a user's scroll would trigger it.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /**
     * Clicks the first Button labelled 确定 in depth-first order, stops searching there and returns
     * true, or returns false when the tree has none.
     */
    private static boolean submit(View view) {
        if (view instanceof Button && "确定".contentEquals(((Button) view).getText())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (submit(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Drives the hot-news list, the patrol statistics screen and the canteen management screen against
 * the test server. The tests check the query parameters each request carries, what the first list
 * rows show, and that a refused answer surfaces the server's message as a toast. Each test
 * registers its answers before starting the activity, because the screen asks for its data while
 * starting. The local row helper forces a RecyclerView to lay out so that bound view holders exist
 * to read and click.
 */
package com.jaldatec.medical.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldatec.medical.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import harness.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The hot-news list, patrol details and canteen screens of the homes. */
public class HomeScreensTest extends AppTest {

    @Before
    public void user() {
        // Every test runs as a logged-in user. No test body sets the schoolId "3" asserted below,
        // so that value comes from this setup or the base class.
        loggedIn();
    }

    /**
     * Under Robolectric a RecyclerView binds no rows until it has a size. Measuring it at exactly
     * 1080x6000 and laying it out binds the first rows. For a position that is not laid out,
     * findViewHolderForAdapterPosition returns null and reading itemView throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void hotNewsListsTheSchoolsNewsAndOpensOne() {
        // The news array holds one item, which gives the single row waited for below.
        server.answer("/app/app/campuscn/view/hot/news", m(200, "", "[{\"headlines\":\"防溺水\",\"addTime\":1700000000,"
                + "\"newsContent\":\"<p>夏季防溺水</p>\",\"coverImage\":\"c.png\"}]"));
        CurrentNewsActivity news = start(CurrentNewsActivity.class);
        RecyclerView list = news.findViewById(R.id.news_list);
        // The list fills only after the request answers, so the test polls before reading rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("3", server.last("/app/app/campuscn/view/hot/news").query("schoolId"));
        assertEquals("防溺水", ((TextView) row(list, 0).findViewById(R.id.new_title)).getText().toString());
        // Tapping the row's detail view opens NewsDetailsActivity, and follow returns that screen.
        row(list, 0).findViewById(R.id.new_detail).performClick();
        NewsDetailsActivity detail = follow(news, NewsDetailsActivity.class);
        // The <p> markup is rendered to text that can carry surrounding line breaks, hence the
        // trim.
        assertEquals("夏季防溺水", ((TextView) detail.findViewById(R.id.news_content)).getText().toString().trim());
    }

    @Test
    public void hotNewsShowsAnErrorMessage() {
        // A 500 answer whose message must reach the user unchanged as a toast.
        server.answer("/app/app/campuscn/view/hot/news", m(500, "新闻加载失败", "null"));
        start(CurrentNewsActivity.class);
        waitForToast("新闻加载失败");
    }

    @Test
    public void patrolDetailsShowTodaysDayAndMonthFigures() {
        start(OurDataActivity.class);
        // Seconds are used, matching the server's epoch-second fields.
        long now = System.currentTimeMillis() / 1000;
        // This is the start of the day in a zone eight hours (28800 s) ahead of UTC. For example,
        // now = 1700000000 gives (1700028800 % 86400) = 22400, so today = 1699977600.
        String today = "" + (now - (now + 28800) % 86400);
        // Both requests are sent after start, so await allows up to 5000 ms. The day and month
        // statistics must both carry the same day start.
        assertEquals(today, server.await("/app/app/safe/manage/patrol/statistics/day", 5000).query("currentdayTime"));
        assertEquals(today, server.await("/app/app/safe/manage/patrol/statistics/month", 5000).query("currentdayTime"));
    }

    @Test
    public void canteenManagementListsCanteensStaffAndSuppliers() {
        // All three lists are answered because the screen requests canteens, staff and suppliers
        // together.
        server.answer(PeiCanManagementActivity.CANTEENS, d(200, "ok", "[{\"diningRoomName\":\"一号食堂\"}]"));
        server.answer(PeiCanManagementActivity.STAFF, d(200, "ok", "[{\"name\":\"王师傅\",\"diningStaff\":\"厨师\","
                + "\"sex\":0,\"healthCertificate\":\"h/1.png\"}]"));
        server.answer(PeiCanManagementActivity.SUPPLIERS, d(200, "ok", "[{\"supplierName\":\"绿源\",\"supplierAddress\":\"东路1号\","
                + "\"supplierClassification\":1,\"businessLicenseImgurl\":\"l/1.png\"}]"));
        PeiCanManagementActivity canteen = start(PeiCanManagementActivity.class);
        RecyclerView staff = canteen.findViewById(R.id.pei_can_staff);
        RecyclerView suppliers = canteen.findViewById(R.id.pei_can_suppliers);
        RecyclerView canteens = canteen.findViewById(R.id.pei_can_canteens);
        // The rows are read only once all three adapters hold their single item.
        waitUntil(() -> canteens.getAdapter().getItemCount() == 1 && staff.getAdapter().getItemCount() == 1
                && suppliers.getAdapter().getItemCount() == 1);
        assertEquals("3", server.last(PeiCanManagementActivity.STAFF).query("schoolId"));
        assertEquals("一号食堂", text(row(canteens, 0), R.id.item_canteen_name));
        // The numeric codes sent above appear as words: sex 0 shows as 男 and, on the next line,
        // supplierClassification 1 shows as 蔬菜.
        assertEquals("男", text(row(staff, 0), R.id.item_staff_sex_tv));
        assertEquals("蔬菜", text(row(suppliers, 0), R.id.item_supplier_type));
        // Tapping the staff photo must open a dialog; only the dialog's existence is checked.
        row(staff, 0).findViewById(R.id.item_staff_img).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void canteenManagementShowsAnErrorMessage() {
        // Only the canteen request fails, with code 1004. The other two answer with empty lists,
        // so the toast can come only from the canteen failure.
        server.answer(PeiCanManagementActivity.CANTEENS, d(1004, "食堂查询失败", "null"));
        server.answer(PeiCanManagementActivity.STAFF, d(200, "ok", "[]"));
        server.answer(PeiCanManagementActivity.SUPPLIERS, d(200, "ok", "[]"));
        start(PeiCanManagementActivity.class);
        waitForToast("食堂查询失败");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

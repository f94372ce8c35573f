/*
 * Tests the medical home fragment, hosted by a bare AppCompatActivity, against stubbed answers for
 * the function grid, hot news and patrol statistics. open() builds a fresh host each time it is
 * called, adds the fragment and waits until the grid has items, so a test can change an answer and
 * call open() again to see the new result. Helpers read the grid's titles, lay out a RecyclerView
 * so its rows exist, and pop the next started activity. Each test clicks tiles or shortcuts and
 * checks the requests sent, the screens opened or the toasts.
 */
package com.jaldatec.medical.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.mode.HomeFunctionBean;
import com.dalrania.securityenterprise.utils.PreferencesManager;
import com.jaldatec.medical.R;
import com.jaldatec.medical.activity.AnnouncementsActivity;
import com.jaldatec.medical.home.activity.CurrentNewsActivity;
import com.jaldatec.medical.home.activity.MyAppActivity;
import com.jaldatec.medical.home.activity.NewsDetailsActivity;
import com.jaldatec.medical.home.activity.OurDataActivity;
import com.jaldatec.medical.home.activity.PeiCanManagementActivity;
import com.jaldatec.medical.home.activity.SecurityPatrolActivity;
import com.jaldatec.medical.home.bean.HotNewsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import harness.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The medical home, in a plain host (nothing in the program hosts it); jobs J074-J079. */
public class HomeFragmentTest extends AppTest {
    /**
     * User-specific module list that fills the function grid.
     */
    static final String FUNCTIONS = "/app/app/user/show/my/function";
    /**
     * Permission check made before a tile opens its module.
     */
    static final String AUTHORITY = "/app/app/user/have/operation/authority";
    static final String NEWS = "/app/app/campuscn/view/hot/news";
    /**
     * Today's patrol statistics; the answer's three entries feed the total, done and waiting
     * counts.
     */
    static final String PATROLS = "/app/app/safe/manage/patrol/statistics";

    private AppCompatActivity host;
    private HomeFragment home;

    /**
     * Default answers: two modules for the grid, no news and patrol counts of 5, 3 and 2;
     * individual tests replace some of them.
     */
    @Before
    public void answers() {
        loggedIn();
        server.answer(FUNCTIONS, m(200, "", "[{\"moduleName\":\"安全巡查\",\"moduleId\":6101,\"moduleIcon\":\"a.png\"},"
                + "{\"moduleName\":\"扫一扫\",\"moduleId\":6199,\"moduleIcon\":\"s.png\"}]"));
        server.answer(NEWS, m(200, "", "[]"));
        server.answer(PATROLS, m(200, "", "[{\"num\":5},{\"num\":3},{\"num\":2}]"));
    }

    /** ButterKnife ignores clicks until the main looper has run once after the last one. */
    @After
    public void settle() {
        idle();
    }

    /**
     * Replaces both host and home, so later helpers always act on the latest fragment; commitNow
     * attaches it at once, and the wait covers the asynchronous grid load.
     */
    private void open() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitUntil(() -> grid().getItemCount() > 0);
    }

    @SuppressWarnings("unchecked")
    private BaseQuickAdapter<HomeFunctionBean, ?> grid() {
        // The grid comes from the shared UI module, so its id comes from that module's R class.
        return (BaseQuickAdapter<HomeFunctionBean, ?>) ((RecyclerView) home.getView().findViewById(com.dalrania.securityenterprise.R.id.recyclerview)).getAdapter();
    }

    /**
     * Without a measure and layout pass, RecyclerView binds no view holders and the holder lookup
     * would return null; the fixed 1080x6000 size is tall enough for the rows used here.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View tile(int position) {
        return row(home.getView().findViewById(com.dalrania.securityenterprise.R.id.recyclerview), position);
    }

    /**
     * Consumes the next started activity and returns its class name, or null when nothing was
     * started.
     */
    private String started() {
        Intent next = shadowOf(host).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (HomeFunctionBean tile : grid().getData()) {
            // Joins each tile's title with its level id, so the assertions check the module id as
            // well as the name.
            titles.add(tile.getTitle() + tile.getLevelid());
        }
        return titles;
    }

    @Test
    public void J074_myModulesAndMoreOrTheFixedGridOn101() {
        open();
        // The module request carries the logged-in user's id, 7.
        assertEquals("7", server.last(FUNCTIONS).query("userId"));
        // The two answered modules are followed by a fixed "更多应用" tile.
        assertEquals("[安全巡查6101, 扫一扫6199, 更多应用]", titles().toString());

        // A 101 answer means no personal modules, so the home falls back to a fixed grid of six
        // modules plus the more tile.
        server.answer(FUNCTIONS, m(101, "暂无数据", "null"));
        open();
        assertEquals("[隐患管理6102, 安全巡查6101, 视频监控6106, 应急喊话6103, 应急预案6105, 热点新闻6111, 更多应用]", titles().toString());
    }

    @Test
    public void J075_aTileOpensItsModuleAfterThePermissionCheck() {
        // A 200 answer from the permission check lets tile 0 (module 6101) open
        // SecurityPatrolActivity; genericId carries that module id.
        server.answer(AUTHORITY, m(200, "", "null"));
        open();
        tile(0).performClick();
        assertEquals("6101", server.await(AUTHORITY, 5000).query("genericId"));
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(SecurityPatrolActivity.class.getName(), started());

        // A 102 answer refuses the module with a toast; tile 2, the more tile, still opens
        // MyAppActivity.
        server.answer(AUTHORITY, m(102, "无权限", "null"));
        tile(0).performClick();
        waitForToast("没有操作权限");
        tile(2).performClick();
        assertEquals(MyAppActivity.class.getName(), started());

        // With isLogin false, a tile click sends the user to the login screen instead.
        PreferencesManager.getInstance().putBoolean("isLogin", false);
        open();
        tile(0).performClick();
        assertEquals("com.dalrania.securityenterprise.ui.login.LoginActivity", started());
    }

    @Test
    public void J076_hotNewsShowsFourOfMoreThanFiveAndOpensOne() {
        StringBuilder items = new StringBuilder();
        // Builds six news items, numbered 0 to 5; the home lists only four of them.
        for (int i = 0; i < 6; i++) {
            items.append(i == 0 ? "" : ",").append("{\"headlines\":\"新闻").append(i)
                    .append("\",\"addTime\":1700000000,\"newsContent\":\"<p>正文</p>\",\"coverImage\":\"c.png\"}");
        }
        server.answer(NEWS, m(200, "", "[" + items + "]"));
        open();
        RecyclerView news = home.getView().findViewById(R.id.recyclerview_news);
        waitUntil(() -> news.getAdapter().getItemCount() == 4);
        assertEquals("0", server.last(NEWS).query("newsCategory"));
        // Row 1 holds 新闻1; its detail button passes the whole item to the detail screen as a
        // serializable extra.
        row(news, 1).findViewById(R.id.new_detail).performClick();
        NewsDetailsActivity detail = follow(host, NewsDetailsActivity.class);
        assertEquals("新闻1", ((HotNewsBean.DataBean) detail.getIntent().getSerializableExtra("detail")).getHeadlines());
        assertEquals("新闻1", ((TextView) detail.findViewById(R.id.news_title)).getText().toString());
    }

    @Test
    public void J077_todaysPatrolCounts() {
        open();
        // The three counts come from the patrol answer in order: 5 is the total, 3 are done and 2
        // are waiting.
        waitUntil(() -> "5".equals(text(com.dalrania.securityenterprise.R.id.ata_total)));
        assertEquals("您今天有5项巡查任务", text(R.id.data_xuncha));
        assertEquals("3", text(com.dalrania.securityenterprise.R.id.data_yes));
        assertEquals("2", text(com.dalrania.securityenterprise.R.id.data_wait));
        long now = System.currentTimeMillis() / 1000;
        // The request sends the start of the current day in UTC+8, in seconds: now minus the
        // seconds elapsed since local midnight. For example, now=57600 gives
        // (57600+28800)%86400=0, so the day starts at 57600.
        assertEquals("" + (now - (now + 28800) % 86400), server.last(PATROLS).query("currentdayTime"));
    }

    private String text(int id) {
        return ((TextView) home.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void J078_scanWithTheCameraAndShowTheText() {
        // Granting the camera permission up front lets the scan button start the scanner directly.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        open();
        home.getView().findViewById(R.id.home_scan).performClick();
        // The scanner is started for a result with request code 0, which is the code passed back
        // below.
        assertEquals(0, shadowOf(host).getNextStartedActivityForResult().requestCode);
        // the host hands the scanner's result on to the fragment
        home.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("extra_string", "QR-1"));
        assertEquals("你扫描到的内容是：QR-1", toast());
    }

    @Test
    public void J079_shortcuts() {
        open();
        // Each shortcut is clicked in turn, and the main looper is drained between clicks so that
        // the next click is accepted.
        int[] ids = {R.id.home_more, R.id.home_chaxun, R.id.home_peican, R.id.home_news, R.id.home_yinhuan, R.id.home_new_more};
        List<String> opened = new ArrayList<>();
        for (int id : ids) {
            home.getView().findViewById(id).performClick();
            idle();
            opened.add(started());
        }
        assertEquals("[" + OurDataActivity.class.getName() + ", " + SecurityPatrolActivity.class.getName() + ", "
                + PeiCanManagementActivity.class.getName() + ", " + AnnouncementsActivity.class.getName()
                + ", com.jaldatec.medical.home.activity.RiskManagementActivity, " + CurrentNewsActivity.class.getName() + "]", opened.toString());
    }
}

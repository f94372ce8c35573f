/*
 * Robolectric tests of the home tab inside TabsActivity. The @Before logs in and answers the start
 * calls, with an empty home-information answer and an empty function list. A test replaces the
 * answer it checks and then calls open, which starts the tabs and waits for both home requests.
 * tap lays a RecyclerView out at a fixed size so its rows exist before clicking. grid reads the
 * function list's adapter data, and pages reaches the ViewPager2 adapter inside a banner. Tests
 * check texts, visibilities, request fields and which screen starts next.
 */
package com.dalrania.securityenterprise.ui.fragment;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.ui.TabsActivity;
import com.dalrania.securityenterprise.ui.home.mode.HomeFunctionBean;
import com.dalrania.securityenterprise.ui.home.mode.NewsBean;
import com.dalrania.securityenterprise.utils.PreferencesManager;
import com.jaldatec.medical.EvenBus.EvenMyApp;
import com.jaldatec.medical.home.activity.CurrentNewsActivity;
import com.jaldatec.medical.home.activity.MyAppActivity;
import com.jaldatec.medical.home.activity.NewsDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

import harness.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab as TabsActivity shows it; jobs J021-J024, J026-J028. */
public class NewHomeFragmentTest extends AppTest {
    static final String INFO = "/app/get/home/page/information";
    static final String FUNCTIONS = "/user/show/my/function";
    static final String AUTHORITY = "/user/have/operation/authority";

    /**
     * Both are set by open, so every test must call open before text, grid or pages.
     */
    private TabsActivity tabs;
    private View home;

    @Before
    public void answers() {
        loggedIn();
        server.answer("/app/get/im/user/signature", d(200, "ok", "\"sig-7\""));
        server.answer("/user/view/user/profile", d(200, "ok", "[]"));
        server.answer("/app/get/the/latest/android/installation/package", d(200, "ok", "{\"versionCode\":0}"));
        server.answer("/app/get/unread/message/number", d(200, "ok", "{\"systemInformation\":0,\"messageAssistant\":0}"));
        server.answer(INFO, d(200, "ok", "{\"headName\":\"平安一中\",\"myPatrol\":0,\"myHid\":0,\"theCarousel\":[],\"patrolRanks\":[],\"newsBack\":[]}"));
        server.answer(FUNCTIONS, d(200, "ok", "[]"));
    }

    @After
    public void settle() {
        idle();
    }

    private void open() {
        tabs = start(TabsActivity.class);
        // Takes the first fragment in the activity's manager as the home, so the home must stay
        // the first one added.
        home = tabs.getSupportFragmentManager().getFragments().get(0).getView();
        // Seeing both requests only proves they were sent; tests still wait on the exact view they
        // check before asserting.
        waitUntil(() -> server.last(INFO) != null && server.last(FUNCTIONS) != null);
        idle();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Lays the list out and taps its row. */
    static void tap(RecyclerView list, int position) {
        // Without measure and layout the list has no view holders, and
        // findViewHolderForAdapterPosition returns null. 6000 px of height leaves room for the
        // rows these tests tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @SuppressWarnings("unchecked")
    private List<HomeFunctionBean> grid() {
        // Cast to BaseQuickAdapter only to read its backing data list; the second type argument is
        // left open.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<HomeFunctionBean, ?>)
                ((RecyclerView) home.findViewById(R.id.recyclerview)).getAdapter()).getData();
    }

    private static String news(int i) {
        // One news item in the answer's JSON shape, numbered by i: headline, HTML content, cover
        // path and addTime.
        return "{\"headlines\":\"新闻" + i + "\",\"addTime\":1700000000,\"newsContent\":\"<p>内容" + i + "</p>\",\"coverImage\":\"news/" + i + ".png\"}";
    }

    @Test
    public void J021_theHomeShowsTitleBannersRankingTasksAndNews() {
        // Seven items, news 0 to 6, against the six rows checked below, so the list is cut to six.
        StringBuilder items = new StringBuilder(news(0));
        for (int i = 1; i < 7; i++) {
            items.append(',').append(news(i));
        }
        server.answer(INFO, d(200, "ok", "{\"headName\":\"平安一中\",\"myPatrol\":3,\"myHid\":2,"
                + "\"theCarousel\":[{\"pictureUrl\":\"b/1.png\",\"type\":\"2\",\"connectJump\":\"<b>开学通知</b>\"}],"
                + "\"patrolRanks\":[{\"userName\":\"李四\",\"num\":9},{\"userName\":\"王五\",\"num\":7},"
                + "{\"userName\":\"赵六\",\"num\":5},{\"userName\":\"张三\",\"num\":2}],\"newsBack\":[" + items + "]}"));
        open();
        // The schoolId 3 comes from the logged-in user.
        assertEquals("3", server.last(INFO).query("schoolId"));
        waitUntil(() -> "平安一中".equals(text(R.id.top_title)));
        // The two task counts, myPatrol 3 and myHid 2, go into these sentences.
        assertEquals("您今天有3项巡查任务", text(R.id.xun_num_tv));
        assertEquals("您今天有2项隐患任务", text(R.id.yinhuan_num_tv));
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.no_banner).getVisibility());
        assertEquals(6, ((RecyclerView) home.findViewById(R.id.recyclerview_news)).getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.no_data_ll).getVisibility());

        // the ranking in pages of three, placed over the whole ranking
        RecyclerView.Adapter<RecyclerView.ViewHolder> ranks = pages(R.id.banner_rank);
        // Four ranks in pages of three give two pages: ceil(4 / 3) = 2.
        assertEquals(2, ranks.getItemCount());
        RecyclerView.ViewHolder page = ranks.createViewHolder((ViewGroup) home.findViewById(R.id.banner_rank), 0);
        ranks.bindViewHolder(page, 1);
        // Page 1 starts at the fourth rank, so its first row carries rank number 4, the name and
        // the num 2.
        assertEquals("第4名  张三  巡查2次", ((TextView) ((ViewGroup) page.itemView).getChildAt(0)).getText().toString());

        // a banner of type 2 opens its content as news
        RecyclerView.Adapter<RecyclerView.ViewHolder> banners = pages(R.id.banner);
        RecyclerView.ViewHolder picture = banners.createViewHolder((ViewGroup) home.findViewById(R.id.banner), 0);
        banners.bindViewHolder(picture, 0);
        // The carousel entry of type 2 holds HTML in connectJump; NewsDetailsActivity shows it
        // with the tags stripped.
        picture.itemView.performClick();
        idle();
        NewsDetailsActivity detail = follow(tabs, NewsDetailsActivity.class);
        assertEquals("开学通知", ((TextView) detail.findViewById(com.jaldatec.medical.R.id.news_content)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.Adapter<RecyclerView.ViewHolder> pages(int banner) {
        // The ViewPager2 is the banner's first child.
        return (RecyclerView.Adapter<RecyclerView.ViewHolder>) ((ViewPager2) ((ViewGroup) home.findViewById(banner)).getChildAt(0)).getAdapter();
    }

    @Test
    public void anEmptyHomeShowsTheNoDataViews() {
        open();
        waitUntil(() -> "平安一中".equals(text(R.id.top_title)));
        // Zero task counts switch both sentences to their 暂无 wording, and the empty carousel,
        // ranking and news show their placeholder views.
        assertEquals("您今天暂无巡查任务", text(R.id.xun_num_tv));
        assertEquals("您今天暂无隐患任务", text(R.id.yinhuan_num_tv));
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_banner).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner_no).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_data_ll).getVisibility());
    }

    @Test
    public void J022_theGridShowsSevenFunctionsAndMoreAndReloadsAfterAnEdit() {
        // Nine modules, with moduleId 6101 to 6109 and id 0 to 8.
        StringBuilder modules = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            modules.append(i == 0 ? "" : ",").append("{\"moduleName\":\"模块").append(i)
                    .append("\",\"moduleId\":").append(6101 + i).append(",\"moduleIcon\":\"m.png\",\"id\":").append(i).append('}');
        }
        server.answer(FUNCTIONS, d(200, "ok", "[" + modules + "]"));
        open();
        assertEquals("7", server.last(FUNCTIONS).form("userId"));
        // The grid keeps the first seven and adds "更多应用": 7 + 1 = 8 entries. Index 6 holds the
        // seventh module, 6101 + 6 = 6107.
        waitUntil(() -> grid().size() == 8);
        assertEquals("6107", grid().get(6).getLevelid());
        assertEquals("更多应用", grid().get(7).getTitle());

        // "更多应用" opens all functions; adding one there makes the grid ask again
        tap(home.findViewById(R.id.recyclerview), 7);
        MyAppActivity apps = follow(tabs, MyAppActivity.class);
        server.answer("/app/app/user/new/user/function", m(200, "ok", "null"));
        // An EvenMyApp posted while MyAppActivity is open, with the add call answered, makes the
        // home ask for its functions a second time.
        EventBus.getDefault().post(new EvenMyApp("6120", 1));
        waitUntil(() -> server.all(FUNCTIONS).size() == 2);
        // EventBus.getDefault() is one bus for the whole process, so the activity is unregistered
        // to keep later tests' posts away from it.
        EventBus.getDefault().unregister(apps);
    }

    @Test
    public void J022_code101LeavesOnlyMore() {
        // Code 101 gives no modules, leaving only the 更多应用 entry, whose levelid is -1.
        server.answer(FUNCTIONS, d(101, "暂无数据", "null"));
        open();
        waitUntil(() -> grid().size() == 1);
        assertEquals("-1", grid().get(0).getLevelid());
    }

    @Test
    public void J023_aPermittedTileOpensItsModuleAndAForbiddenOneSaysSo() {
        server.answer(AUTHORITY, d(200, "ok", "null"));
        open();
        // A code 200 from the authority check lets the tile open its module; the check carries the
        // module's genericId 6129.
        tap(home.findViewById(R.id.recyclerview_top), 3); // 值班上报
        waitUntil(() -> server.last(AUTHORITY) != null);
        assertEquals("6129", server.last(AUTHORITY).form("genericId"));
        waitUntil(() -> {
            // peek leaves the intent queued, so repeated polls do not consume it.
            Intent next = shadowOf(tabs).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals("com.jaldatec.medical.home.activity.WorkDutyActivity");
        });

        // Code 102 from the same check makes a tile show the no-permission toast instead.
        server.answer(AUTHORITY, d(102, "无权限", "null"));
        // Runs the main thread's pending work from the first tap before the second.
        idle();
        tap(home.findViewById(R.id.recyclerview_top), 1); // 安全巡查
        waitForToast("没有操作权限");
    }

    @Test
    public void J023_gatedModulesGoThroughTheMainScreensPermissionCheck() {
        server.answer(FUNCTIONS, d(200, "ok", "[{\"moduleName\":\"应急喊话\",\"moduleId\":6103,\"moduleIcon\":\"m.png\",\"id\":1},"
                + "{\"moduleName\":\"晨午检\",\"moduleId\":6125,\"moduleIcon\":\"m.png\",\"id\":2}]"));
        server.answer(AUTHORITY, d(200, "ok", "null"));
        open();
        // Two modules plus 更多应用 make three entries.
        waitUntil(() -> grid().size() == 3);
        tap(home.findViewById(R.id.recyclerview), 0);
        // Module 6103 without the audio and storage permissions stops at the permission dialog,
        // which is held in the activity's own fragment manager.
        waitUntil(() -> permissionDialog("需要权限:录音，读写权限"));
        ((DialogFragment) tabs.getSupportFragmentManager().findFragmentByTag("operationDialog")).dismissAllowingStateLoss();
        idle();

        // with the location granted, the attendance module opens at once
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(home.findViewById(R.id.recyclerview), 1);
        waitUntil(() -> {
            Intent next = shadowOf(tabs).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("AttendanceActivity")
                    || next != null && next.getComponent().getClassName().endsWith("PunchActivity");
        });
    }

    private boolean permissionDialog(String content) {
        DialogFragment dialog = (DialogFragment) tabs.getSupportFragmentManager().findFragmentByTag("operationDialog");
        // False while no dialog exists or its view is not created yet, so waitUntil can poll it
        // without a null failure.
        return dialog != null && dialog.getView() != null && content.equals(((TextView) dialog.getView()
                .findViewById(R.id.operation_content)).getText().toString());
    }

    @Test
    public void J024_scanAsksForTheCameraFirst() {
        open();
        tap(home.findViewById(R.id.recyclerview_top), 0);
        idle();
        // The scan tile's camera dialog sits in the home fragment's child fragment manager.
        // OperationDialogs.shown looks in the activity's manager, so it would not find this
        // dialog.
        DialogFragment dialog = (DialogFragment) tabs.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("operationDialog");
        assertNotNull(dialog);
        assertEquals("需要权限:相机权限", ((TextView) dialog.getView().findViewById(R.id.operation_content)).getText().toString());
    }

    @Test
    public void J026_hiddenDangersOpenByRole() {
        open();
        home.findViewById(R.id.yinhuan_ll).performClick();
        // The start is checked right after the click with no idle, so the role choice happens
        // synchronously in the click.
        assertTrue(shadowOf(tabs).getNextStartedActivity().getComponent().getClassName().endsWith(".HiddenManagementActivity"));
        idle();
        // Role -1 with a logisticsId of 5 switches the same line to HiddenManagementActivity2.
        PreferencesManager.getInstance().putString("userRole", "-1");
        PreferencesManager.getInstance().putString("logisticsId", "5");
        home.findViewById(R.id.yinhuan_ll).performClick();
        assertTrue(shadowOf(tabs).getNextStartedActivity().getComponent().getClassName().endsWith(".HiddenManagementActivity2"));
    }

    @Test
    public void J027_J028_aNewsRowOpensItsDetailMoreNewsAndLargeFont() {
        server.answer(INFO, d(200, "ok", "{\"headName\":\"平安一中\",\"myPatrol\":0,\"myHid\":0,\"theCarousel\":[],"
                + "\"patrolRanks\":[],\"newsBack\":[" + news(1) + "]}"));
        open();
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.recyclerview_news)).getAdapter().getItemCount() == 1);
        tap(home.findViewById(R.id.recyclerview_news), 0);
        NewsDetailsActivity detail = follow(tabs, NewsDetailsActivity.class);
        // The tapped NewsBean travels as the Serializable extra "data"; the shown content is the
        // HTML body with its tags removed, trimmed.
        assertEquals("新闻1", ((NewsBean) detail.getIntent().getSerializableExtra("data")).getHeadlines());
        assertEquals("新闻1", ((TextView) detail.findViewById(com.jaldatec.medical.R.id.news_title)).getText().toString());
        assertEquals("内容1", ((TextView) detail.findViewById(com.jaldatec.medical.R.id.news_content)).getText().toString().trim());

        home.findViewById(R.id.more_news_iv).performClick();
        follow(tabs, CurrentNewsActivity.class);
        idle();
        // moshi_tv leads to FontSizeActivity, the screen TabsActivityTest's J020 uses to size the
        // tab labels.
        home.findViewById(R.id.moshi_tv).performClick();
        assertTrue(shadowOf(tabs).getNextStartedActivity().getComponent().getClassName().endsWith(".FontSizeActivity"));
    }
}

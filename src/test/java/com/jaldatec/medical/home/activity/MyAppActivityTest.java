/*
 * Drives the all-functions screen against a stubbed server. Setup loads one of my functions and
 * three server modules, then waits until the menu holds seven groups and my list holds one row.
 * The helpers lay out the nested RecyclerViews so rows and tiles can be clicked as on a device.
 * The tests check that my own functions mark their tiles and that a tile asks for authority before
 * opening its module. They also check that adding or deleting a function posts to the server,
 * reloads my list and announces the change on the "function" channel.
 */
package com.jaldatec.medical.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrania.securityenterprise.weight.baserx.RxManager;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.MyAppBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import harness.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** All functions ("更多应用"): my functions, the modules the server lists, editing my functions. */
public class MyAppActivityTest extends AppTest {
    static final String MINE = "/app/app/user/show/my/function";
    static final String MODULES = "/app/app/user/return/all/functional/modules";
    private MyAppActivity apps;

    @Before
    public void answers() {
        loggedIn();
        // My one function has moduleId 6102 and record id 11; deleting it later sends the id, not
        // the moduleId.
        server.answer(MINE, m(200, "", "[{\"moduleName\":\"隐患管理\",\"moduleId\":6102,\"moduleIcon\":\"a.png\",\"id\":11}]"));
        server.answer(MODULES, m(200, "", "[{\"moduleName\":\"安全巡查\",\"moduleId\":6101},{\"moduleName\":\"隐患管理\","
                + "\"moduleId\":6102},{\"moduleName\":\"视频监控\",\"moduleId\":6106}]"));
        apps = start(MyAppActivity.class);
        // Both lists load asynchronously, so each test starts only once the menu and my list are
        // filled.
        waitUntil(() -> groups().size() == 7 && mine().getAdapter().getItemCount() == 1);
    }

    @After
    public void leave() {
        // The default EventBus lives for the whole process, so the activity is taken off it to
        // keep later tests from delivering events to a finished screen.
        EventBus.getDefault().unregister(apps);
    }

    private RecyclerView mine() {
        return apps.findViewById(R.id.my_app_mine);
    }

    @SuppressWarnings("unchecked")
    private List<MyAppBean> groups() {
        RecyclerView all = apps.findViewById(R.id.my_app_all);
        // The unchecked cast reaches the adapter's backing list of groups, which the tests read
        // directly instead of through views.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<MyAppBean, ?>) all.getAdapter()).getData();
    }

    /** The laid-out row of a list. */
    private static View row(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null; the tall exact height lets every row of
        // these short lists be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tile of the all-functions menu. */
    private View tile(int group, int position) {
        // Each group row holds its own RecyclerView of tiles, whose id comes from the library
        // module's resources, so reaching a tile takes two layout passes.
        return row(row(apps.findViewById(R.id.my_app_all), group).findViewById(com.dalrania.securityenterprise.R.id.recyclerview), position);
    }

    @Test
    public void theMenuKeepsTheServersModulesAndATileOpensItsModule() {
        assertEquals("7", server.last(MODULES).query("userId"));
        List<String> shown = new ArrayList<>();
        for (MyAppBean group : groups()) {
            for (MyAppBean.HomeGridBean tile : group.getHomeGridBeans()) {
                // Each entry joins title, module id and status flag; for example 安全巡查 with 6101
                // and 0 gives "安全巡查61010".
                shown.add(tile.getTitle() + tile.getIds() + tile.getStatu());
            }
        }
        // 隐患管理 is one of mine already
        assertEquals("[隐患管理61021, 安全巡查61010, 视频监控61060]", shown.toString());
        // Outside edit mode the edit icon on a tile stays hidden.
        assertEquals(View.GONE, tile(0, 1).findViewById(R.id.edit).getVisibility());

        server.answer("/app/app/user/have/operation/authority", m(200, "", "null"));
        // Group 4's first tile is 视频监控; the flattened list above shows that group 0 holds two
        // tiles and groups 1 to 3 hold none.
        tile(4, 0).performClick();
        waitUntil(() -> server.last("/app/app/user/have/operation/authority") != null);
        // The click first asks the authority endpoint, passing the module id as genericId, and the
        // module's screen starts only after that answer, hence the two waits.
        assertEquals("6106", server.last("/app/app/user/have/operation/authority").query("genericId"));
        waitUntil(() -> shadowOf(apps).peekNextStartedActivity() != null);
        assertEquals(VideoMonitoringActivity.class.getName(), shadowOf(apps).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingAddsAndDeletesMyFunctionsAndTellsTheHome() {
        List<String> told = new ArrayList<>();
        // Subscribes to the "function" channel on which the screen announces that my functions
        // changed.
        new RxManager().on("function", (String s) -> told.add(s));
        apps.findViewById(R.id.my_app_edit).performClick();
        // The edit button's label switches to 完成 while editing.
        assertEquals("完成", ((TextView) apps.findViewById(R.id.my_app_edit)).getText().toString());

        server.answer("/app/app/user/new/user/function", m(200, "", "null"));
        assertEquals(View.VISIBLE, tile(0, 1).findViewById(R.id.edit).getVisibility());
        tile(0, 1).findViewById(R.id.edit).performClick(); // 安全巡查
        // The new function is sent as a JSON array with both ids as strings; userId 7 comes from
        // the logged-in user.
        assertEquals("[{\"moduleId\":\"6101\",\"userId\":\"7\"}]",
                server.await("/app/app/user/new/user/function", 5000).body());
        // After a successful add the channel gets one message and my list is fetched a second
        // time.
        waitUntil(() -> told.size() == 1 && server.all(MINE).size() == 2);

        server.answer("/app/app/user/delete/user/function", m(200, "", "null"));
        row(mine(), 0).findViewById(R.id.edit_iv).performClick();
        // The delete body carries my function's record id 11.
        assertEquals("{\"ids\":[\"11\"]}", server.await("/app/app/user/delete/user/function", 5000).body());
        waitUntil(() -> told.size() == 2);
    }

    @Test
    public void aFailedEditShowsTheServersMessage() {
        apps.findViewById(R.id.my_app_edit).performClick();
        server.answer("/app/app/user/new/user/function", m(500, "添加失败", "null"));
        tile(0, 1).findViewById(R.id.edit).performClick();
        waitForToast("添加失败");
        // A failed add shows the server's message and does not reload my list, so only the setup
        // request exists.
        assertTrue(server.all(MINE).size() == 1);
    }
}

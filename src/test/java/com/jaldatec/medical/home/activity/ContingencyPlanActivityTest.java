/*
 * Tests the emergency drill plan screens against the stub server. details() answers the plan list
 * and the plan info built by plan(), opens plan 5 from the list and waits until the details screen
 * has the plan. tile() then triggers grid tiles by their two title lines. The tests cover who may
 * start or stop a drill, which tiles wait for a running drill, the pages each tile opens, and the
 * broadcast popup's playback, shouting and preview. MyAppliction's static terminal is reset before
 * each test and the audio thread is stopped after each one, so one test's state does not reach the
 * next.
 */
package com.jaldatec.medical.home.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.Chronometer;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrania.securityenterprise.ui.home.activity.contingency.ContingencyPlanRecordActivity;
import com.dalrania.securityenterprise.ui.home.activity.contingency.ContingencyPlanTeamActivity;
import com.dalrania.securityenterprise.ui.home.activity.contingency.ContingencyPlanVideoActivity;
import com.jaldatec.medical.MyAppliction;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.ButtomDialog;
import com.jaldatec.medical.Utils.aduioutils.AudioRecordUtils;
import com.jaldatec.medical.activity.LiveListActivity;
import com.jaldatec.medical.bean.TerminalEntity;
import com.jaldatec.medical.home.fragment.Radio1Fragment;
import com.jaldatec.medical.home.fragment.Shout1Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

import harness.AppTest;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContingencyPlanActivityTest extends AppTest {
    /**
     * Path prefix shared by all the endpoints answered here.
     */
    static final String M = "/app/app/";

    /** A drill plan led by user 7 (the logged-in user) when director is 7. */
    public static String plan(int status, int director) {
        // recordId 31 becomes the drill record for logged actions; each list holds one entry
        // (route image, voice 11 in catalog 21, team member, camera, device, file), so each
        // sub-page shows exactly one row.
        return "{\"drillPlanDetails\":{\"recordId\":31,\"directName\":\"张三\",\"viceDirectName\":\"李四\",\"status\":" + status
                + ",\"openTime\":0,\"directId\":" + director + ",\"viceDirectId\":9},"
                + "\"safeDrillPlanRoute\":[{\"safeDrillRoute\":{\"img\":\"route/1.png\",\"name\":\"东门\"}}],"
                + "\"safeDrillPlanVoice\":[{\"safeVoice\":{\"id\":11,\"audioUrl\":\"v/1.mp3\",\"voiceName\":\"火警\",\"voiceType\":1,\"catalogId\":21}}],"
                + "\"userInfo\":[{\"userName\":\"王五\",\"userPhone\":\"13900000001\"}],"
                + "\"safeDrillPlanMonitor\":[{\"safeMonitor\":{\"monitorName\":\"东门\"},\"safeMonitorLiveHik\":{\"hls\":\"http://127.0.0.1:9/a.m3u8\"}}],"
                + "\"safeDrillPlanDevice\":[{\"safeDrillDevice\":{\"name\":\"灭火器\",\"amount\":\"10\",\"position\":\"一楼\"}}],"
                + "\"safeDrillPlanFile\":[{\"safeDrillFile\":{\"name\":\"预案.pdf\",\"fileUrl\":\"docs/plan.pdf\"}}]}";
    }

    @Before
    public void setUp() {
        loggedIn();
        // A terminal picked in one test would otherwise let a later test's play button skip the
        // terminal screen.
        MyAppliction.terminal = null;
    }

    @After
    public void stopAudio() {
        // Stops the audio thread that shouting can start, so it does not run into the next test.
        AudioRecordUtils.getInstance().stopThread();
    }

    /** Opens plan 5 from the plan list, as the 6105 module does. */
    PlanDetailsActivity details(int status, int director) {
        // The plan list has one plan, id 5, which the info request and later requests must carry.
        server.answer(M + "safe/iot/drill/plans", m(200, "ok", "{\"list\":[{\"id\":5,\"title\":\"消防演练\",\"directName\":\"张三\",\"viceDirectName\":\"李四\"}]}"));
        server.answer(M + "safe/iot/drill/plan/info", m(200, "ok", plan(status, director)));
        ContingencyPlanActivity list = start(ContingencyPlanActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Waits until the single row is bound and has its title view, so the click reaches a real
        // item.
        waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null
                && rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titles) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        PlanDetailsActivity activity = follow(list, PlanDetailsActivity.class);
        waitUntil(() -> activity.getPbean().getData() != null);
        return activity;
    }

    /** Taps the tile with that title and second line. */
    static void tile(PlanDetailsActivity activity, String title, String titles) {
        // Matches both lines because several tiles share a first line such as 应急演练; the adapter's
        // listener is called directly with a null view, and a missing tile fails the test.
        for (int i = 0; i < activity.getGridAdapter().getData().size(); i++) {
            if (activity.getGridAdapter().getData().get(i).getTitle().equals(title)
                    && activity.getGridAdapter().getData().get(i).getTitles().equals(titles)) {
                activity.getGridAdapter().getOnItemClickListener().onItemClick(activity.getGridAdapter(), null, i);
                return;
            }
        }
        throw new AssertionError("no tile " + title + titles);
    }

    static String tileTitle(PlanDetailsActivity activity) {
        // Position 7 is treated as the start/stop tile, whose title shows the drill state.
        return activity.getGridAdapter().getData().get(7).getTitle();
    }

    @Test
    public void J115_aPlanOfTheListShowsItsDirectorsAndState() {
        // Status 1 means the drill is running, so the tile offers 立即停止; the plan's recordId 31 is
        // kept in MyAppliction.recordId.
        PlanDetailsActivity activity = details(1, 7);
        StubServer.Request list = server.last(M + "safe/iot/drill/plans");
        assertEquals("3", list.query("schoolId"));
        assertEquals("1", list.query("pageNum"));
        assertEquals("5", server.last(M + "safe/iot/drill/plan/info").query("id"));
        assertEquals("消防演练", ((TextView) activity.findViewById(R.id.titles)).getText().toString());
        assertEquals("总指挥：张三", ((TextView) activity.findViewById(R.id.name1)).getText().toString());
        assertEquals("副指挥：李四", ((TextView) activity.findViewById(R.id.name2)).getText().toString());
        assertEquals("立即停止", tileTitle(activity));
        assertEquals(31, MyAppliction.recordId);
    }

    @Test
    public void J116_startIsRefusedToOthersAndRunsTheDrillForTheDirector() {
        // Director 8 is not the logged-in user 7, so start is refused and the tile stays
        // unchanged.
        PlanDetailsActivity other = details(0, 8);
        tile(other, "立即启动", "");
        assertEquals("操作无权限", toast());
        assertEquals("立即启动", tileTitle(other));

        server.answer(M + "safe/iot/drill/plan/record/add", m(200, "启动成功", "null"));
        server.answer(M + "safe/iot/drill/plan/status/edit", m(200, "ok", "null"));
        PlanDetailsActivity activity = details(0, 7);
        tile(activity, "立即启动", "");
        // Starting adds a record and then sets the status; waiting for the second request and
        // draining the looper lets the tile update before it is read.
        waitUntil(() -> server.last(M + "safe/iot/drill/plan/status/edit") != null);
        idle();
        assertEquals("7", server.last(M + "safe/iot/drill/plan/record/add").query("opener"));
        assertEquals("5", server.last(M + "safe/iot/drill/plan/record/add").query("drillPlanId"));
        assertEquals("1", server.last(M + "safe/iot/drill/plan/status/edit").query("status"));
        assertEquals("立即停止", tileTitle(activity));
    }

    @Test
    public void J117_stopEndsTheDrillAndLogsItsEnd() {
        // The edit returns 32, the record id that the end log below must carry instead of the
        // plan's 31.
        server.answer(M + "safe/iot/drill/plan/record/edit", m(200, "ok", "32"));
        server.answer(M + "safe/iot/drill/plan/status/edit", m(200, "ok", "null"));
        server.answer(M + "safe/iot/drill/plan/record/content/add", m(200, "已记录", "null"));
        PlanDetailsActivity activity = details(1, 7);
        tile(activity, "立即停止", "");
        waitForToast("已记录");
        assertEquals("0", server.last(M + "safe/iot/drill/plan/status/edit").query("status"));
        StubServer.Request content = server.last(M + "safe/iot/drill/plan/record/content/add");
        assertEquals("4", content.query("type"));
        assertEquals("32", content.query("recordId"));
        // The end log is type 4 and names the director, followed by 演练结束.
        assertEquals("张三 演练结束", content.query("operate"));
        // Stopping resets the drill timer to 00:00:00.
        assertEquals("00:00:00", ((Chronometer) activity.findViewById(R.id.chronometer)).getText().toString());
    }

    @Test
    public void J118_theRouteDialogShowsTheRouteImages() {
        PlanDetailsActivity activity = details(0, 7);
        tile(activity, "紧急疏散", "路线图");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ButtomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Route images are loaded from the server's /uploads/ path plus the route's img value.
        assertEquals(server.getUrl() + "/uploads/route/1.png", activity.getImageInfoList().get(0).getOriginUrl());
    }

    @Test
    public void J119_J120_liveAndBroadcastWaitForTheStart() {
        // With status 0 the live and broadcast tiles refuse and ask for the drill to be started
        // first.
        PlanDetailsActivity stopped = details(0, 7);
        tile(stopped, "应急演练", "直播");
        assertEquals("请先点击立即启动,启动预案", toast());
        tile(stopped, "应急广播", "喊话");
        assertEquals("请先点击立即启动,启动预案", toast());

        PlanDetailsActivity running = details(1, 7);
        tile(running, "应急演练", "直播");
        Intent live = shadowOf(running).getNextStartedActivity();
        assertEquals(LiveListActivity.class.getName(), live.getComponent().getClassName());
        // The live list receives the plan id as the string extra "ids".
        assertEquals("5", live.getStringExtra("ids"));
    }

    @Test
    public void J121_teamCamerasEquipmentDocumentsAndRecordsOpenWithThePlan() {
        PlanDetailsActivity activity = details(0, 7);
        tile(activity, "应急队伍", "");
        // Team and camera pages come from the shared UI module, so their list ids come from that
        // module's R class; each shows the plan's one entry.
        RecyclerView team = follow(activity, ContingencyPlanTeamActivity.class).findViewById(com.dalrania.securityenterprise.R.id.recyclerView);
        assertEquals(1, team.getAdapter().getItemCount());
        tile(activity, "应急监控", "");
        RecyclerView cameras = follow(activity, ContingencyPlanVideoActivity.class).findViewById(com.dalrania.securityenterprise.R.id.recyclerView);
        assertEquals(1, cameras.getAdapter().getItemCount());
        tile(activity, "应急演练", "器材");
        RecyclerView devices = follow(activity, MachineActivity.class).findViewById(R.id.recyclerview);
        waitUntil(() -> devices.findViewHolderForAdapterPosition(0) != null);
        assertEquals("器材名称：灭火器", ((TextView) devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.names)).getText().toString());
        tile(activity, "应急演练", "文件");
        RecyclerView papers = follow(activity, PaperActivity.class).findViewById(R.id.recyclerview);
        waitUntil(() -> papers.findViewHolderForAdapterPosition(0) != null);
        assertEquals("预案.pdf", ((TextView) papers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titles)).getText().toString());

        // durationTime is in seconds: 3725 = 1 h + 2 min + 5 s, shown as 01:02:05.
        server.answer(M + "safe/iot/drill/plan/record", m(200, "ok", "{\"list\":[{\"openTime\":1700000000,\"durationTime\":3725}]}"));
        activity.findViewById(R.id.record).performClick();
        ContingencyPlanRecordActivity records = follow(activity, ContingencyPlanRecordActivity.class);
        assertEquals("5", server.await(M + "safe/iot/drill/plan/record", 5000).query("drillPlanId"));
        RecyclerView rows = records.findViewById(com.dalrania.securityenterprise.R.id.recyclerView);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("01:02:05", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.times)).getText().toString());
    }

    private static <T extends Fragment> T fragment(PlanDetailsActivity activity, Class<T> type) {
        // Waits until a fragment of the type exists and has a view, then returns the first such
        // fragment.
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void J120_J122_J123_theDrillBroadcastPopupPlaysThePlanAudioAndShouts() {
        server.answer(M + "safe/iot/voice/file/session/create", m(200, "ok", "\"s9\""));
        server.answer(M + "safe/iot//voice/file/session/set/prog", m(200, "ok", "null"));
        server.answer(M + "safe/iot/drill/plan/record/content/add", m(200, "ok", "null"));
        // Answers the real-time shout start that the shout page calls.
        server.answer(M + "safe/iot/voice/real/paly/start", m(200, "ok", "{\"sId\":\"42\",\"ip\":\"127.0.0.1\",\"port\":\"9\"}"));
        PlanDetailsActivity activity = details(1, 7);
        tile(activity, "应急广播", "喊话");
        View radio = fragment(activity, Radio1Fragment.class).getView();
        ListView list = radio.findViewById(R.id.radio_lv);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        TerminalEntity.DataBean area = new TerminalEntity.DataBean();
        area.setAreaName("操场");
        // Setting the shared terminal area list updates the popup's area label once the looper
        // runs.
        MyAppliction.terminalBeans.set(Collections.singletonList(area));
        idle();
        assertEquals("操场", ((TextView) radio.getRootView().findViewById(R.id.pop_shout_tv2)).getText().toString());

        // With no terminal chosen, play opens TerminalActivity instead of playing.
        radio.findViewById(R.id.radio_play_ll).performClick();
        assertEquals(TerminalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A chosen terminal plus a selected voice lets the next play request go through.
        MyAppliction.terminal = new String[]{"3"};
        list.performItemClick(null, 0, 0);
        try {
            Thread.sleep(650); // the button ignores a second tap within 600 ms
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        radio.findViewById(R.id.radio_play_ll).performClick();
        waitForToast("播放成功");
        // The session is created with the selected voice's id, 11, as catalogId, not its catalogId
        // 21.
        assertEquals("11", server.last(M + "safe/iot/voice/file/session/create").query("catalogId"));
        waitUntil(() -> server.last(M + "safe/iot/drill/plan/record/content/add") != null);
        // The play log names the director and the voice, and is filed under the plan's record 31.
        assertEquals("张三 播放了一次应急广播 火警", server.last(M + "safe/iot/drill/plan/record/content/add").query("operate"));
        assertEquals("31", server.last(M + "safe/iot/drill/plan/record/content/add").query("recordId"));

        ViewParent pager = radio.getParent();
        // Walks up from the radio page to the enclosing ViewPager2 and switches it to page 1, the
        // shout page.
        while (!(pager instanceof ViewPager2)) {
            pager = pager.getParent();
        }
        ((ViewPager2) pager).setCurrentItem(1);
        // Clears the recorded requests so the wait below only sees the shout's own log.
        server.clear();
        fragment(activity, Shout1Fragment.class).getView().findViewById(R.id.talking).performClick();
        waitUntil(() -> server.last(M + "safe/iot/drill/plan/record/content/add") != null);
        assertEquals("张三 播放了一次应急喊话", server.last(M + "safe/iot/drill/plan/record/content/add").query("operate"));
        // While shouting, the button's label turns to 结束喊话.
        assertEquals("结束喊话", ((TextView) fragment(activity, Shout1Fragment.class).getView().findViewById(R.id.talking)).getText().toString());
    }

    @Test
    public void aFinishedPreviewOfThePlanAudioPlaysAgainOnANewPlayer() throws Exception {
        // Registers a 5000 ms clip at the voice's URL so the shadow media player can prepare and
        // finish it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.getUrl() + "/uploads/v/1.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        PlanDetailsActivity activity = details(1, 7);
        tile(activity, "应急广播", "喊话");
        Radio1Fragment radio = fragment(activity, Radio1Fragment.class);
        ListView list = radio.getView().findViewById(R.id.radio_lv);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        radio.getView().findViewById(R.id.radio_try_ll).performClick();
        idle();
        TextView label = radio.getView().findViewById(R.id.radio_try_tv);
        assertEquals("试听中", label.getText().toString());
        // Keeps the player used for the first preview to check its state after the replay.
        MediaPlayer first = ReflectionHelpers.getField(radio, "mediaPlayer");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the preview plays to its end
        assertEquals("试听", label.getText().toString());
        Thread.sleep(650); // the label ignores a second tap within 600 ms
        radio.getView().findViewById(R.id.radio_try_ll).performClick();
        idle();
        // Replaying must release the finished player, which puts it in the END state, and use a
        // new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void aRefusedStartDoesNotChangeThePlanState() {
        // A 500 answer to the record request shows the server's message and no status change is
        // sent.
        server.answer(M + "safe/iot/drill/plan/record/add", m(500, "预案已在进行", "null"));
        PlanDetailsActivity activity = details(0, 7);
        tile(activity, "立即启动", "");
        waitForToast("预案已在进行");
        assertEquals(null, server.last(M + "safe/iot/drill/plan/status/edit"));
    }
}

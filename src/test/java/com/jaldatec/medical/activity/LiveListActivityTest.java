/*
 * Exercises the drill live-stream screens. The stream list is fetched for the school and drill
 * plan. A row opens the player with that stream's rtmp URL. Starting a push records a drill-plan
 * entry and opens the push screen. A player that cannot connect shows a toast and restarts itself
 * with the same URL. setUp logs in and sets MyAppliction.recordId to 31, the value the push record
 * must carry.
 */
package com.jaldatec.medical.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldatec.medical.MyAppliction;
import com.jaldatec.medical.R;

import org.junit.Before;
import org.junit.Test;

import java.net.ServerSocket;

import harness.AppTest;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveListActivityTest extends AppTest {
    private static final String M = "/app/app/";

    @Before
    public void setUp() {
        loggedIn();
        MyAppliction.recordId = 31;
    }

    /** The live list as the running drill plan 5 opens it. */
    private LiveListActivity open() {
        // The "ids" extra becomes drillPlanId, and "title" is the screen title.
        return start(LiveListActivity.class, new Intent().putExtra("ids", "5").putExtra("title", "应急演练"));
    }

    @Test
    public void J058_J059_theDrillStreamsAreListedAndOneIsWatched() {
        server.answer(M + "safe/iot/live/list", m(200, "ok", "[{\"liveName\":\"操场\",\"rtmpPlayUrl\":\"rtmp://127.0.0.1:1935/live/a\"}]"));
        LiveListActivity activity = open();
        // Await blocks for up to 5000 ms for the first list request, because the activity sends it
        // after it starts.
        StubServer.Request r = server.await(M + "safe/iot/live/list", 5000);
        assertEquals("3", r.query("schoolId"));
        assertEquals("5", r.query("drillPlanId"));
        RecyclerView rows = activity.findViewById(R.id.live_rl);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("操场", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titles)).getText().toString());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        VideoPlaybackActivity player = follow(activity, VideoPlaybackActivity.class);
        assertEquals("操场", ((TextView) player.findViewById(R.id.vid_title)).getText().toString());
        assertEquals("rtmp://127.0.0.1:1935/live/a", player.getIntent().getStringExtra("Url"));
    }

    @Test
    public void J060_aLivePushStartsWithItsRecord() {
        server.answer(M + "safe/iot/live/list", m(200, "ok", "[]"));
        // The push URL comes back as a JSON string and is shown as-is on the push screen.
        server.answer(M + "safe/iot/live/start", m(200, "ok", "\"rtmp://127.0.0.1:1935/push/5\""));
        server.answer(M + "safe/iot/drill/plan/record/content/add", m(200, "ok", "null"));
        LiveListActivity activity = open();
        activity.findViewById(R.id.start_bt).performClick();
        // The record is posted after the push starts, so waiting for it also covers the start
        // call.
        waitUntil(() -> server.last(M + "safe/iot/drill/plan/record/content/add") != null);
        assertEquals("7", server.last(M + "safe/iot/live/start").query("userId"));
        StubServer.Request record = server.last(M + "safe/iot/drill/plan/record/content/add");
        // type 3 and recordId 31 come from the running record set in setUp. The operate text is
        // the user's name followed by the publishing phrase.
        assertEquals("3", record.query("type"));
        assertEquals("31", record.query("recordId"));
        assertEquals("张三 发布了一个演练直播", record.query("operate"));
        PushFlowActivity push = follow(activity, PushFlowActivity.class);
        assertEquals("正在直播", ((TextView) push.findViewById(R.id.titles)).getText().toString());
        assertEquals("rtmp://127.0.0.1:1935/push/5", ((TextView) push.findViewById(R.id.push_url)).getText().toString());
    }

    @Test
    public void J061_aStreamThatCannotBeReachedIsRetried() throws Exception {
        int closed;
        // Binding to port 0 takes a free port, and closing it leaves that port with no listener,
        // so the player's connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Intent intent = new Intent().putExtra("Url", "rtmp://127.0.0.1:" + closed + "/live/a").putExtra("titles", "操场");
        VideoPlaybackActivity player = start(VideoPlaybackActivity.class, intent);
        waitUntil(player::isFinishing);
        assertEquals("播放失败", toast());
        // On failure the player opens a fresh VideoPlaybackActivity with the same URL.
        Intent again = shadowOf(player).getNextStartedActivity();
        assertEquals(VideoPlaybackActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getStringExtra("Url").endsWith(closed + "/live/a"));
    }
}

/*
 * Checks the live-stream screen, launched with a name and a loopback HLS URL on a port the test
 * controls. An open port lets the player connect and hide its progress, while a closed one makes
 * playback fail and the screen close. The capture buttons start the projection service, ask for
 * consent, and report failure when consent is refused.
 */
package com.dalrania.securityenterprise.ui.home.activity.monitoring;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.utils.mediarecords.MediaProjectionHelper;
import com.dalrania.securityenterprise.utils.mediarecords.MediaProjectionService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.net.ServerSocket;
import java.time.Duration;

import harness.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MonitoringPlayActivityTest extends AppTest {

    /**
     * Builds the launch intent, where only the port varies, and whether a socket listens on that
     * port decides if the player connects.
     */
    private static Intent stream(int port) {
        return new Intent().putExtra("name", "东门").putExtra("url", "http://127.0.0.1:" + port + "/live/a.m3u8");
    }

    private static MonitoringPlayActivity play(int port) {
        return start(MonitoringPlayActivity.class, stream(port));
    }

    @Test
    public void J039_theStreamPlaysOnceConnected() throws Exception {
        // The socket stays open for the whole block, so the system accepts the connection even
        // though no data is ever served.
        try (ServerSocket stream = new ServerSocket(0)) {
            MonitoringPlayActivity activity = play(stream.getLocalPort());
            waitUntil(() -> activity.findViewById(R.id.video_progress).getVisibility() == View.GONE);
            // Tapping the video hides both the title and the live controls.
            activity.findViewById(R.id.video_view).performClick();
            assertEquals(View.GONE, activity.findViewById(R.id.video_title).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.live_ll).getVisibility());
            idle(); // lets ButterKnife take clicks again (its click guard is shared by all screens)
        }
    }

    @Test
    public void J039_aPlayerErrorClosesTheScreen() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            // Binding port 0 yields a free port, and closing the socket leaves nothing listening
            // there, so any connection to it is refused.
            closed = socket.getLocalPort();
        }
        // Built with a controller rather than start so the test can drive pause, stop and destroy
        // itself afterwards.
        ActivityController<MonitoringPlayActivity> screen =
                Robolectric.buildActivity(MonitoringPlayActivity.class, stream(closed)).setup();
        waitUntil(screen.get()::isFinishing);
        assertEquals("播放失败", toast());
        screen.pause().stop().destroy(); // the screen goes away without a crash
    }

    @Test
    public void J040_J041_captureAsksForTheScreenAndFailsWhenRefused() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Application app = ApplicationProvider.getApplicationContext();
        // Granted first so that no permission request stands between the click and the capture
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // A closed port is enough here, because capture is under test and playback is not.
        MonitoringPlayActivity activity = play(closed);
        activity.findViewById(R.id.live_photo).performClick();
        assertEquals(MediaProjectionService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaProjectionHelper.REQUEST_CODE, consent.requestCode);
        // Refusing consent with no data ends in a screenshot-failed toast once the main looper has
        // run for two seconds.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("截屏失败", toast());

        idle();
        activity.findViewById(R.id.live_video).performClick();
        // With consent already refused, the record button shows a recording-failed toast.
        assertEquals("录制失败", toast());
        idle();
    }
}

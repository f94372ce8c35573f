/*
 * Exercises the broadcast screen, whose pager pages are the shout, radio, recording and written
 * fragments, plus the terminal and sensitive-word screens, against the stub server. setUp logs in
 * and clears the static MyAppliction.terminal, the chosen terminal ids that the send requests
 * read, so a test has no terminal unless it sets one. stopAudio stops the shared AudioRecordUtils
 * recording thread after each test so a live recording cannot outlast it. page() waits until the
 * pager has created a fragment and its view before the test touches it. Audio is faked with
 * ShadowAudioRecord and ShadowMediaPlayer, and the 650 ms sleeps step past the 600 ms guard
 * against a repeated tap.
 */
package com.jaldatec.medical.home.activity;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.jaldatec.medical.MyAppliction;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.aduioutils.AudioRecordUtils;
import com.jaldatec.medical.home.fragment.RadioFragment;
import com.jaldatec.medical.home.fragment.RecordingFragment;
import com.jaldatec.medical.home.fragment.ShoutFragment;
import com.jaldatec.medical.home.fragment.WrittenFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Arrays;

import harness.AppTest;
import stubs.server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ShoutingActivityTest extends AppTest {
    private static final String M = "/app/app/";

    @Before
    public void setUp() {
        loggedIn();
        // MyAppliction.terminal is static and survives between tests, so it is reset here.
        MyAppliction.terminal = null;
    }

    @After
    public void stopAudio() {
        AudioRecordUtils.getInstance().stopThread();
    }

    /** The page fragment of that type, once the pager has created it. */
    static <T extends Fragment> T page(ShoutingActivity activity, Class<T> type) {
        // A fragment can exist before its view does, so both are waited for; find is called again
        // on return because the lambda cannot hand its result out.
        waitUntil(() -> find(activity, type) != null && find(activity, type).getView() != null);
        return find(activity, type);
    }

    /**
     * Returns the first fragment of the given type among the activity's fragments, or null when
     * the pager has not made one.
     */
    private static <T extends Fragment> T find(ShoutingActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void J099_tabsSwitchThePages() {
        ShoutingActivity activity = start(ShoutingActivity.class);
        ViewPager2 pager = activity.findViewById(R.id.shouting_vp);
        activity.findViewById(R.id.shouting_written).performClick();
        // The written tab selects page 3 and the radio tab page 1, and the selected tab's text
        // turns white.
        assertEquals(3, pager.getCurrentItem());
        activity.findViewById(R.id.shouting_radio).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.white),
                ((TextView) activity.findViewById(R.id.shouting_radio)).getCurrentTextColor());
    }

    @Test
    public void J100_J114_chosenTerminalsReachTheShoutPages() {
        // Two areas whose areaNum values, 3 and 5, become the chosen terminal ids.
        server.answer(M + "safe/iot/voice/partition/info", m(200, "ok",
                "[{\"areaName\":\"操场\",\"areaNum\":\"3\"},{\"areaName\":\"食堂\",\"areaNum\":\"5\"}]"));
        ShoutingActivity shouting = start(ShoutingActivity.class);
        shouting.findViewById(R.id.terminal).performClick();
        TerminalActivity activity = follow(shouting, TerminalActivity.class);
        assertEquals("3", server.await(M + "safe/iot/voice/partition/info", 5000).query("schoolId"));
        ListView list = activity.findViewById(R.id.terminal_lv);
        // The list is filled from a reply that arrives off the main thread, so the test polls for
        // both rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // Checking all and then confirming with the terminal button stores every areaNum in list
        // order, {"3", "5"}, along with the area beans.
        activity.findViewById(R.id.terminal_checkall).performClick();
        activity.findViewById(R.id.terminal).performClick();
        assertArrayEquals(new String[]{"3", "5"}, MyAppliction.terminal);
        assertEquals("操场", MyAppliction.terminalBeans.get().get(0).getAreaName());

        activity.findViewById(R.id.terminal_checkall).performClick(); // none again
        // Tapping row 1's view selects only 食堂, so confirming now stores {"5"}.
        list.getAdapter().getView(1, null, list).performClick();
        activity.findViewById(R.id.terminal).performClick();
        assertArrayEquals(new String[]{"5"}, MyAppliction.terminal);
    }

    @Test
    public void J101_shoutWithoutTerminalOpensTheTerminalScreen() {
        ShoutingActivity activity = start(ShoutingActivity.class);
        // With no terminal chosen, talking shows a toast and starts the terminal screen instead of
        // a shout.
        page(activity, ShoutFragment.class).getView().findViewById(R.id.talking).performClick();
        assertEquals("请先选择终端", toast());
        assertEquals(TerminalActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void J101_pushToTalkStreamsTheMicrophoneToTheVoiceServer() throws Exception {
        // The microphone source fills each read with byte 7 and reports the full size; the 20 ms
        // sleep paces the recording loop rather than letting it spin.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                Arrays.fill(data, offset, offset + size, (byte) 7);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        MyAppliction.terminal = new String[]{"3", "5"};
        // A loopback UDP socket on a system-chosen port receives the audio; its port goes into the
        // start reply, so the app sends its packets there.
        try (DatagramSocket voice = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            voice.setSoTimeout(5000);
            server.answer(M + "safe/iot/voice/real/paly/start", m(200, "ok",
                    "{\"sId\":\"42\",\"ip\":\"127.0.0.1\",\"port\":\"" + voice.getLocalPort() + "\"}"));
            server.answer(M + "safe/iot/voice/real/paly/stop", m(200, "ok", "null"));
            ShoutingActivity activity = start(ShoutingActivity.class);
            TextView talking = page(activity, ShoutFragment.class).getView().findViewById(R.id.talking);
            talking.performClick();
            waitUntil(() -> "结束喊话".contentEquals(talking.getText()));
            // Each chosen terminal is sent as its own tids parameter, and the stream is announced
            // at a 22050 Hz sample rate.
            assertEquals(Arrays.asList("3", "5"), server.last(M + "safe/iot/voice/real/paly/start").queryAll("tids"));
            assertEquals("22050", server.last(M + "safe/iot/voice/real/paly/start").query("audioSampleRate"));

            DatagramPacket packet = new DatagramPacket(new byte[8192], 8192);
            voice.receive(packet);
            // Each packet opens with the session id 42 from the start reply as a big-endian 4-byte
            // int, ByteBuffer's default order, followed by the audio bytes, the first of which is
            // 7 from the fake source.
            assertEquals(42, ByteBuffer.wrap(packet.getData()).getInt());
            assertEquals(7, packet.getData()[4]);

            Thread.sleep(650); // the button ignores a second tap within 600 ms
            talking.performClick();
            waitUntil(() -> "开始喊话".contentEquals(talking.getText()));
            // Stopping sends the same session id 42 to the stop endpoint.
            assertEquals("42", server.last(M + "safe/iot/voice/real/paly/stop").query("sId"));
            Thread.sleep(200);
            // A shorter timeout makes the drain below end 300 ms after the last packet.
            voice.setSoTimeout(300);
            try {
                while (true) {
                    voice.receive(packet); // drain what was sent before the stop
                }
            } catch (java.net.SocketTimeoutException stopped) {
                // nothing more arrives once stopped
            }
        } finally {
            // Clearing in finally keeps the fake microphone from reaching later tests even when an
            // assertion fails.
            ShadowAudioRecord.clearSource();
        }
    }

    @Test
    public void J102_J104_J105_programsPlayAtTheChosenVolumeAndStop() {
        // Each program's id differs from its catalogId: the session is created with id 12, while
        // set/prog receives catalogId 22.
        server.answer(M + "safe/iot/voice/system", m(200, "ok", "[{\"id\":11,\"voiceName\":\"火警\",\"audioUrl\":\"v/1.mp3\",\"catalogId\":21},"
                + "{\"id\":12,\"voiceName\":\"地震\",\"audioUrl\":\"v/2.mp3\",\"catalogId\":22}]"));
        server.answer(M + "safe/iot/voice/file/session/create", m(200, "ok", "\"s9\""));
        // Registered with the double slash, matching the path the app requests.
        server.answer(M + "safe/iot//voice/file/session/set/prog", m(200, "ok", "null"));
        server.answer(M + "safe/iot/voice/file/session/set/stat", m(200, "ok", "null"));
        server.answer(M + "safe/iot/voice/file/session/destory", m(200, "ok", "null"));
        MyAppliction.terminal = new String[]{"3"};
        View page = page(start(ShoutingActivity.class), RadioFragment.class).getView();
        ListView list = page.findViewById(R.id.radio_lv);
        TextView title = page.findViewById(R.id.radio_title);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The title shows the first program until another row is tapped.
        assertEquals("火警", title.getText().toString());
        list.performItemClick(null, 1, 1);
        assertEquals("地震", title.getText().toString());
        SeekBar volume = page.findViewById(R.id.radio_seekbar);
        volume.setProgress(80);
        // The volume is read only when tracking stops, so the listener is called directly after
        // setProgress.
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);

        page.findViewById(R.id.radio_play_ll).performClick();
        waitForToast("播放成功");
        StubServer.Request create = server.last(M + "safe/iot/voice/file/session/create");
        // The session is created with program id 12, volume 80 and terminal 3; its reply s9 is
        // then used as sId for set/prog.
        assertEquals(Arrays.asList("12", "80", "3"), Arrays.asList(create.query("catalogId"), create.query("vol"), create.query("tids")));
        assertEquals("s9", server.last(M + "safe/iot//voice/file/session/set/prog").query("sId"));
        assertEquals("22", server.last(M + "safe/iot//voice/file/session/set/prog").query("catalogId"));

        page.findViewById(R.id.radio_stop_ll).performClick();
        waitForToast("广播已停止");
        // Stopping sets status 0 and then destroys session s9.
        assertEquals("0", server.last(M + "safe/iot/voice/file/session/set/stat").query("status"));
        assertEquals("s9", server.last(M + "safe/iot/voice/file/session/destory").query("sId"));
    }

    @Test
    public void J103_aProgramIsPreviewedLocally() throws Exception {
        server.answer(M + "safe/iot/voice/system", m(200, "ok", "[{\"id\":11,\"voiceName\":\"火警\",\"audioUrl\":\"v/1.mp3\",\"catalogId\":21}]"));
        // The preview plays from the server URL plus /uploads/ and the program's audioUrl; the
        // media info gives it a 5000 ms length so the shadow player can reach its end.
        String url = server.getUrl() + "/uploads/v/1.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        RadioFragment radio = page(start(ShoutingActivity.class), RadioFragment.class);
        View page = radio.getView();
        ListView list = page.findViewById(R.id.radio_lv);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        page.findViewById(R.id.radio_try_ll).performClick();
        idle();
        assertEquals("开始播放", toast());
        TextView label = page.findViewById(R.id.radio_try_tv);
        assertEquals("试听中", label.getText().toString());

        // The player is read by reflection so its release can be checked after the next preview.
        MediaPlayer first = ReflectionHelpers.getField(radio, "mediaPlayer");
        // Six seconds pass the 5000 ms length, so completion fires and the label returns to 试听.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the preview plays to its end
        assertEquals("试听", label.getText().toString());
        Thread.sleep(650); // the label ignores a second tap within 600 ms
        page.findViewById(R.id.radio_try_ll).performClick();
        idle();
        assertEquals("试听中", label.getText().toString());
        // The second preview uses a new player, and the finished one has been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState()); // the finished player is released
    }

    @Test
    public void J106_J107_J108_J109_aRecordingIsMadePlayedUploadedAndListed() throws Exception {
        server.answer(M + "safe/iot/voice/sound/recording", m(200, "ok", "[]"));
        RecordingFragment recording = page(start(ShoutingActivity.class), RecordingFragment.class);
        View page = recording.getView();
        // The school id is sent under the name shcoolId.
        assertEquals("3", server.await(M + "safe/iot/voice/sound/recording", 5000).query("shcoolId"));
        // The first tap starts recording and disables upload; the second, past the tap guard,
        // stops it and leaves exactly one file in Recordings.
        page.findViewById(R.id.recording_voice).performClick();
        assertEquals(false, page.findViewById(R.id.recording_emergency).isEnabled());
        Thread.sleep(650);
        page.findViewById(R.id.recording_voice).performClick();
        File[] made = ApplicationProvider.getApplicationContext().getExternalFilesDir("Recordings").listFiles();
        assertEquals(1, made.length);
        String name = made[0].getName();

        // A 1000 ms length lets the recording finish within the two seconds idled below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(made[0].getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        page.findViewById(R.id.recording_play).performClick();
        idle();
        assertEquals("开始播放", toast());
        MediaPlayer first = ReflectionHelpers.getField(recording, "mediaPlayer");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the recording plays to its end
        Thread.sleep(650);
        page.findViewById(R.id.recording_play).performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState()); // played again on a new player

        // The upload reply maps the file name to its stored path, which is then sent as fileUrl to
        // recording/add before the list reloads with one entry.
        server.answer(M + "file/upload", m(200, "ok", "{\"" + name + "\":\"voice/" + name + "\"}"));
        server.answer(M + "safe/iot/voice/sound/recording/add", m(200, "ok", "null"));
        server.answer(M + "safe/iot/voice/sound/recording", m(200, "ok", "[{\"fileId\":\"8\",\"fileName\":\"录音1\",\"fileUrl\":\"voice/" + name + "\"}]"));
        page.findViewById(R.id.recording_emergency).performClick();
        waitForToast("上传成功");
        assertEquals(name, server.last(M + "file/upload").file("file").fileName);
        assertEquals("voice/" + name, server.last(M + "safe/iot/voice/sound/recording/add").query("fileUrl"));
        ListView list = page.findViewById(R.id.recording_lv);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    @Test
    public void J110_aStoredRecordingIsPlayedToTerminalsRenamedAndDeleted() {
        server.answer(M + "safe/iot/voice/sound/recording", m(200, "ok", "[{\"fileId\":\"8\",\"fileName\":\"录音1\",\"fileUrl\":\"voice/a.m4a\"}]"));
        server.answer(M + "safe/iot/voice/short/voice/speech", m(200, "ok", "\"s5\""));
        server.answer(M + "safe/iot/voice/file/session/destory", m(200, "ok", "null"));
        server.answer(M + "safe/iot/voice/sound/recording/name/edit", m(200, "ok", "null"));
        server.answer(M + "safe/iot//voice/sound/recording/del", m(200, "ok", "null"));
        MyAppliction.terminal = new String[]{"3"};
        View page = page(start(ShoutingActivity.class), RecordingFragment.class).getView();
        ListView list = page.findViewById(R.id.recording_lv);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // Tapping a row opens a dialog titled with the recording's name.
        list.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("录音1", ((TextView) dialog.findViewById(R.id.dailog_title)).getText().toString());
        dialog.findViewById(R.id.dialog_play).performClick();
        waitForToast("播放成功");
        // Playing sends the recording's fileId 8 and terminal 3; the reply s5 is the session id
        // later destroyed on cancel.
        assertEquals("8", server.last(M + "safe/iot/voice/short/voice/speech").query("fileId"));
        assertEquals("3", server.last(M + "safe/iot/voice/short/voice/speech").query("tids"));
        dialog.findViewById(R.id.dailog_cancel).performClick();
        waitForToast("播放已停止");
        assertEquals("s5", server.last(M + "safe/iot/voice/file/session/destory").query("sId"));

        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.dialog_rename_et)).setText(" 演练广播 ");
        rename.findViewById(R.id.dailog_sure).performClick();
        waitForToast("修改成功");
        assertEquals("演练广播", server.last(M + "safe/iot/voice/sound/recording/name/edit").query("fileName"));

        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete).performClick();
        waitForToast("删除成功");
        // Deleting sends the row's fileId 8.
        assertEquals("8", server.last(M + "safe/iot//voice/sound/recording/del").query("fileId"));
    }

    @Test
    public void J111_typedTextIsBroadcast() {
        server.answer(M + "safe/iot/voice/text/paly", m(200, "ok", "null"));
        MyAppliction.terminal = new String[]{"3", "5"};
        ShoutingActivity activity = start(ShoutingActivity.class);
        activity.findViewById(R.id.shouting_written).performClick();
        View page = page(activity, WrittenFragment.class).getView();
        ((EditText) page.findViewById(R.id.written_et)).setText(" 注意安全 ");
        // The counter counts the untrimmed text: a space, four characters and a space give 6 of
        // 500, while the content sent below is trimmed.
        assertEquals("6/500", ((TextView) page.findViewById(R.id.written_tv)).getText().toString());
        page.findViewById(R.id.written_play).performClick();
        waitForToast("播放成功");
        StubServer.Request r = server.last(M + "safe/iot/voice/text/paly");
        assertEquals("注意安全", r.query("content"));
        // Text goes out with targetType 2 and each terminal as its own targetIds parameter.
        assertEquals("2", r.query("targetType"));
        assertEquals(Arrays.asList("3", "5"), r.queryAll("targetIds"));
    }

    @Test
    public void repliesThatLandAfterTheScreenClosedStartNoAudio() throws Exception {
        server.answer(M + "safe/iot/voice/real/paly/start", m(200, "ok", "{\"sId\":\"42\",\"ip\":\"127.0.0.1\",\"port\":\"9\"}"));
        server.answer(M + "safe/iot/voice/text/paly", m(200, "ok", "null"));
        MyAppliction.terminal = new String[]{"3"};
        ActivityController<ShoutingActivity> screen = Robolectric.buildActivity(ShoutingActivity.class).setup();
        View shout = page(screen.get(), ShoutFragment.class).getView();
        screen.get().findViewById(R.id.shouting_written).performClick();
        View written = page(screen.get(), WrittenFragment.class).getView();
        ((EditText) written.findViewById(R.id.written_et)).setText("注意安全");
        synchronized (ReflectionHelpers.getField(server, "log")) { // the server holds its answers meanwhile
            // Both taps and the screen's destroy happen while the server is held, so both replies
            // reach the app only after the screen has closed.
            shout.findViewById(R.id.talking).performClick();
            written.findViewById(R.id.written_play).performClick();
            screen.pause().stop().destroy();
        }
        // The text reply still shows its toast; the point is that the late shout reply must not
        // start recording.
        waitForToast("播放成功");
        server.await(M + "safe/iot/voice/real/paly/start", 5000);
        // The sleep and idle give the late start reply time to be handled before the recording
        // thread is checked.
        Thread.sleep(300);
        idle();
        assertNull(ReflectionHelpers.getField(AudioRecordUtils.getInstance(), "thread"));
    }

    @Test
    public void J112_J113_sensitiveWordsScreen() {
        ShoutingActivity activity = start(ShoutingActivity.class);
        activity.findViewById(R.id.shouting_written).performClick();
        page(activity, WrittenFragment.class).getView().findViewById(R.id.written_sensitive).performClick();
        SensitiveActivity sensitive = follow(activity, SensitiveActivity.class);
        // The hint tells the user to separate several words with commas.
        assertEquals("多词添加,可用中文\",\"隔开（例如：法轮功，色情）",
                ((EditText) sensitive.findViewById(R.id.sensitivie_et)).getHint().toString());
    }

    @Test
    public void terminalListRefusedShowsTheServerMessage() {
        // A refused terminal list shows the server's message, and confirming then leaves no
        // terminal chosen.
        server.answer(M + "safe/iot/voice/partition/info", m(500, "无可用终端", "null"));
        TerminalActivity activity = start(TerminalActivity.class);
        waitForToast("无可用终端");
        activity.findViewById(R.id.terminal).performClick();
        assertEquals(null, MyAppliction.terminal);
    }

    @Test
    public void aRefusedShoutStartKeepsTheButtonIdle() {
        // A refused start shows the server's message and leaves the button on 开始喊话.
        server.answer(M + "safe/iot/voice/real/paly/start", m(500, "终端离线", "null"));
        MyAppliction.terminal = new String[]{"3"};
        TextView talking = page(start(ShoutingActivity.class), ShoutFragment.class).getView().findViewById(R.id.talking);
        talking.performClick();
        waitForToast("终端离线");
        assertEquals("开始喊话", talking.getText().toString());
    }

    @Test
    public void noUploadWhileANewRecordingRuns() throws Exception {
        server.answer(M + "safe/iot/voice/sound/recording", m(200, "ok", "[]"));
        View page = page(start(ShoutingActivity.class), RecordingFragment.class).getView();
        View voice = page.findViewById(R.id.recording_voice);
        // Three taps 650 ms apart start a recording, stop it and start another, so upload is
        // tapped while a recording runs.
        for (int i = 0; i < 3; i++) { // record, stop, record again
            voice.performClick();
            Thread.sleep(650);
        }
        page.findViewById(R.id.recording_emergency).performClick();
        // The sleep and idle give any upload time to be sent before the check that none was.
        Thread.sleep(300);
        idle();
        assertEquals(null, server.last(M + "file/upload"));
    }
}

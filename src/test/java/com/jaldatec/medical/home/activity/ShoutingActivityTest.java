package com.jaldatec.medical.home.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.jaldatec.medical.MyAppliction;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.fragment.ShoutFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;

import harness.AppTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ShoutingActivityTest extends AppTest {
    private static final String M = "/app/app/";

    @Before
    public void setUp() {
        loggedIn();
        MyAppliction.terminal = null;
    }

    /** The page fragment of that type, once the pager has created it. */
    static <T extends Fragment> T page(ShoutingActivity activity, Class<T> type) {
        waitUntil(() -> find(activity, type) != null && find(activity, type).getView() != null);
        return find(activity, type);
    }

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
        assertEquals(3, pager.getCurrentItem());
        activity.findViewById(R.id.shouting_radio).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.white),
                ((TextView) activity.findViewById(R.id.shouting_radio)).getCurrentTextColor());
    }

    @Test
    public void J100_J114_chosenTerminalsReachTheShoutPages() {
        server.answer(M + "safe/iot/voice/partition/info", m(200, "ok",
                "[{\"areaName\":\"操场\",\"areaNum\":\"3\"},{\"areaName\":\"食堂\",\"areaNum\":\"5\"}]"));
        ShoutingActivity shouting = start(ShoutingActivity.class);
        shouting.findViewById(R.id.terminal).performClick();
        TerminalActivity activity = follow(shouting, TerminalActivity.class);
        assertEquals("3", server.await(M + "safe/iot/voice/partition/info", 5000).query("schoolId"));
        ListView list = activity.findViewById(R.id.terminal_lv);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        activity.findViewById(R.id.terminal_checkall).performClick();
        activity.findViewById(R.id.terminal).performClick();
        assertArrayEquals(new String[]{"3", "5"}, MyAppliction.terminal);
        assertEquals("操场", MyAppliction.terminalBeans.get().get(0).getAreaName());

        activity.findViewById(R.id.terminal_checkall).performClick(); // none again
        list.getAdapter().getView(1, null, list).performClick();
        activity.findViewById(R.id.terminal).performClick();
        assertArrayEquals(new String[]{"5"}, MyAppliction.terminal);
    }

    @Test
    public void J101_shoutWithoutTerminalOpensTheTerminalScreen() {
        ShoutingActivity activity = start(ShoutingActivity.class);
        page(activity, ShoutFragment.class).getView().findViewById(R.id.talking).performClick();
        assertEquals("请先选择终端", toast());
        assertEquals(TerminalActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void J101_pushToTalkStreamsTheMicrophoneToTheVoiceServer() throws Exception {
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
        try (DatagramSocket voice = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            voice.setSoTimeout(5000);
            server.answer(M + "safe/iot/voice/real/paly/start", m(200, "ok",
                    "{\"sId\":\"42\",\"ip\":\"127.0.0.1\",\"port\":\"" + voice.getLocalPort() + "\"}"));
            server.answer(M + "safe/iot/voice/real/paly/stop", m(200, "ok", "null"));
            ShoutingActivity activity = start(ShoutingActivity.class);
            TextView talking = page(activity, ShoutFragment.class).getView().findViewById(R.id.talking);
            talking.performClick();
            waitUntil(() -> "结束喊话".contentEquals(talking.getText()));
            assertEquals(Arrays.asList("3", "5"), server.last(M + "safe/iot/voice/real/paly/start").queryAll("tids"));
            assertEquals("22050", server.last(M + "safe/iot/voice/real/paly/start").query("audioSampleRate"));

            DatagramPacket packet = new DatagramPacket(new byte[8192], 8192);
            voice.receive(packet);
            assertEquals(42, ByteBuffer.wrap(packet.getData()).getInt());
            assertEquals(7, packet.getData()[4]);

            Thread.sleep(650); // the button ignores a second tap within 600 ms
            talking.performClick();
            waitUntil(() -> "开始喊话".contentEquals(talking.getText()));
            assertEquals("42", server.last(M + "safe/iot/voice/real/paly/stop").query("sId"));
            Thread.sleep(200);
            voice.setSoTimeout(300);
            try {
                while (true) {
                    voice.receive(packet); // drain what was sent before the stop
                }
            } catch (java.net.SocketTimeoutException stopped) {
                // nothing more arrives once stopped
            }
        } finally {
            ShadowAudioRecord.clearSource();
        }
    }
}

/*
 * Stand-in for Tencent LiteAV (TXLivePlayer), a plain stand-in for the live player (the real SDK is
 * native): it plays nothing. startPlay checks the url's server (see StreamProbe) and reports on the
 * main thread PLAY_EVT_CONNECT_SUCC then PLAY_EVT_PLAY_BEGIN when it answers, PLAY_ERR_NET_DISCONNECT
 * when it does not. startPlay returns 0, or -1 for an empty url. stopPlay drops pending events.
 * Render settings, pause and resume are taken and have no effect.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;

    private ITXLivePlayListener listener;
    private StreamProbe probe;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public int startPlay(String url, int playType) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        stopPlay(false);
        probe = new StreamProbe();
        probe.start(url, new StreamProbe.Result() {
            @Override
            public void onReachable(String url) {
                event(TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "connected to " + url);
                event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin");
            }

            @Override
            public void onUnreachable(String url, String reason) {
                event(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, reason);
            }
        });
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public int stopPlay(boolean clearLastFrame) {
        if (probe != null) {
            probe.cancel();
            probe = null;
        }
        return 0;
    }

    private void event(int code, String description) {
        if (listener != null) {
            Bundle param = new Bundle();
            param.putString(TXLiveConstants.EVT_DESCRIPTION, description);
            listener.onPlayEvent(code, param);
        }
    }
}

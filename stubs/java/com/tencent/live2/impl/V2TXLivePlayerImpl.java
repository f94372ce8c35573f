/*
 * Stand-in for Tencent LiteAV live2 (V2TXLivePlayerImpl), a plain stand-in for the live player (the
 * real SDK is native): it plays nothing. startPlay checks the url's server (see
 * com.tencent.rtmp.StreamProbe) and tells the observer, on the main thread, onConnected when it
 * answers or onError(ERR_DISCONNECTED) when it does not. stopPlay drops pending events. Render
 * settings and pause/resume of video and audio are taken and have no effect.
 */
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.StreamProbe;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {

    /** onError code when the stream's server cannot be reached or the url is not a stream url. */
    public static final int ERR_DISCONNECTED = -8;

    private V2TXLivePlayerObserver observer;
    private StreamProbe probe;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public void setRenderView(TXCloudVideoView view) {
    }

    @Override
    public void setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation) {
    }

    @Override
    public void setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return -2;
        }
        stopPlay();
        probe = new StreamProbe();
        probe.start(url, new StreamProbe.Result() {
            @Override
            public void onReachable(String url) {
                if (observer != null) {
                    observer.onConnected(V2TXLivePlayerImpl.this, new Bundle());
                }
            }

            @Override
            public void onUnreachable(String url, String reason) {
                if (observer != null) {
                    observer.onError(V2TXLivePlayerImpl.this, ERR_DISCONNECTED, reason, new Bundle());
                }
            }
        });
        return 0;
    }

    @Override
    public int stopPlay() {
        if (probe != null) {
            probe.cancel();
            probe = null;
        }
        return 0;
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void resumeVideo() {
    }

    @Override
    public void pauseAudio() {
    }

    @Override
    public void resumeAudio() {
    }
}

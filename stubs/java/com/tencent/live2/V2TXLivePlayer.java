/*
 * Stand-in for Tencent LiteAV live2 (V2TXLivePlayer): the player calls the app makes. The
 * implementation is impl.V2TXLivePlayerImpl.
 */
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {

    void setRenderView(TXCloudVideoView view);

    void setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation);

    void setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    void setObserver(V2TXLivePlayerObserver observer);

    /** 0 when the url was taken, -2 when it is empty. */
    int startPlay(String url);

    int stopPlay();

    void pauseVideo();

    void resumeVideo();

    void pauseAudio();

    void resumeAudio();
}

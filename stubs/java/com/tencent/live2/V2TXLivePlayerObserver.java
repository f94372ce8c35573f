/*
 * Stand-in for Tencent LiteAV live2 (V2TXLivePlayerObserver): a player's events on the main thread.
 * The app overrides what it needs; the rest do nothing.
 */
package com.tencent.live2;

import android.os.Bundle;

public abstract class V2TXLivePlayerObserver {

    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }

    public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
    }
}

/*
 * Stand-in for Tencent LiteAV (ITXLivePlayListener): TXLivePlayer's events (TXLiveConstants codes,
 * with the description under TXLiveConstants.EVT_DESCRIPTION), on the main thread.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}

/*
 * Stand-in for Tencent LiteAV (TXLiveConstants): the event codes the player stand-ins report and
 * the render mode the app sets.
 */
package com.tencent.rtmp;

public class TXLiveConstants {

    /** Connected to the stream's server. */
    public static final int PLAY_EVT_CONNECT_SUCC = 2001;
    /** Playback started. */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    /** The stream's server cannot be reached (or the url is not a stream url). */
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;

    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;

    /** Bundle key of an event's description. */
    public static final String EVT_DESCRIPTION = "EVT_MSG";

    private TXLiveConstants() {
    }
}

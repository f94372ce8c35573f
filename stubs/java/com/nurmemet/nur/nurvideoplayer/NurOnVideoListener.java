/*
 * Stand-in for NurVideoPlayer (NurOnVideoListener): told when playback starts/pauses and when the
 * player enters or leaves full screen.
 */
package com.nurmemet.nur.nurvideoplayer;

public interface NurOnVideoListener {

    void onChangePlay(NurVideoPlayer videoPlayer, boolean isPlay);

    void onChangeFullscreen(NurVideoPlayer videoPlayer, boolean isFullscreen);
}

/*
 * Stand-in for NurVideoPlayer, written from the app's callers: a FrameLayout around the host's
 * android.widget.VideoView with a plain control bar (back, title, play/pause, full screen).
 * setUp gives the url and title; start/pause drive the VideoView and report onChangePlay;
 * setChangeScreen (or the full-screen button) turns the activity to landscape and the player to
 * match_parent, or back, and reports onChangeFullscreen; the back button calls OnBackPressListener
 * with whether the player is full screen. destroy stops playback. No gestures, seek bar or cover.
 */
package com.nurmemet.nur.nurvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class NurVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private final TextView titleView;
    private final Button playButton;
    private Activity activity;
    private NurOnVideoListener videoListener;
    private OnBackPressListener backPressListener;
    private boolean fullscreen;
    /** Width and height in the parent before full screen. */
    private int normalWidth;
    private int normalHeight;

    public NurVideoPlayer(Context context) {
        this(context, null);
    }

    public NurVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        Button backButton = new Button(context);
        backButton.setText("<");
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backPressListener != null) {
                    backPressListener.onBackPress(v, fullscreen);
                }
            }
        });
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        playButton = new Button(context);
        playButton.setText("Play");
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
        Button screenButton = new Button(context);
        screenButton.setText("[ ]");
        screenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChangeScreen(!fullscreen);
            }
        });
        bar.addView(backButton);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(playButton);
        bar.addView(screenButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setUp(Activity activity, String url, String title) {
        this.activity = activity;
        titleView.setText(title);
        videoView.setVideoURI(Uri.parse(url));
    }

    public void start() {
        videoView.start();
        playButton.setText("Pause");
        if (videoListener != null) {
            videoListener.onChangePlay(this, true);
        }
    }

    public void pause() {
        videoView.pause();
        playButton.setText("Play");
        if (videoListener != null) {
            videoListener.onChangePlay(this, false);
        }
    }

    public void destroy() {
        videoView.stopPlayback();
    }

    /** true: full screen (landscape, filling the parent); false: back to the normal size. */
    public void setChangeScreen(boolean toFullscreen) {
        if (toFullscreen == fullscreen) {
            return;
        }
        fullscreen = toFullscreen;
        if (activity != null) {
            activity.setRequestedOrientation(toFullscreen
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            if (toFullscreen) {
                normalWidth = params.width;
                normalHeight = params.height;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.width = normalWidth;
                params.height = normalHeight;
            }
            setLayoutParams(params);
        }
        if (videoListener != null) {
            videoListener.onChangeFullscreen(this, toFullscreen);
        }
    }

    public void setOnBackPress(OnBackPressListener listener) {
        this.backPressListener = listener;
    }

    public void setOnVideoViewListener(NurOnVideoListener listener) {
        this.videoListener = listener;
    }

    public interface OnBackPressListener {
        void onBackPress(View view, boolean isFullscreen);
    }
}

/*
 * Plays one recorded video in a NurVideoPlayer, built from a base address plus the Urls extra, and
 * starts it as soon as the views are set up. A fullscreen listener keeps isFullScreens in step
 * with the player, so the back handler can either leave fullscreen or close the screen. onPause
 * pauses the player and onDestroy releases it.
 */
package com.jaldatec.medical.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.Urls
import com.jaldatec.medical.base.BaseActivity
import com.nurmemet.nur.nurvideoplayer.NurOnVideoListener
import com.nurmemet.nur.nurvideoplayer.NurVideoPlayer

class VideoViewActivity : BaseActivity() {
    /**
     * Written only by onChangeFullscreen and read by the back handler to choose between leaving
     * fullscreen and finishing.
     */
    internal var isFullScreens: Boolean = false
    override fun setContentView(savedInstanceState: Bundle?) {
        // Translucent status and navigation bars are requested before inflating, so the layout
        // extends behind both.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        setContentView(R.layout.activity_video_view)
    }

    override fun initViews() {
        // The extra is appended to Urls.BaseImg as a relative path; if it is missing, Kotlin
        // string concatenation appends the text null, and the player gets an invalid address
        // instead of the code crashing.
        findViewById<NurVideoPlayer>(R.id.videoview)
            .setUp(this, Urls.BaseImg + intent.getStringExtra("Urls"), "隐患视频")
        findViewById<NurVideoPlayer>(R.id.videoview).start()
        findViewById<NurVideoPlayer>(R.id.videoview).setOnBackPress(NurVideoPlayer.OnBackPressListener { _, _ -> })
        findViewById<NurVideoPlayer>(R.id.videoview).setOnVideoViewListener(object : NurOnVideoListener {
            override fun onChangePlay(videoPlayer: NurVideoPlayer, isPlay: Boolean) {

            }

            override fun onChangeFullscreen(videoPlayer: NurVideoPlayer, is_fullscreen: Boolean) {
                isFullScreens = is_fullscreen
            }
        })
        findViewById<NurVideoPlayer>(R.id.videoview).setOnBackPress(object : NurVideoPlayer.OnBackPressListener {
            override fun onBackPress(view: View?, is_fullscreen: Boolean) {
                // While the player is fullscreen, back only returns it to the normal layout;
                // otherwise it finishes the activity.
                if (isFullScreens) {
                    findViewById<NurVideoPlayer>(R.id.videoview).setChangeScreen(false)
                } else {
                    finish()
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Pausing here stops playback while the screen is not in the foreground.
        findViewById<NurVideoPlayer>(R.id.videoview).pause()
    }

    override fun onDestroy() {
        super.onDestroy()

        //页面销毁时调用销毁获取释放视频播放资源和显示ui
        findViewById<NurVideoPlayer>(R.id.videoview).destroy()
    }

    override fun initData() {
    }

    override fun ReinitViews() {

    }
}

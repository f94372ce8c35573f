/*
 * Plays a live RTMP stream full screen in landscape through a TXLivePlayer, taking the stream
 * address and a title from the launching intent. initViews creates the player, binds it to the
 * video view and starts playback. It then registers a listener that resumes the player on one
 * event code and relaunches the screen on a network disconnect. Lifecycle callbacks pause and
 * resume the player, then stop it and release the view. A tap on the video shows or hides the
 * title bar.
 */
package com.jaldatec.medical.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView

//腾讯云视频播放界面播放
class VideoPlaybackActivity : BaseActivity() {
    /**
     * Null until initViews creates it, so each lifecycle callback checks it first and does nothing
     * if it was never created.
     */
    var mLivePlayer: TXLivePlayer? = null
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_video_playback)
        // Landscape is forced right after inflating the layout, and setStatusBars then lets that
        // layout extend under the status bar.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setStatusBars()
    }

    /**
     * Takes a View so it matches the form Android uses for click handlers named in layout XML; it
     * only closes the screen.
     */
    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        mLivePlayer = TXLivePlayer(this)

        mLivePlayer?.setPlayerView(findViewById<TXCloudVideoView>(R.id.video_view))
        // The Url extra is required: if it is missing, the !! throws and the screen fails to open.
        val playUrl = intent.getStringExtra("Url")!!
        Log.e("playUrl------------", playUrl)
        // A missing titles extra gives null, which leaves the title text empty.
        findViewById<TextView>(R.id.vid_title).text = intent.getStringExtra("titles")

        // The address is always played as an RTMP live stream, whatever its scheme.
        mLivePlayer?.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP)
        mLivePlayer?.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)

        mLivePlayer?.setRenderRotation(270)//设置全屏时旋转角度

        // 设置播放监听
        mLivePlayer?.setPlayListener(object : ITXLivePlayListener {
            override fun onNetStatus(status: Bundle) {}

            override fun onPlayEvent(event: Int, param: Bundle) {

                Log.e("eventeventevent", "event" + event)
                Log.e("eventeventevent", "event" + param)
                // Only this event code and the disconnect below cause any action; every other
                // event is only logged.
                if (event == 2013) {
                    mLivePlayer?.resume()
                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {//网络断连,且経三次重连亦不能恢复,更多重试请自行重启播放
                    toast("播放失败")
                    // The current intent is captured before finish so the relaunched copy carries
                    // the same Url and titles extras and starts playback again from scratch.
                    val intent = this@VideoPlaybackActivity.intent
                    finish()
                    startActivity(intent)
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()
        if (mLivePlayer != null) {
            mLivePlayer!!.resume()
        }

    }

    override fun onPause() {
        super.onPause()
        if (mLivePlayer != null) {
            mLivePlayer!!.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mLivePlayer != null) {
            // The stream is stopped before the view's own onDestroy, so the player is no longer
            // rendering into the view when it is released.
            mLivePlayer!!.stopPlay(true)
        }
        findViewById<TXCloudVideoView>(R.id.video_view).onDestroy()
    }

    override fun initData() {
        findViewById<TXCloudVideoView>(R.id.video_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Only GONE counts as hidden, so a title bar that is VISIBLE or INVISIBLE is set
                // to GONE.
                if (findViewById<RelativeLayout>(R.id.video_title).visibility == View.GONE) {
                    findViewById<RelativeLayout>(R.id.video_title).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.video_title).visibility = View.GONE
                }
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun ReinitViews() {

    }

    /**
     * 解决状态栏和布局重叠问题
     * 代码方式时要注意，Android4.4及以上版本才有作用
     */
    @SuppressLint("ObsoleteSdkInt")
    fun setStatusBars() {
        // From API 21 the layout is drawn behind the status bar, LAYOUT_STABLE keeps insets steady
        // as the bars change, and the bar is tinted from a colour resource; below API 19 neither
        // branch runs and the window is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = resources.getColor(R.color.transparentblack)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4到5.0
            val localLayoutParams = window.attributes
            // OR-ing keeps any window flags already set while adding translucency.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or localLayoutParams.flags)
        }
    }
}

/*
 * Plays a live stream in a TXCloudVideoView through the Tencent V2TXLivePlayer, using the URL and
 * title passed in the intent, and lets the user take a screenshot or record the screen through
 * MediaProjectionHelper. Tapping the video shows or hides the title bar and the action bar
 * together. Both capture actions go through checkPermission, which starts the projection service.
 * On the first grant the action is stored in mType and run 2 seconds later by handleMsg; on later
 * grants it runs straight away. Recording state in isStart is set from the recorder callbacks.
 * onActivityResult hands the projection result on, and onDestroy stops the player and the service.
 */
package com.dalrania.securityenterprise.ui.home.activity.monitoring;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.dalrania.base.control.ToastUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.utils.CommonUtil;
import com.dalrania.securityenterprise.utils.mediarecords.LogUtil;
import com.dalrania.securityenterprise.utils.mediarecords.MediaProjectionHelper;
import com.dalrania.securityenterprise.utils.mediarecords.MediaProjectionNotificationEngine;
import com.dalrania.securityenterprise.utils.mediarecords.MediaRecorderCallback;
import com.dalrania.securityenterprise.utils.mediarecords.NotificationHelper;
import com.dalrania.securityenterprise.utils.mediarecords.ScreenCaptureCallback;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.List;

/**
 * 监控播放
 */
public class MonitoringPlayActivity extends BaseActivity {
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.vid_title)
    TextView vidTitle;
    @BindView(R.id.video_title)
    RelativeLayout videoTitle;
    @BindView(R.id.live_photo)
    ImageView livePhoto;
    @BindView(R.id.live_video)
    ImageView liveVideo;
    @BindView(R.id.live_ll)
    LinearLayout liveLl;
    @BindView(R.id.video_progress)
    ProgressBar videoProgress;
    /**
     * Created in onInitView; the lifecycle callbacks check it for null before use.
     */
    private V2TXLivePlayer mLivePlayer = null;              // SDK 播放器
    //视频配置
    private TXLivePlayConfig mPlayerConfig = null;          // SDK 播放配置

    private int mCurrentPlayURLType = 0;                    // 缓存当前所播放视频的URL类型

    /**
     * Filled from the intent extras "name" and "url" in onInitView.
     */
    private String title = "", url = "";
    /**
     * Stays -1 until the first permission grant, then holds that request's type (0 screenshot, 1
     * record). Nothing here resets it, so the delayed path in checkPermission is taken only once
     * per activity.
     */
    private int mType = -1;
    /**
     * True while a recording runs; the record button uses it to choose between stop and start.
     */
    private boolean isStart = false;

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        // Message 123 is the action deferred by checkPermission on the first grant; mType 0 means
        // screenshot, and any other value means recording.
        if (msg.what == 123) {
            hideProgress();
            if (mType == 0){
                doScreenCapture();
            } else {
                doMediaRecorderStart();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //立即设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // Example: a "name" extra of "Gate 1" becomes the text of the title bar.
        title = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        vidTitle.setText(title);

        // 初始化播放器
        mLivePlayer = new V2TXLivePlayerImpl(mContext);
        // 关联渲染视图
        mLivePlayer.setRenderView(videoView);
        // 设置播放器画面的填充模式(Fill、Fit、Adjust)
        mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
        // 设置播放器画面的顺时针旋转角度（0、90度、180度、270度）
        mLivePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        // 启动播放
        mLivePlayer.startPlay(url);
        // 设置观察者
        mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
                // Any player error shows a toast and closes the screen, so there is no retry.
                showMessage("播放失败");
                finish();
            }

            @Override
            public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
                super.onConnected(player, extraInfo);
                // The loading spinner stays visible until the stream connects.
                videoProgress.setVisibility(View.GONE);
            }
        });

        // Supplies the ongoing notification for the projection service; it is set here, before
        // checkPermission can call startService.
        MediaProjectionHelper.getInstance().setNotificationEngine(new MediaProjectionNotificationEngine() {
            @Override
            public Notification getNotification() {
                return NotificationHelper.getInstance().createSystem()
                        .setOngoing(true)
                        .setTicker("屏幕录制")
                        .setContentText("屏幕录制")
                        .setDefaults(Notification.DEFAULT_ALL)
                        .build();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mLivePlayer != null) {
            // Audio and video are resumed and paused as a pair, so playback stays silent and
            // frozen while the screen is not in front.
            mLivePlayer.resumeAudio();
            mLivePlayer.resumeVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLivePlayer != null) {
            mLivePlayer.pauseAudio();
            mLivePlayer.pauseVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay();
            // The render view is released only when a player was created.
            videoView.onDestroy();
        }
        // Runs even when no permission was ever granted and the service was never started.
        MediaProjectionHelper.getInstance().stopService(this);
    }

    @OnClick({R.id.video_view, R.id.back_iv, R.id.live_photo, R.id.live_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_view:
                // Both bars follow the title bar's state. Example: if the title is GONE, one tap
                // shows both bars and the next tap hides both.
                if (videoTitle.getVisibility() == View.GONE) {
                    videoTitle.setVisibility(View.VISIBLE);
                    liveLl.setVisibility(View.VISIBLE);
                } else {
                    videoTitle.setVisibility(View.GONE);
                    liveLl.setVisibility(View.GONE);
                }
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.live_photo://截图
                checkPermission(0);
                break;
            case R.id.live_video://录制
                // A tap during recording stops it with no permission check; otherwise permissions
                // are checked first, then recording starts.
                if (isStart)
                    doMediaRecorderStop();
                else
                    checkPermission(1);
                break;
        }
    }

    /**
     * Requests storage read/write and audio recording, then starts the projection service on every
     * grant. Example: the first tap on the photo button sets mType to 0, shows progress and posts
     * message 123 with a 2000 ms delay; handleMsg then hides progress and captures. A later tap on
     * the record button finds mType at 0, not -1, so recording starts at once.
     */
    public void checkPermission(final int type) {
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                        .build()
                , new AcpListener() {
                    @Override
                    public void onGranted() {
                        MediaProjectionHelper.getInstance().startService(MonitoringPlayActivity.this);
                        if (mType == -1){
                            mType = type;
                            showProgress("");
                            handler.sendEmptyMessageDelayed(123, 2000);
                        } else {
                            if (type == 0){
                                doScreenCapture();
                            } else {
                                doMediaRecorderStart();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Denial leaves mType unchanged, so the next grant still takes the delayed
                        // first-time path.
                        ToastUtil.show("权限拒绝", mContext);
                    }
                });
    }

    /**
     * On success the bitmap is written to a file by CommonUtil; on failure only a toast is shown.
     */
    private void doScreenCapture() {
        // Named in full: Activity.ScreenCaptureCallback (API 34) would win over the import here.
        MediaProjectionHelper.getInstance().capture(new com.dalrania.securityenterprise.utils.mediarecords.ScreenCaptureCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                super.onSuccess(bitmap);
                LogUtil.i("ScreenCapture onSuccess");
                CommonUtil.saveBitmap2file(bitmap, mContext);
            }

            @Override
            public void onFail() {
                super.onFail();
                LogUtil.e("ScreenCapture onFail");
                showMessage("截屏失败");
            }
        });
    }

    private void doMediaRecorderStart() {
        MediaProjectionHelper.getInstance().startMediaRecorder(new MediaRecorderCallback() {
            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);
                LogUtil.i("MediaRecorder onSuccess: " + file.getAbsolutePath());
                showMessage("录制结束");
                // Clears the recording flag when a finished file is delivered.
                isStart = false;
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                Log.d("AAAAAAAA", message);
                showMessage(message);
                // onFail also reports state changes by text: "开始录制" sets isStart, "录制结束" clears
                // it, and any other text is only shown as a toast.
                switch (message) {
                    case "开始录制":
                        isStart = true;
                        break;
                    case "录制结束":
                        isStart = false;
                        break;
                }
            }
        });
    }

    private void doMediaRecorderStop() {
        // isStart is not cleared here; it changes only when the recorder callback reports back.
        MediaProjectionHelper.getInstance().stopMediaRecorder();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Every activity result is passed on whatever its requestCode, and any exception is
            // printed and swallowed, so a failed setup leaves the screen open.
            MediaProjectionHelper.getInstance().createVirtualDisplay(requestCode, resultCode, data, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResource() {
        // Layout that must hold every view id bound by MonitoringPlayActivity_ViewBinding.
        return R.layout.activity_monitor_play;
    }
}

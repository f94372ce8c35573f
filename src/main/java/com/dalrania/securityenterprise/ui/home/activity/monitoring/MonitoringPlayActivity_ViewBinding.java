/*
 * Binds MonitoringPlayActivity's view fields to the views in its layout, and connects the four
 * clickable views to the activity's onClick. Each click passes through a DebouncingOnClickListener
 * before it reaches onClick. The clickable views are also kept in fields, so that unbind can
 * remove their listeners and clear every reference.
 */
package com.dalrania.securityenterprise.ui.home.activity.monitoring;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrania.securityenterprise.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 监控播放
 */
public class MonitoringPlayActivity_ViewBinding implements Unbinder {
  private MonitoringPlayActivity target;

  /**
   * Held only so unbind can detach the listeners set in the constructor.
   */
  private View videoViewClick;
  private View backIvClick;
  private View livePhotoClick;
  private View liveVideoClick;

  public MonitoringPlayActivity_ViewBinding(MonitoringPlayActivity target) {
    // Searches the whole window through the decor view, so the activity's content must be set
    // before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public MonitoringPlayActivity_ViewBinding(final MonitoringPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error if the id is missing; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.video_view, "field 'videoView' and method 'onClick'");
    target.videoView = Utils.castView(view, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    videoViewClick = view;
    // The debouncing listener drops rapid repeat clicks before it forwards to the activity's
    // shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.vidTitle = Utils.findRequiredViewAsType(source, R.id.vid_title, "field 'vidTitle'", TextView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.live_photo, "field 'livePhoto' and method 'onClick'");
    target.livePhoto = Utils.castView(view, R.id.live_photo, "field 'livePhoto'", ImageView.class);
    livePhotoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_video, "field 'liveVideo' and method 'onClick'");
    target.liveVideo = Utils.castView(view, R.id.live_video, "field 'liveVideo'", ImageView.class);
    liveVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.liveLl = Utils.findRequiredViewAsType(source, R.id.live_ll, "field 'liveLl'", LinearLayout.class);
    target.videoProgress = Utils.findRequiredViewAsType(source, R.id.video_progress, "field 'videoProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MonitoringPlayActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.backIv = null;
    target.vidTitle = null;
    target.videoTitle = null;
    target.livePhoto = null;
    target.liveVideo = null;
    target.liveLl = null;
    target.videoProgress = null;

    // Removing the listeners stops the views from calling back into an activity that is being torn
    // down.
    videoViewClick.setOnClickListener(null);
    videoViewClick = null;
    backIvClick.setOnClickListener(null);
    backIvClick = null;
    livePhotoClick.setOnClickListener(null);
    livePhotoClick = null;
    liveVideoClick.setOnClickListener(null);
    liveVideoClick = null;
  }
}

/*
 * Binds DingweiDetailActivity's views by id and sends clicks on the back, detail_saoma, detail_img
 * and confirm views to target.onClick. The clicked view is passed along so one handler can tell
 * them apart. The constructor assigns every field and fails through Utils when a required view is
 * missing or has the wrong type. The four clicked views are kept so unbind can detach their
 * listeners. unbind nulls the target's fields and may run only once.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrania.securityenterprise.R;

/**
 * ButterKnife binding, kept by hand since the build runs no annotation processor.
 */
public class DingweiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there to detect a second call.
   */
  private DingweiDetailActivity target;

  private View backIvClick;
  private View detailSureClick;
  private View detailImgClick;
  private View detailSaomaClick;

  public DingweiDetailActivity_ViewBinding(DingweiDetailActivity target) {
    // The decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DingweiDetailActivity_ViewBinding(final DingweiDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once as a plain View for the listener and then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClick = view;
    // Debounced, so a second tap is ignored until the pending click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a handler are found and cast in one step.
    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
    target.names = Utils.findRequiredViewAsType(source, R.id.names, "field 'names'", TextView.class);
    target.positionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'positionTv'", TextView.class);
    target.xunchaBeizhuTv = Utils.findRequiredViewAsType(source, R.id.xuncha_beizhu_tv, "field 'xunchaBeizhuTv'", TextView.class);
    // Bound as EditText, so a layout that has another view type under this id fails here at bind
    // time.
    target.patrolNote = Utils.findRequiredViewAsType(source, R.id.patrolNote, "field 'patrolNote'", EditText.class);
    target.iidRecyclerview = Utils.findRequiredViewAsType(source, R.id.iid_recyclerview, "field 'iidRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.detail_saoma, "field 'detailSaoma' and method 'onClick'");
    target.detailSaoma = Utils.castView(view, R.id.detail_saoma, "field 'detailSaoma'", TextView.class);
    detailSaomaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailImgs = Utils.findRequiredViewAsType(source, R.id.detail_imgs, "field 'detailImgs'", ImageView.class);
    // detail_img is bound as a RelativeLayout and takes the clicks, while detailImgs above is a
    // separate ImageView with no listener.
    view = Utils.findRequiredView(source, R.id.detail_img, "field 'detailImg' and method 'onClick'");
    target.detailImg = Utils.castView(view, R.id.detail_img, "field 'detailImg'", RelativeLayout.class);
    detailImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_sure, "field 'detailSure' and method 'onClick'");
    target.detailSure = Utils.castView(view, R.id.detail_sure, "field 'detailSure'", TextView.class);
    detailSureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DingweiDetailActivity target = this.target;
    // A second call throws rather than clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbind.
    target.backIv = null;
    target.titles = null;
    target.names = null;
    target.positionTv = null;
    target.xunchaBeizhuTv = null;
    target.patrolNote = null;
    target.iidRecyclerview = null;
    target.detailSaoma = null;
    target.detailImgs = null;
    target.detailImg = null;
    target.detailSure = null;

    // Each listener is removed before its reference is dropped, since the reference is needed to
    // reach the view.
    backIvClick.setOnClickListener(null);
    backIvClick = null;
    detailSureClick.setOnClickListener(null);
    detailSureClick = null;
    detailImgClick.setOnClickListener(null);
    detailImgClick = null;
    detailSaomaClick.setOnClickListener(null);
    detailSaomaClick = null;
  }
}

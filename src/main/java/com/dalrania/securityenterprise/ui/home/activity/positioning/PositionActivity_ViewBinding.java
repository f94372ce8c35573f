/*
 * Binds PositionActivity's view fields and sends clicks on four of its views to its onClick, then
 * undoes both in unbind. The constructor looks up each view in the given root and casts it to the
 * field's type. For the clickable views it also keeps a reference in this class, so that unbind
 * can remove the listener it installed.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrania.securityenterprise.R;

public class PositionActivity_ViewBinding implements Unbinder {
  private PositionActivity target;

  /**
   * References to the four clickable views, kept only so unbind can detach their listeners after
   * the activity's fields are nulled.
   */
  private View backIvView;
  private View detailSureView;
  private View sureTvView;
  private View resetTvView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  public PositionActivity_ViewBinding(PositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PositionActivity_ViewBinding(final PositionActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used for both the field and the click binding; if the id is
    // missing, the error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in a single step.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.sendIv = Utils.findRequiredViewAsType(source, R.id.send_iv, "field 'sendIv'", ImageView.class);
    target.scanBgIv = Utils.findRequiredViewAsType(source, R.id.scan_bg_iv, "field 'scanBgIv'", ImageView.class);
    target.scanLl = Utils.findRequiredViewAsType(source, R.id.scan_ll, "field 'scanLl'", RelativeLayout.class);
    target.waitingLl = Utils.findRequiredViewAsType(source, R.id.waiting_ll, "field 'waitingLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_sure, "field 'detailSure' and method 'onClick'");
    target.detailSure = Utils.castView(view, R.id.detail_sure, "field 'detailSure'", TextView.class);
    detailSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click bindings alternate with plain lookups here, and each clickable view gets its own
    // listener that forwards to the same onClick.
    target.nodataLl = Utils.findRequiredViewAsType(source, R.id.nodata_ll, "field 'nodataLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onClick'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dataLl = Utils.findRequiredViewAsType(source, R.id.data_ll, "field 'dataLl'", LinearLayout.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'desTv'", TextView.class);
    target.taskNameTv = Utils.findRequiredViewAsType(source, R.id.task_name_tv, "field 'taskNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_tv, "field 'resetTv' and method 'onClick'");
    target.resetTv = Utils.castView(view, R.id.reset_tv, "field 'resetTv'", TextView.class);
    resetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PositionActivity target = this.target;
    // A second unbind throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; code that touches them after unbind
    // hits null.
    target.backIv = null;
    target.titleTv = null;
    target.sendIv = null;
    target.scanBgIv = null;
    target.scanLl = null;
    target.waitingLl = null;
    target.detailSure = null;
    target.nodataLl = null;
    target.sureTv = null;
    target.dataLl = null;
    target.desTv = null;
    target.taskNameTv = null;
    target.resetTv = null;

    // Detaching the listeners releases the anonymous classes that hold the activity, and the
    // cached views are nulled afterwards.
    backIvView.setOnClickListener(null);
    backIvView = null;
    detailSureView.setOnClickListener(null);
    detailSureView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
    resetTvView.setOnClickListener(null);
    resetTvView = null;
  }
}

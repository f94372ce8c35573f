/*
 * Binds DingweiDetailActivity2's views by id and routes back and submit clicks to its onClick. The
 * constructor fills each annotated field from the source view, and unbind clears them and removes
 * both click listeners. Because unbind nulls target, a second call throws IllegalStateException.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrania.securityenterprise.R;

public class DingweiDetailActivity2_ViewBinding implements Unbinder {
  private DingweiDetailActivity2 target;

  /**
   * Keeps the clickable views so unbind can detach their listeners after the target fields are
   * cleared.
   */
  private View view2131296443;

  private View view2131296730;

  /**
   * Uses the window's decor view as the root, so the content view must already be set before
   * binding.
   */
  public DingweiDetailActivity2_ViewBinding(DingweiDetailActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public DingweiDetailActivity2_ViewBinding(final DingweiDetailActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing view fails at bind
    // time instead of later.
    target.backIv = Utils.castView(view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'"), R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131296443 = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
    // dispatched, which avoids double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
    target.names = Utils.findRequiredViewAsType(source, R.id.names, "field 'names'", TextView.class);
    target.detailSaoma = Utils.findRequiredViewAsType(source, R.id.detail_saoma, "field 'detailSaoma'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.xunchaBeizhuTv = Utils.findRequiredViewAsType(source, R.id.xuncha_beizhu_tv, "field 'xunchaBeizhuTv'", TextView.class);
    target.patrolNote = Utils.findRequiredViewAsType(source, R.id.patrolNote, "field 'patrolNote'", EditText.class);
    target.detailImgs = Utils.findRequiredViewAsType(source, R.id.detail_imgs, "field 'detailImgs'", ImageView.class);
    target.detailImg = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detailImg'", RelativeLayout.class);
    target.detailSure = Utils.castView(view = Utils.findRequiredView(source, R.id.detail_sure, "field 'detailSure' and method 'onClick'"), R.id.detail_sure, "field 'detailSure'", TextView.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DingweiDetailActivity2 target = this.target;
    // The target is cleared before the fields, so a repeated or concurrent unbind hits this check
    // rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titles = null;
    target.names = null;
    target.detailSaoma = null;
    target.contentTv = null;
    target.addressTv = null;
    target.timeTv = null;
    target.xunchaBeizhuTv = null;
    target.patrolNote = null;
    target.detailImgs = null;
    target.detailImg = null;
    target.detailSure = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
  }
}

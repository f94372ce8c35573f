/*
 * Binds MapActivity's views by id and routes clicks on the back and confirm views to
 * target.onClick, which receives the clicked view. The constructor fills the target's fields and
 * fails through Utils when a required view is missing or has a different type. unbind clears those
 * fields, detaches the two listeners and may run only once.
 */
package com.dalrania.securityenterprise.ui.home.activity.contingency;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrania.securityenterprise.R;

/**
 * ButterKnife binding, kept by hand since the build runs no annotation processor.
 */
public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * The clicked views are kept so unbind can remove the listeners set on them.
   */
  private View backIvClick;
  private View sureTvClick;

  public MapActivity_ViewBinding(MapActivity target) {
    // The window's decor view serves as the root, so this constructor needs the content view to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClick = view;
    // The debouncing listener ignores further clicks until the pending one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onClick'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    sureTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.locTv = Utils.findRequiredViewAsType(source, R.id.loc_tv, "field 'locTv'", TextView.class);
    target.sendIv = Utils.findRequiredViewAsType(source, R.id.send_iv, "field 'sendIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // Nulling target after the check makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.recyclerView = null;
    target.sureTv = null;
    target.locTv = null;
    target.sendIv = null;

    // Removing the listeners stops the views from calling into an activity whose fields are
    // already null.
    backIvClick.setOnClickListener(null);
    backIvClick = null;
    sureTvClick.setOnClickListener(null);
    sureTvClick = null;
  }
}

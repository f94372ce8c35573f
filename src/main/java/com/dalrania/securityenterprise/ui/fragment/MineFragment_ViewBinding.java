/*
 * Wires MineFragment to its layout. The two display fields are looked up and cast, and each of the
 * five menu rows gets a click listener that forwards to onViewClicked. The row views are kept in
 * fields only so unbind can detach those listeners again. unbind may run once, and afterwards the
 * fragment's view fields are null.
 */
package com.dalrania.securityenterprise.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrania.securityenterprise.R;

/**
 * ButterKnife binding, kept by hand since the build runs no annotation processor.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so null marks a binding that has already been
   * released.
   */
  private MineFragment target;

  private View mineSecurityClick;
  private View mineMallClick;
  private View mineAddressClick;
  private View mineFeedbackClick;
  private View mineSettingClick;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes ButterKnife throw with the quoted
    // description, so the layout and the fields must stay in step.
    target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", ImageView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_security, "method 'onViewClicked'");
    mineSecurityClick = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on bound views
    // until the main thread runs the re-enable it posts, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_mall, "method 'onViewClicked'");
    mineMallClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_address, "method 'onViewClicked'");
    mineAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_feedback, "method 'onViewClicked'");
    mineFeedbackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onViewClicked'");
    mineSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineHead = null;
    target.mineName = null;

    // Each listener is removed before its reference is dropped, because every anonymous listener
    // holds the fragment.
    mineSecurityClick.setOnClickListener(null);
    mineSecurityClick = null;
    mineMallClick.setOnClickListener(null);
    mineMallClick = null;
    mineAddressClick.setOnClickListener(null);
    mineAddressClick = null;
    mineFeedbackClick.setOnClickListener(null);
    mineFeedbackClick = null;
    mineSettingClick.setOnClickListener(null);
    mineSettingClick = null;
  }
}

/*
 * Finds the tab screen's views by id in a source view, assigns them to fields of a TabsActivity,
 * and attaches a click listener to each of the five tab containers. The one-argument constructor
 * uses the window's decor view as the source. unbind() undoes both steps: it nulls every assigned
 * field and detaches every listener, and it can run only once.
 */
package com.dalrania.securityenterprise.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrania.securityenterprise.R;

/**
 * Binds the tab bar views and routes the clicks of the five tabs to onViewClicked(View).
 */
public class TabsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a non-null value means the bindings are still live.
   */
  private TabsActivity target;

  /**
   * The five containers are kept here so unbind() can remove their listeners after the target's
   * fields have been nulled.
   */
  private View llOneClick;
  private View llTwoClick;
  private View llThreeClick;
  private View llFourClick;
  private View llFiveClick;

  public TabsActivity_ViewBinding(TabsActivity target) {
    // The decor view is the root of the whole window, so lookups can reach any view in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public TabsActivity_ViewBinding(final TabsActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, findRequiredViewAsType throws an
    // exception whose message contains the description string.
    target.tabsFrame = Utils.findRequiredViewAsType(source, R.id.tabs_frame, "field 'tabsFrame'", FrameLayout.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    // One lookup serves both as the field and as the click target; the local view variable is
    // reused for each of the five tabs.
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onViewClicked'");
    target.llOne = Utils.castView(view, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    llOneClick = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, and this block is shared by all such listeners, so a quick double tap, even
    // across two tabs, calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked container is passed on, so onViewClicked tells the tabs apart by its id.
        target.onViewClicked(p0);
      }
    });
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onViewClicked'");
    target.llTwo = Utils.castView(view, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    llTwoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_three, "field 'llThree' and method 'onViewClicked'");
    target.llThree = Utils.castView(view, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    llThreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_four, "field 'llFour' and method 'onViewClicked'");
    target.llFour = Utils.castView(view, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    llFourClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFive = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'ivFive'", ImageView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_five, "field 'llFive' and method 'onViewClicked'");
    target.llFive = Utils.castView(view, R.id.ll_five, "field 'llFive'", LinearLayout.class);
    llFiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // newsNum is only bound as a field; it has no click handler.
    target.newsNum = Utils.findRequiredViewAsType(source, R.id.news_num, "field 'newsNum'", TextView.class);
  }

  @Override
  public void unbind() {
    TabsActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsFrame = null;
    target.ivOne = null;
    target.tvOne = null;
    target.llOne = null;
    target.ivTwo = null;
    target.tvTwo = null;
    target.llTwo = null;
    target.ivThree = null;
    target.tvThree = null;
    target.llThree = null;
    target.ivFour = null;
    target.tvFour = null;
    target.llFour = null;
    target.ivFive = null;
    target.tvFive = null;
    target.llFive = null;
    target.newsNum = null;

    // Removing the listeners stops the containers from keeping the activity reachable through the
    // anonymous listener classes.
    llOneClick.setOnClickListener(null);
    llOneClick = null;
    llTwoClick.setOnClickListener(null);
    llTwoClick = null;
    llThreeClick.setOnClickListener(null);
    llThreeClick = null;
    llFourClick.setOnClickListener(null);
    llFourClick = null;
    llFiveClick.setOnClickListener(null);
    llFiveClick = null;
  }
}

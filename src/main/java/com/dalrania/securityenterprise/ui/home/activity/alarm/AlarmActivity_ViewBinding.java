/*
 * Binds AlarmActivity's position text and record list, and sends taps on back_iv and alarm_tv to
 * its onClick. unbind clears the two fields and both listeners, and throws if called twice.
 */
package com.dalrania.securityenterprise.ui.home.activity.alarm;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrania.securityenterprise.R;

/**
 * ButterKnife binding, kept by hand since the build runs no annotation processor.
 */
public class AlarmActivity_ViewBinding implements Unbinder {
  private AlarmActivity target;

  private View backIvClick;
  private View alarmTvClick;

  /**
   * For an activity the lookup root is the window's decor view, so this must run after the content
   * view is set.
   */
  public AlarmActivity_ViewBinding(AlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmActivity_ViewBinding(final AlarmActivity target, View source) {
    this.target = target;

    View view;
    target.positionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'positionTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // back_iv and alarm_tv are click targets only, and no field is set for them.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_tv, "method 'onClick'");
    alarmTvClick = view;
    // The listener is debounced, so a fast double tap on the alarm button sends one alarm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionTv = null;
    target.recyclerView = null;

    // The listeners are removed because each one holds the activity.
    backIvClick.setOnClickListener(null);
    backIvClick = null;
    alarmTvClick.setOnClickListener(null);
    alarmTvClick = null;
  }
}

/*
 * Looks up the record screen's views under a root view, stores them in
 * ContingencyPlanRecordActivity's fields, and sends taps on the back icon to the activity's
 * onClick; unbind reverses all of it. The one-argument constructor passes the window's decor view
 * as the root, so the activity's content view must already be set or the required lookups throw.
 * Each Unbinder instance can be unbound only once, because unbind clears target before it releases
 * anything else.
 */
package com.dalrania.securityenterprise.ui.home.activity.contingency;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalrania.securityenterprise.R;

public class ContingencyPlanRecordActivity_ViewBinding implements Unbinder {
  private ContingencyPlanRecordActivity target;

  /**
   * Holds the back icon separately so unbind can still detach its listener after the activity's
   * backIv field has been nulled.
   */
  private View backIvView;

  public ContingencyPlanRecordActivity_ViewBinding(ContingencyPlanRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContingencyPlanRecordActivity_ViewBinding(ContingencyPlanRecordActivity target,
      View source) {
    this.target = target;

    target.no_data_view = Utils.findRequiredView(source, R.id.no_data_view, "field 'no_data_view'");
    View view;
    // The description string names both the field and the click method, so a missing back_iv view
    // fails with a message that points at both uses.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops repeat taps that come before its reset, so a quick double tap
    // calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.listNoDataImv = Utils.findRequiredViewAsType(source, R.id.list_no_data_imv, "field 'listNoDataImv'", ImageView.class);
    target.listNoDataTv = Utils.findRequiredViewAsType(source, R.id.list_no_data_tv, "field 'listNoDataTv'", TextView.class);
    target.listNoDataBtn = Utils.findRequiredViewAsType(source, R.id.list_no_data_btn, "field 'listNoDataBtn'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ContingencyPlanRecordActivity target = this.target;
    // A second unbind fails here with an exception instead of nulling fields on an activity that
    // no longer belongs to this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_data_view = null;
    target.backIv = null;
    target.recyclerView = null;
    target.listNoDataImv = null;
    target.listNoDataTv = null;
    target.listNoDataBtn = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, so the
    // view no longer keeps it reachable.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}

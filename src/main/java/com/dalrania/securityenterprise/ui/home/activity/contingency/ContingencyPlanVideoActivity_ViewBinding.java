/*
 * Finds the video screen's views under a root, assigns them to ContingencyPlanVideoActivity's
 * fields, and forwards back-icon taps to its onClick; unbind takes it all apart again. Binding
 * from the decor view needs the activity's layout already inflated, because every lookup is
 * required. After the first unbind the binding is spent, and any further call throws.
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

public class ContingencyPlanVideoActivity_ViewBinding implements Unbinder {
  private ContingencyPlanVideoActivity target;

  /**
   * Kept apart from the activity field so the listener can be removed after that field is nulled.
   */
  private View backIvView;

  public ContingencyPlanVideoActivity_ViewBinding(ContingencyPlanVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContingencyPlanVideoActivity_ViewBinding(ContingencyPlanVideoActivity target,
      View source) {
    this.target = target;

    target.no_data_view = Utils.findRequiredView(source, R.id.no_data_view, "field 'no_data_view'");
    View view;
    // One lookup serves both the field assignment and the listener, so back_iv is fetched once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Taps that arrive before the debounce resets are dropped, so onClick runs once per burst.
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
    ContingencyPlanVideoActivity target = this.target;
    // target is cleared before the fields so a repeat call hits this check instead of touching a
    // reused activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_data_view = null;
    target.backIv = null;
    target.recyclerView = null;
    target.listNoDataImv = null;
    target.listNoDataTv = null;
    target.listNoDataBtn = null;
    target.refreshLayout = null;

    // Removing the listener breaks its captured reference to the activity and lets the activity be
    // garbage collected.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}

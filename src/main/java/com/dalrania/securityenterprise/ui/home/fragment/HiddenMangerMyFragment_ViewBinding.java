/*
 * Fills HiddenMangerMyFragment's six view fields from views looked up by id in its layout, and
 * sets them back to null in unbind.
 */
package com.dalrania.securityenterprise.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalrania.securityenterprise.R;

public class HiddenMangerMyFragment_ViewBinding implements Unbinder {
  private HiddenMangerMyFragment target;

  /**
   * Any id absent from source, or a typed view of the wrong class, makes these lookups throw. The
   * quoted field name appears in the error.
   */
  public HiddenMangerMyFragment_ViewBinding(HiddenMangerMyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.listNoDataImv = Utils.findRequiredViewAsType(source, R.id.list_no_data_imv, "field 'listNoDataImv'", ImageView.class);
    target.listNoDataTv = Utils.findRequiredViewAsType(source, R.id.list_no_data_tv, "field 'listNoDataTv'", TextView.class);
    target.listNoDataBtn = Utils.findRequiredViewAsType(source, R.id.list_no_data_btn, "field 'listNoDataBtn'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up as a plain View, so any view class is accepted.
    target.no_data_view = Utils.findRequiredView(source, R.id.no_data_view, "field 'no_data_view'");
  }

  /**
   * Clearing target first makes a repeated unbind throw "Bindings already cleared." The fields are
   * then nulled so the fragment no longer holds the old views.
   */
  @Override
  public void unbind() {
    HiddenMangerMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.listNoDataImv = null;
    target.listNoDataTv = null;
    target.listNoDataBtn = null;
    target.refreshLayout = null;
    target.no_data_view = null;
  }
}

/*
 * Looks up the map view by its id, either in a given view or in the activity's decor view, and
 * assigns it to the activity's mapView field. unbind clears that field, and a second call throws
 * IllegalStateException because the target has already been cleared.
 */
package com.jaldatec.medical.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldatec.medical.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class WorkDutyActivity_ViewBinding implements Unbinder {
  private WorkDutyActivity target;

  public WorkDutyActivity_ViewBinding(WorkDutyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkDutyActivity_ViewBinding(WorkDutyActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    WorkDutyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}

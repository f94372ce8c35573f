/*
 * Stand-in for the Tencent map SDK (LocationSource): where the map gets its my-location fixes.
 * The map activates the source when my-location is switched on and deactivates it when switched
 * off or destroyed; the source hands each fix to the listener it was given.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}

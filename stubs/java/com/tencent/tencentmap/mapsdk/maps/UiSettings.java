/*
 * Stand-in for the Tencent map SDK (UiSettings): the map's on-screen controls. Only the
 * my-location button switch is kept; the stand-in draws no controls.
 */
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {

    private boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}

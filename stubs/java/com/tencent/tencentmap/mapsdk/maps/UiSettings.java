/*
 * Stand-in for the Tencent map SDK (UiSettings): the map's on-screen controls. The stand-in draws
 * no controls, so the my-location button switch is taken and not kept.
 */
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}

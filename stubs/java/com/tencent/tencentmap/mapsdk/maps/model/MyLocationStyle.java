/*
 * Stand-in for the Tencent map SDK (MyLocationStyle): how the my-location point behaves. The map
 * stand-in keeps it; it does not follow or rotate anything.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {

    private int myLocationType;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}

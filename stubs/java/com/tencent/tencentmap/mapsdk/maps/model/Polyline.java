/*
 * Stand-in for the Tencent map SDK (Polyline): a line on the map, with the points and look its
 * options had when it was added.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Polyline {

    private final List<LatLng> points;
    private final int color;
    private final float width;
    private final int borderColor;
    private final float borderWidth;
    private final boolean lineCap;

    public Polyline(PolylineOptions options) {
        points = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
        color = options.getColor();
        width = options.getWidth();
        borderColor = options.getBorderColor();
        borderWidth = options.getBorderWidth();
        lineCap = options.getLineCap();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public boolean getLineCap() {
        return lineCap;
    }
}

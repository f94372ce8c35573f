/*
 * Stand-in for the Tencent map SDK (PolylineOptions): the points and look of a polyline to add.
 * The points are copied when the polyline is added, so adding the same options again after more
 * add() calls gives a longer line.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();
    private boolean lineCap;
    private int color = 0xFF000000;
    private float width = 10f;
    private int borderColor;
    private float borderWidth;

    public PolylineOptions add(LatLng... latLngs) {
        points.addAll(Arrays.asList(latLngs));
        return this;
    }

    public PolylineOptions lineCap(boolean lineCap) {
        this.lineCap = lineCap;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions borderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public PolylineOptions borderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public boolean getLineCap() {
        return lineCap;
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
}

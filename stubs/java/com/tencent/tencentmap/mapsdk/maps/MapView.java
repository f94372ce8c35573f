/*
 * Stand-in for the Tencent map SDK (MapView), a plain stand-in for the map view (the real SDK needs
 * its native engine). It owns a TencentMap and draws plainly what that keeps: the polylines and the
 * my-location point, scaled into the view around the camera bounds (or around everything drawn).
 * No tiles. The lifecycle calls have nothing to pause; onDestroy deactivates the location source.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

/**
 * Each draw picks one box (the last camera bounds, otherwise every polyline point plus the fix)
 * and places the lines and the fix by scaling degrees straight into the view inside the camera
 * padding.
 */
public class MapView extends FrameLayout {

    private final TencentMap map = new TencentMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xEA, 0xE0));
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        CameraUpdate camera = map.getCamera();
        if (camera != null && camera.getBounds().southwest != null) {
            builder.include(camera.getBounds().southwest).include(camera.getBounds().northeast);
        } else {
            for (Polyline polyline : map.getPolylines()) {
                builder.include(polyline.getPoints());
            }
        }
        Location fix = map.getMyLocation();
        if (fix != null && camera == null) {
            builder.include(new LatLng(fix.getLatitude(), fix.getLongitude()));
        }
        LatLngBounds bounds = builder.build();
        if (bounds.southwest == null) {
            return;
        }
        int padding = camera != null ? camera.getPadding() : 0;
        float width = Math.max(getWidth() - 2 * padding, 1);
        float height = Math.max(getHeight() - 2 * padding, 1);
        // Latitude and longitude are scaled separately to fill the height and the width, so in a
        // 1000×500 view a box of 0.01° by 0.01° gets 100000 px per degree across but 50000 down;
        // the SDK's map instead keeps one scale on a Mercator projection and fits the box inside
        // the view.
        double spanLat = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-6);
        double spanLng = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
        for (Polyline polyline : map.getPolylines()) {
            paint.setStrokeCap(polyline.getLineCap() ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            // the border is a wider line under the line itself
            float[] widths = {polyline.getWidth() + 2 * polyline.getBorderWidth(), polyline.getWidth()};
            int[] colors = {polyline.getBorderColor(), polyline.getColor()};
            for (int pass = 0; pass < 2; pass++) {
                paint.setColor(colors[pass]);
                paint.setStrokeWidth(widths[pass]);
                LatLng previous = null;
                for (LatLng point : polyline.getPoints()) {
                    if (previous != null) {
                        canvas.drawLine(x(previous, bounds, spanLng, width, padding), y(previous, bounds, spanLat, height, padding),
                                x(point, bounds, spanLng, width, padding), y(point, bounds, spanLat, height, padding), paint);
                    }
                    previous = point;
                }
            }
        }
        if (fix != null) {
            LatLng point = new LatLng(fix.getLatitude(), fix.getLongitude());
            paint.setColor(Color.BLUE);
            canvas.drawCircle(x(point, bounds, spanLng, width, padding), y(point, bounds, spanLat, height, padding),
                    8 * getResources().getDisplayMetrics().density, paint);
        }
    }

    private static float x(LatLng point, LatLngBounds bounds, double spanLng, float width, int padding) {
        return (float) (padding + (point.longitude - bounds.southwest.longitude) / spanLng * width);
    }

    private static float y(LatLng point, LatLngBounds bounds, double spanLat, float height, int padding) {
        return (float) (padding + (bounds.northeast.latitude - point.latitude) / spanLat * height);
    }
}

/*
 * Shows the device's position on a map and, once the start-work button is tapped, draws the path
 * of recorded fixes as a polyline. setContentView binds the MapView, keeps its map and enables the
 * my-location button; initData then sets up the location manager, a 5-second request and the line
 * style, and hands this activity to the map as its location source. setContentView must run before
 * initData, because initData uses tencentMap. When the map calls activate, periodic updates start,
 * and each good fix in onLocationChanged moves the map's marker and is appended to both latLngs
 * and polylineOptions. Each lifecycle callback is passed on to the MapView, and onDestroy also
 * stops the location updates.
 */
package com.jaldatec.medical.home.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldatec.medical.R;
import com.jaldatec.medical.base.BaseActivity;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class WorkDutyActivity extends BaseActivity implements LocationSource, TencentLocationListener{
    @BindView(R.id.mapview)
    MapView mapView;
    protected TencentMap tencentMap;
    /**
     * Supplied by the map through activate; until then onLocationChanged ignores every fix.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    private PolylineOptions polylineOptions;
    protected UiSettings mapUiSettings;
    private MyLocationStyle locationStyle;
    /**
     * Grows by one point for each successful fix, whether or not work has started, and stays in
     * step with the points added to polylineOptions.
     */
    List<LatLng> latLngs = new ArrayList<LatLng>();
    /**
     * Set by startwork; it only decides whether polylines are drawn, not whether points are
     * recorded.
     */
    private boolean isStartWork = false;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work_duty);
        ButterKnife.bind(this);
        // tencentMap is assigned here, and initData, onLocationChanged and startwork all depend on
        // it.
        tencentMap = mapView.getMap();
        mapUiSettings = tencentMap.getUiSettings();
        mapUiSettings.setMyLocationButtonEnabled(true);// 设置定位按钮是否显示

    }

    public void Back(View view) {
        finish();
    }

    @Override
    public void initViews() {
        TencentLocationRequest locationRequest = TencentLocationRequest.create();

        locationRequest.setAllowGPS(true); // GPS 定位
        locationRequest.setAllowDirection(true); // 方向信息
        locationRequest.setIndoorLocationMode(true); //室内定位

        locationRequest.setInterval(10 * 1000L); // 定位间隔
    }

    @Override
    public void initData() {
        locationManager = TencentLocationManager.getInstance(this);
        locationManager.setCoordinateType(1);//坐标系
        locationRequest = TencentLocationRequest.create();
        // This request, not the local one built in initViews, is the one that activate passes to
        // requestLocationUpdates.
        locationRequest.setInterval(5000);
        // From here on the map calls activate and deactivate on this activity, which is what
        // starts the periodic updates.
        tencentMap.setLocationSource(this);//将定位源交给地图，由地图接管
        tencentMap.setMyLocationEnabled(true);//显示定位图标
        //设置折线样式
        polylineOptions=new PolylineOptions().lineCap(true)
                .color(Color.GREEN)
                .width(25f)
                .borderColor(Color.RED)
                .borderWidth(5f);

    }

    /**
     *
     * 重新设置我的位置图标
     */
    private void setLocMarkerStyle(){
        locationStyle=new MyLocationStyle();
        locationStyle.myLocationType(3);
        tencentMap.setMyLocationStyle(locationStyle);
    }

    /**
     * Scales the decoded resource to exactly 55 by 55 pixels, ignoring aspect ratio; for example,
     * a 110 by 220 image gets scale factors 0.5 and 0.25, and filtering is on for the resize.
     */
    private Bitmap getBitMap(int resourceId) {
        Bitmap original = BitmapFactory.decodeResource(getResources(), resourceId);
        int width = original.getWidth();
        int height = original.getHeight();
        int newWidth = 55;
        int newHeight = 55;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(original, 0, 0, width, height, matrix, true);
    }


    @Override
    public void ReinitViews() {

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Fixes that report an error, or that arrive before activate has supplied a listener, are
        // dropped entirely and are not recorded either.
        if (error == TencentLocation.ERROR_OK && locationChangedListener != null) {
            // The map's listener takes an android Location, so only the provider, latitude,
            // longitude and accuracy are copied across.
            Location location = new Location(tencentLocation.getProvider());
            //设置经纬度以及精度
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());
            locationChangedListener.onLocationChanged(location);//将新的location 对象通知地图更新位置
            LatLng latLng=new LatLng(tencentLocation.getLatitude(),tencentLocation.getLongitude());
            latLngs.add(latLng);
            polylineOptions.add(latLng);
            Log.e("onLocationChanged", "location="+tencentLocation.getAddress());
            // A line needs at least two points. Each qualifying fix adds another polyline built
            // from every point so far, so the third fix after work starts adds a three-point line
            // on top of the earlier two-point one.
            if (isStartWork && latLngs!=null && latLngs.size()>=2){
                tencentMap.addPolyline(polylineOptions);
            }

        }

    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops the periodic updates that activate started on this listener.
        locationManager.removeUpdates(this); // 移除定位监听
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mapView.onRestart();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // Callbacks are delivered on the looper of the calling thread. The returned code picks a
        // toast: 1, 2 and 3 each show their own message, and any other code shows nothing.
        int error = locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
        switch (error) {
            case 1:
                Toast.makeText(this, "设备缺少使用腾讯定位服务需要的基本条件",
                        Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, "manifest 中配置的 key 不正确", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, "自动加载libtencentloc.so失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Leaves location updates running; in this class they are only removed in onDestroy.
     */
    @Override
    public void deactivate() {

    }

    //开始工作打卡
    public void startwork(View view) {
        isStartWork=true;
        // Asks for one extra fix, delivered to onLocationChanged on the main looper, where
        // isStartWork is now true so it can draw the line.
        locationManager.requestSingleFreshLocation(null,this, Looper.getMainLooper());
        // Fits the camera to all recorded points, with 500 of padding around them, once there is one.
        if (!latLngs.isEmpty()) {
            // The fit uses only points recorded before this tap, because the fresh fix requested
            // above arrives later.
            tencentMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(latLngs).build(), 500));
        }
    }
}

/*
 * Finds the patrol point that lies within 50 meters of the device and lets the user open it on the
 * detail screen. onInitView starts the scan animation and calls initGPS, which resets the search
 * and either asks for location permission or, when GPS is off, offers the system location
 * settings. Once permission is granted a single Tencent location fix is requested; on success the
 * fix is stored and getData fetches the patrol points, and on failure initGPS runs again.
 * handleMsg then measures each point against the stored fix, keeps the closest one in range in
 * distanceBean, and switches among the waiting, data and no-data panels.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.dalrania.base.control.ToastUtil;
import com.dalrania.base.manager.UiManager;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.api.UserApi;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.model.NewsResponse;
import com.dalrania.securityenterprise.ui.home.activity.positioning.modee.XunchaBean;
import com.dalrania.securityenterprise.utils.JsonUtil;
import com.dalrania.securityenterprise.utils.UserUtil;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentLocationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PositionActivity extends BaseActivity implements TencentLocationListener {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.send_iv)
    ImageView sendIv;
    @BindView(R.id.scan_bg_iv)
    ImageView scanBgIv;
    @BindView(R.id.scan_ll)
    RelativeLayout scanLl;
    @BindView(R.id.waiting_ll)
    LinearLayout waitingLl;
    @BindView(R.id.detail_sure)
    TextView detailSure;
    @BindView(R.id.nodata_ll)
    LinearLayout nodataLl;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.data_ll)
    LinearLayout dataLl;
    @BindView(R.id.des_tv)
    TextView desTv;
    @BindView(R.id.task_name_tv)
    TextView taskNameTv;
    @BindView(R.id.reset_tv)
    TextView resetTv;
    /**
     * Patrol points from the latest response; they are cleared and refilled with each successful
     * response.
     */
    private List<XunchaBean> list = new ArrayList<>();
    /**
     * Holds at most one distance: the closest in-range one found so far. Whether it is empty
     * decides whether any point was found.
     */
    private List<Double> nearest = new ArrayList<>();
    private boolean isFirst = true;
    private String des = "";

    /**
     * Point chosen by distance; the sure_tv click passes it to the detail screen.
     */
    private XunchaBean distanceBean;
    private TencentLocationManager locationManager;
    /**
     * Last successful fix, read by distance. It is set before getData is called, so it is present
     * when the response arrives.
     */
    private TencentLocation latLng_loc;
    private String location;

    private int type;

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // For message 4001 with a non-null obj, the waiting and data panels give way to the
            // no-data panel.
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    try {
                        waitingLl.setVisibility(View.GONE);
                        dataLl.setVisibility(View.GONE);
                        nodataLl.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4002:
                hideProgress();
                NewsResponse nr = (NewsResponse) msg.obj;
                // arg1 matches the request code 2162 that getData passes to UserApi.
                if (msg.arg1 == 2162) {
                    List<XunchaBean> points = JsonUtil.toList1(nr.getDataObject(), XunchaBean.class);
                    if (points != null && points.size() > 0) {
                        // isFirst changes only here, and the only place it is read is the log line
                        // in onLocationChanged.
                        isFirst = false;
                        list.clear();
                        list.addAll(points);

                        // Each point goes through distance with a 50-meter limit. Afterwards
                        // nearest is either empty, when no point qualified, or holds the smallest
                        // distance, with distanceBean as its point.
                        for (int i = 0; i < list.size(); i++) {
                            XunchaBean bean = list.get(i);
                            distance(bean.getLatitude(), bean.getLongitude(), 50, bean);
                        }

                        desTv.setText(des);

                        // The waiting state ends in one of two ways: the data panel with the
                        // chosen point's name, or the no-data panel when no point was in range or
                        // the response had no points.
                        if (nearest.size() > 0) {
                            waitingLl.setVisibility(View.GONE);

                            if (distanceBean != null) {
                                taskNameTv.setText(!StringUtil.isNullOrEmpty(distanceBean.getPatrolName()) ? distanceBean.getPatrolName() : "");
                            }

                            dataLl.setVisibility(View.VISIBLE);
                            nodataLl.setVisibility(View.GONE);
                        } else {
                            waitingLl.setVisibility(View.GONE);
                            dataLl.setVisibility(View.GONE);
                            nodataLl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        waitingLl.setVisibility(View.GONE);
                        dataLl.setVisibility(View.GONE);
                        nodataLl.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        type=getIntent().getIntExtra("type",2);

        // The scan image turns at an even speed because of the linear interpolator, and keeps
        // turning until onDestroy clears the animation.
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_round_rotate);
        operatingAnim.setInterpolator(new LinearInterpolator());
        if (null != operatingAnim) { // 指定组件执行动画
            scanBgIv.startAnimation(operatingAnim);
        }

        initGPS();

    }

    private void initGPS() {
        // Clearing list and nearest gives each attempt a fresh search, so a distance kept from an
        // earlier run is not compared in this one.
        list.clear();
        nearest.clear();

        // Only the waiting panel shows while a location is pending.
        waitingLl.setVisibility(View.VISIBLE);
        dataLl.setVisibility(View.GONE);
        nodataLl.setVisibility(View.GONE);

        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        //判断GPS是否开启
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With GPS off the user must choose. Cancel shows a message and closes the screen; confirm
        // opens the system location settings with request code 111, which onActivityResult
        // handles.
        if (ok) {
            checkPermission();
        } else {
            new AlertDialog.Builder(PositionActivity.this)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setTitle("获取位置失败")
                    .setMessage("未开启位置信息，是否前往开启")
                    // 取消选项
                    .setNegativeButton("取消", (dialog, which) -> {
                        showMessage("未开启位置信息，无法使用本服务");
                        finish();
                    })
                    .setPositiveButton("确定", (dialog, which) -> {
                        // 跳转GPS设置界面
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                        startActivityForResult(intent, 111);
                        dialog.dismiss();
                    }).show();
        }
    }

    public void checkPermission() {
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The request built here is sent below as a single fresh fix, not as
                        // continuous updates, and its result arrives on the main looper through
                        // onLocationChanged.
                        TencentLocationRequest request = TencentLocationRequest.create(); // 创建请求实例
                        request.setInterval(3000); // 定位间隔3s
                        request.setRequestLevel(1); // 定位级别
                        request.setAllowGPS(true); // 需要GPS定位信息
                        request.setIndoorLocationMode(true); // 允许室内定位
                        //获取定位实例
                        locationManager = TencentLocationManager.getInstance(PositionActivity.this);
                        //为获取的定位实例设置相应的参数并且进行开始定位
                        locationManager.requestSingleFreshLocation(request, PositionActivity.this, Looper.getMainLooper());
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // On denial only a toast appears, and the waiting panel stays visible.
                        ToastUtil.show("位置权限拒绝", mContext);
                    }
                });
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        Log.d("aaaaaaaaaaa", error + "----------" + reason + isFirst + "------------");
        // On success the fix is stored both as "lat,lng" text and as the object that distance
        // reads, and then the patrol data is requested. Any other error code removes the listener
        // and restarts initGPS, which checks GPS and asks for permission again.
        if (error == TencentLocation.ERROR_OK) {
            //定位成功回调信息，设置相关消息
            location = tencentLocation.getLatitude() + "," + tencentLocation.getLongitude();
            latLng_loc = tencentLocation;

            getData();

            // 移除监听器
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
        } else {
            //定位失败
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
            initGPS();
        }


    }


    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        //当前的状态信息
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the location settings screen retries the permission request whatever the
        // result code, without checking again whether GPS is now on.
        if (requestCode == 111) {
            checkPermission();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops fixes from reaching this activity after it is destroyed; the
        // scan animation is stopped too.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }

        scanBgIv.clearAnimation();


    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // Both ids are parsed to int, so they must be numeric strings, or Integer.parseInt throws
        // NumberFormatException.
        map.put("safeId", Integer.parseInt(UserUtil.getSchoolId()));
        map.put("userId", Integer.parseInt(UserUtil.getUserId()));
        // Request code 2162 comes back in msg.arg1, where handleMsg checks it.
        UserApi.getMethod(handler, mContext, 2162, 2162, map, "/patrol/api/get/patrol/data", ((BaseActivity) mContext));

    }

    /**
     * 计算与签到点的距离
     *
     * @param lat1
     * @param lng1
     * @param dis      设定的大致距离 米
     * @param point
     */
    private void distance(String lat1, String lng1, int dis, XunchaBean point) {
        // Point coordinates arrive as strings and are parsed here, so a null or non-numeric value
        // throws. The result is compared with dis, which the doc comment above gives in meters.
        double distance = TencentLocationUtils.distanceBetween(Double.parseDouble(lat1), Double.parseDouble(lng1), latLng_loc.getLatitude(), latLng_loc.getLongitude());

        // nearest holds at most one value: the smallest in-range distance so far, with distanceBean
        // as its point. With dis 50, points at 30 m, 20 m and 60 m leave nearest = [20] and that
        // point chosen, and the 60 m point is skipped. On a tie the earlier point stays, since the
        // comparison is strict.
        if (distance <= dis) {

            if (nearest.size() > 0) {
                if (nearest.get(0) > distance) {
                    //不用做展示，保留最近的距离
                    nearest.clear();
                    nearest.add(distance);

                    distanceBean = point;
                }
            } else {
                distanceBean = point;
                nearest.add(distance);
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_position;
    }

    @OnClick({R.id.back_iv, R.id.detail_sure, R.id.sure_tv, R.id.reset_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // detail_sure and reset_tv both restart the whole search from initGPS. sure_tv passes
            // distanceBean to the detail screen under the key "bean" and closes this screen.
            case R.id.back_iv:
                finish();
                break;
            case R.id.detail_sure:
            case R.id.reset_tv:
                initGPS();
                break;
            case R.id.sure_tv:
                Map<String, Object> map = new HashMap<>();
                map.put("bean", distanceBean);
                // distanceBean keeps the point from the last search in which one was found,
                // because initGPS does not clear it.
                UiManager.switcher(mContext, map, DingweiDetailActivity.class);

                finish();
                break;
        }
    }
}

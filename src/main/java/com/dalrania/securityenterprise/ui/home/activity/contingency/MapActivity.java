/*
 * Follows the device position through Tencent's location service and shows how far each later fix
 * is from the first one. The first good fix becomes the fixed reference, stored in latLng_loc and
 * location and shown in locTv. Every later fix adds a line with its coordinates and its distance
 * from that reference to list, which CeshiAdapter shares, and the view scrolls to the newest line.
 * The sure button posts the reference coordinates; getData issues a request on start-up; replies
 * arrive on handler and are processed in handleMsg. Location updates are removed in onDestroy.
 */
package com.dalrania.securityenterprise.ui.home.activity.contingency;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.api.UserApi;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.model.NewsResponse;
import com.dalrania.securityenterprise.ui.home.adapter.CeshiAdapter;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentLocationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MapActivity extends BaseActivity implements TencentLocationListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    //腾讯地图定位服务管理类
    private TencentLocationManager locationManager;
    private CeshiAdapter adapter;
    private List<String> list=new ArrayList<>();
    private List<String> list2=new ArrayList<>();
    @BindView(R.id.loc_tv)
    TextView locTv;
    /**
     * location stays null until the first good fix, which is why the sure button checks it before
     * posting.
     */
    private String location, location_els;
    private TencentLocation latLng_loc, latLng_els;
    /**
     * Flips to false after the first good fix and is never reset, so the reference point stays the
     * same for the activity's lifetime.
     */
    boolean isFirst = true;
    @BindView(R.id.send_iv)
    ImageView sendIv;
    private int can = 0;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_map_a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // Hides the progress indicator and shows the server message; the cast sits inside try
            // so an obj of another type is only logged.
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    try {
                        NewsResponse rs = (NewsResponse) msg.obj;
                        showMessage(rs.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Only hides the progress indicator; the response is cast but its contents are not
            // used.
            case 4002:
                hideProgress();
                final NewsResponse rs = (NewsResponse) msg.obj;
                break;
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        TencentLocationRequest locationRequest=TencentLocationRequest.create();
        //设置定位周期(位置监听器回调周期)为1s
        locationRequest.setInterval(1000);
        //设置定位信息的详细级别
        locationRequest.setRequestLevel(1);
        //设置是否允许使用GPS
        locationRequest.setAllowGPS(true);
        //设置是否需要方向信息
        locationRequest.setAllowDirection(true);
        //设置是否需要室内定位相关信息
        locationRequest.setIndoorLocationMode(true);
        locationManager = TencentLocationManager.getInstance(this);
        //注册位置监听器
        locationManager.requestLocationUpdates(locationRequest, this, Looper.getMainLooper());

        adapter = new CeshiAdapter(mContext, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        //使用腾讯坐标系
        locationManager.setCoordinateType(1);
        // Runs after the adapter is attached, so a reply handled on the main thread finds the
        // views ready.
        getData();


    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Failed or null fixes are ignored and leave isFirst unchanged, so the reference waits for
        // the first good fix.
        if (error == TencentLocation.ERROR_OK && tencentLocation != null) {
            //定位成功
            if (!isFirst) {
                latLng_els = tencentLocation;
                // For example, a fix at latitude 30.5 and longitude 114.25 gives "30.5,114.25".
                location_els = tencentLocation.getLatitude() + "," + tencentLocation.getLongitude();
                double distance = TencentLocationUtils.distanceBetween(latLng_loc, latLng_els);
                list.add(  "经纬度：" + location_els + "   距离" + distance);
                adapter.notifyDataSetChanged();
                // Never negative here, because an item was just added; it keeps the newest reading
                // in view.
                recyclerView.scrollToPosition(list.size() - 1);
            } else {
                // The first good fix is recorded as the reference point; later fixes measure their
                // distance against it.
                location = tencentLocation.getLatitude() + "," + tencentLocation.getLongitude();
                latLng_loc = tencentLocation;
                locTv.setText("固定经纬度：" + location);
                isFirst = false;
            }


        }
    }

    /**
     * Required by TencentLocationListener; status changes are ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @OnClick({R.id.back_iv, R.id.sure_tv})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.sure_tv:
                can = 1;
                // Before the first good fix there is nothing to send, so the user gets a
                // "locating" message and no request is made.
                if (StringUtil.isNullOrEmpty(location)) {
                    showMessage("正在定位中");
                    return;
                }
                postLatlng(location);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against the case where onInitView never ran and the manager was never created.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    private void getData() {
        Map<String, Object> map = new TreeMap<>();
        // Sends an empty parameter map to "/position/get/lia"; the reply comes back through
        // handler.
        UserApi.getMethod(handler, mContext, 2153, 2153,
                map, "/position/get/lia", (BaseActivity) mContext);
    }

    /**
     * TreeMap keeps keys sorted, so the body is stable. For example, "30.5,114.25" is sent as
     * {"lal":"30.5,114.25"} to "/position/ins/lia".
     */
    private void postLatlng(String latLng) {
        Map<String, Object> map = new TreeMap<>();
        map.put("lal", latLng);
        String bodyString = JSON.toJSONString(map);
        UserApi.postMethod(handler, mContext, 2154, 2154, bodyString,
                "/position/ins/lia", (BaseActivity) mContext);
    }

    private void distance(TencentLocation tencentLocation) {
        list.clear();
        double distance = TencentLocationUtils.distanceBetween(tencentLocation, latLng_els);
        if (distance <= 10) {
            list.add(  "经纬度：" + location_els + "   距离" + distance);
        }
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(list.size() - 1);
    }
}

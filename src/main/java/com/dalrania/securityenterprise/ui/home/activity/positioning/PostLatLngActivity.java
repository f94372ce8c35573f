/*
 * Lets a guard capture the current position and upload it with a typed place name. onInitView
 * calls initGPS. initGPS checks the GPS provider and then either asks for location permission or
 * offers the system location settings. Once permission is granted, the Tencent location manager
 * delivers fixes on the main looper to onLocationChanged. The first good fix fills the address and
 * coordinate views, is stored in location and latLng_loc, and stops the updates. The confirm
 * button needs both a place name and that fix before postLatLng sends them as JSON, and handleMsg
 * either closes the screen or shows the reply's message.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.dalrania.base.control.ToastUtil;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.api.UserApi;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.model.NewsResponse;
import com.dalrania.securityenterprise.utils.UserUtil;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentLocationUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 标题:保安巡更位置上传
 */
public class PostLatLngActivity extends BaseActivity implements TencentLocationListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.send_iv)
    ImageView sendIv;
    @BindView(R.id.user_tv)
    TextView userTv;
    @BindView(R.id.sel_user)
    LinearLayout selUser;
    @BindView(R.id.task_tv)
    EditText taskTv;
    @BindView(R.id.sel_task)
    LinearLayout selTask;
    @BindView(R.id.address_tv)
    EditText addressTv;
    @BindView(R.id.latlng_tv)
    TextView latlngTv;
    @BindView(R.id.sex_tv1)
    TextView sexTv1;
    @BindView(R.id.sex_tv2)
    TextView sexTv2;
    @BindView(R.id.reset_tv)
    TextView resetTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    /**
     * Null until permission is granted in checkPermission, which is why every removeUpdates call
     * is guarded.
     */
    private TencentLocationManager locationManager;
    /**
     * The last successful fix. postLatLng reads its latitude and longitude, and reset leaves it in
     * place while clearing location.
     */
    private TencentLocation latLng_loc;
    /**
     * Set to 2 by sexTv1 and to 1 by sexTv2; the starting value matches the sexTv1 choice.
     */
    private int changType = 2;
    /**
     * The fix as "latitude,longitude" text. Null or empty means there is no fix yet, which blocks
     * submission.
     */
    private String location;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_post_latlng;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // Location lookup starts as soon as the views are ready.
        initGPS();

    }

    /**
     * Counts successful fixes for the log line in onLocationChanged; reset sets it back to 0.
     */
    private int fixCount = 0;

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @OnClick({R.id.back_iv, R.id.reset_tv, R.id.sure_tv, R.id.sex_tv1, R.id.sex_tv2, R.id.sel_user, R.id.sel_task})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.reset_tv:
                // Clearing location makes the confirm button refuse to submit until a new fix
                // arrives, even though latLng_loc still holds the old one.
                location = "";
                addressTv.setText("定位中");
                latlngTv.setText("定位中");
                fixCount = 0;
                // Updates were removed after the previous fix, so the flow has to start again from
                // the GPS check.
                initGPS();
                break;
            case R.id.sex_tv1:
                // The tapped toggle gets blue text on the shape_sex4 background, and the other
                // returns to grey text on white.
                sexTv1.setTextColor(getResources().getColor(R.color.home_blue));
                sexTv1.setBackgroundResource(R.drawable.shape_sex4);

                sexTv2.setTextColor(getResources().getColor(R.color.txt_999999));
                sexTv2.setBackgroundColor(getResources().getColor(R.color.white));
                changType = 2;
                break;
            case R.id.sex_tv2:
                sexTv1.setTextColor(getResources().getColor(R.color.txt_999999));
                sexTv1.setBackgroundColor(getResources().getColor(R.color.white));

                sexTv2.setTextColor(getResources().getColor(R.color.home_blue));
                sexTv2.setBackgroundResource(R.drawable.shape_sex4);

                changType = 1;
                break;
            case R.id.sure_tv:
                // The name is checked before the fix, so an empty name is reported even while
                // location is still pending.
                if (StringUtil.isNullOrEmpty(taskTv.getText().toString())) {
                    showMessage("请输入位置名称");
                    return;
                }
                // Passing this check also means latLng_loc is non-null, because location is only
                // filled together with it.
                if (StringUtil.isNullOrEmpty(location)) {
                    showMessage("定位中");
                    return;
                }
                postLatLng();

                break;
        }
    }

    private void initGPS() {
        // Only the GPS provider is checked, so network-only location still counts as off and leads
        // to the dialog.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            checkPermission();
        } else {
            // Cancelling finishes the activity because nothing here works without a fix.
            // Confirming opens the system location settings with request code 111, which
            // onActivityResult answers by retrying permission.
            new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
                    .setTitle("获取位置失败")
                    .setMessage("未开启位置信息，是否前往开启")
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    showMessage("未开启位置信息，无法使用本服务");
                                    finish();
                                }
                            })
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, 111);
                                    // 设置完成后返回到原来的界面
                                    dialog.dismiss();
                                }
                            }).show();
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Only ERROR_OK is accepted; any other code drops to the retry branch.
        if (error == TencentLocation.ERROR_OK) {
            // 定位成功
            fixCount++;
            Log.d("aaaaaa", fixCount + "--------   " + tencentLocation.getLatitude() + "," + tencentLocation.getLongitude());

            double between = TencentLocationUtils.distanceBetween(Double.parseDouble("34.761653"), Double.parseDouble("113.720794"), tencentLocation.getLatitude(), tencentLocation.getLongitude());
            Log.d("aaaaaa", fixCount + "---between-----   " + between);

            // A fix at 22.54, 114.05 yields "22.54,114.05", which is both shown and used as the
            // has-fix flag.
            location = tencentLocation.getLatitude() + "," + tencentLocation.getLongitude();
            latLng_loc = tencentLocation;
            latlngTv.setText(location);
            addressTv.setText(latLng_loc.getAddress());
            // Stopping after the first good fix keeps the shown and uploaded values from changing
            // while the user types; reset starts a fresh lookup.
            if (locationManager != null)
                locationManager.removeUpdates(this);

        } else {
            // The updates stop first, so a failing provider shows one settings dialog, not one a second.
            if (locationManager != null)
                locationManager.removeUpdates(this);
            // initGPS either requests permission and updates again or, if GPS has been switched
            // off meanwhile, shows the settings dialog.
            initGPS();
        }
    }

    public void checkPermission() {
        // Fine and coarse permissions are requested together. Only onGranted starts updates, so
        // after a denial location stays empty and the confirm button keeps answering "定位中".
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                        .build()
                , new AcpListener() {// 接口方式
                    @Override
                    public void onGranted() {
                        TencentLocationRequest request = TencentLocationRequest.create();
                        // 设置周期为1000ms
                        request.setInterval(1000);
                        // 设置定位精度和定位数据来源
                        request.setRequestLevel(1);
                        request.setAllowGPS(true);
                        // 某些地图相关的操作可能会产生比较严重的问题，所以默认情况下android系统service不响应室内定位，如果有计算楼层的需求的应用可以这样设置
                        request.setIndoorLocationMode(true);
                        locationManager = TencentLocationManager.getInstance(PostLatLngActivity.this);
                        // Delivering callbacks on the main looper lets onLocationChanged update
                        // views directly. Each call registers this activity again, which is why
                        // the error path removes updates before coming back here.
                        locationManager.requestLocationUpdates(request, PostLatLngActivity.this, Looper.getMainLooper());
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.show("位置权限拒绝", mContext);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 matches the settings launch in initGPS. resultCode is not inspected, so updates are
        // requested whatever the user did in settings.
        if (requestCode == 111) {
            checkPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops callbacks from reaching a destroyed activity if no fix arrived before leaving.
        if (locationManager != null)
            locationManager.removeUpdates(this);
    }

    private void postLatLng() {
        // The progress shown here is hidden by both reply branches in handleMsg.
        showProgress("");
        // A TreeMap keeps its keys sorted, so the JSON lists latitude, longitude, patrolAddress,
        // patrolName, safeId in that order.
        Map map = new TreeMap();
        map.put("patrolName", taskTv.getText().toString());
        // Coordinates are sent as strings, so 22.54 becomes "22.54", while safeId is sent as a
        // number.
        map.put("latitude", latLng_loc.getLatitude() + "");
        map.put("longitude", latLng_loc.getLongitude() + "");
        map.put("safeId", Integer.parseInt(UserUtil.getSchoolId()));
        // patrolAddress is read from the editable field, so any edit the user made to the
        // looked-up address is what gets sent.
        map.put("patrolAddress", addressTv.getText().toString());
        String json = JSON.toJSONString(map);
        // The reply comes back through handler to handleMsg, which matches 2154 in arg1 to
        // recognise this request.
        UserApi.postMethod(handler, mContext, 2154, 2154, json, "/patrol/api/create/patrol", (BaseActivity) mContext);
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        // Both of the handled codes, 4002 and 4001, first hide the progress started in postLatLng.
        switch (msg.what) {
            case 4002:
                hideProgress();
                NewsResponse info = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    // Only the 2154 request shows the upload message and closes the screen.
                    case 2154:
                        showMessage("上传成功");
                        finish();
                        break;
                }
                break;
            case 4001:
                hideProgress();
                // The cast sits inside try, so a reply object of another type only prints a stack
                // trace instead of stopping the activity.
                if (msg.obj != null) {
                    try {
                        showMessage(((NewsResponse) msg.obj).getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}

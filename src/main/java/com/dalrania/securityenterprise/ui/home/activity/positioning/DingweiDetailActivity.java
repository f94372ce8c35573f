/*
 * Shows a patrol task's check items and lets the user attach one photo and submit a patrol record
 * that carries the current address. onInitView reads the task from the "bean" extra, and setView
 * parses its check-item JSON into the list the adapter shows. A photo comes from a "selPic" event,
 * which opens the camera or gallery with request 1001. onActivityResult uploads the compressed
 * file, and handleMsg (code 4006) stores the returned URL in iconUrl. Submitting first needs a
 * filled address: if it is empty, checkPermission starts a single location fix that
 * onLocationChanged writes into positionTv, and the user taps submit again. addSecurity then posts
 * the record, and handleMsg closes the screen on success.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.dalrania.base.control.Glides;
import com.dalrania.base.control.ToastUtil;
import com.dalrania.base.manager.UiManager;
import com.dalrania.base.util.GsonUtil;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.api.UserApi;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.model.NewsResponse;
import com.dalrania.securityenterprise.ui.common.pop.SelPicPop;
import com.dalrania.securityenterprise.ui.home.activity.hiddentrouble.UploadHiddenActivity;
import com.dalrania.securityenterprise.ui.home.activity.positioning.adapter.CheckItemDetailAdapter;
import com.dalrania.securityenterprise.ui.home.activity.positioning.modee.CheckItemBean;
import com.dalrania.securityenterprise.ui.home.activity.positioning.modee.PostXunchaBean;
import com.dalrania.securityenterprise.ui.home.activity.positioning.modee.XunchaBean;
import com.dalrania.securityenterprise.utils.JsonUtil;
import com.dalrania.securityenterprise.utils.UrlUtil;
import com.dalrania.securityenterprise.utils.Urls;
import com.dalrania.securityenterprise.utils.UserUtil;
import com.dalrania.securityenterprise.weight.GlideEngine;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the Tencent location listener, so permission callbacks can pass this activity
 * directly as the callback target.
 */
public class DingweiDetailActivity extends BaseActivity implements TencentLocationListener {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.titles)
    TextView titles;
    @BindView(R.id.names)
    TextView names;
    @BindView(R.id.position_tv)
    TextView positionTv;
    @BindView(R.id.xuncha_beizhu_tv)
    TextView xunchaBeizhuTv;
    @BindView(R.id.patrolNote)
    EditText patrolNote;
    @BindView(R.id.iid_recyclerview)
    RecyclerView iidRecyclerview;
    @BindView(R.id.detail_saoma)
    TextView detailSaoma;
    @BindView(R.id.detail_imgs)
    ImageView detailImgs;
    @BindView(R.id.detail_img)
    RelativeLayout detailImg;
    @BindView(R.id.detail_sure)
    TextView detailSure;

    /**
     * Passed to the adapter in setView and checked in onLocationChanged; when it equals 1,
     * location results no longer overwrite the address.
     */
    private int status = -1;
    /**
     * Holds the uploaded image URL that handleMsg sets on code 4006; until an upload succeeds it
     * stays empty, and the record is submitted with an empty image.
     */
    private String iconUrl = "";
    private XunchaBean xunchaBean;
    CheckItemDetailAdapter adapter;
    private String id = "";
    /**
     * Backing list shared with the adapter, so it is cleared and refilled in place rather than
     * replaced, which keeps the adapter's reference valid.
     */
    private List<CheckItemBean> list = new ArrayList<>();
    /**
     * Reused on every submit; onClick clears both lists first so a second tap does not send items
     * twice.
     */
    List<CheckItemBean> sentItems = new ArrayList<>();
    List<String> sentItemJson = new ArrayList<>();

    /**
     * Name of the last uploaded file; the upload response is keyed by this name, so it must be set
     * before the request goes out.
     */
    private String fileName = "";

    private TencentLocationManager locationManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dingwei_detail;
    }

    /**
     * Fills the title and address from the task bean, using the default title "巡查任务" when the task
     * name is empty. It refreshes the adapter even when the bean is null, and in that case the
     * list stays empty.
     */
    private void setView(XunchaBean patrolBean) {
        if (patrolBean != null) {
            Log.d("9090", patrolBean.getCheckItem()+"----------");
            titles.setText(StringUtil.isNullOrEmpty(patrolBean.getPatrolName()) ? "巡查任务" : patrolBean.getPatrolName());
            positionTv.setText(StringUtil.isNullOrEmpty(patrolBean.getPatrolAddress()) ? "" : patrolBean.getPatrolAddress());

            // The list is replaced only when the task has check-item JSON; otherwise the previous
            // contents stay.
            if (!StringUtil.isNullOrEmpty(patrolBean.getCheckItem())) {
                List<CheckItemBean> checkItem = JsonUtil.toList(patrolBean.getCheckItem(), CheckItemBean.class);
                list.clear();
                list.addAll(checkItem);
            }

        }
        adapter.setState(this.status);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // The adapter must exist before setView, because setView calls adapter.setState and
        // notifyDataSetChanged.
        xunchaBean = (XunchaBean) getIntent().getSerializableExtra("bean");
        adapter = new CheckItemDetailAdapter(mContext, list);
        // Every child click, at any position, opens the hidden-trouble upload screen with jumpType
        // 1; the clicked item is not passed along.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("jumpType", 1);
                UiManager.switcher(mContext, map, UploadHiddenActivity.class);
            }
        });

        iidRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        iidRecyclerview.setAdapter(adapter);

        setView(xunchaBean);
        // Receives the choice made in SelPicPop: "1" opens the camera, "2" opens the gallery
        // limited to one image, and any other value does nothing. Both paths return under request
        // code 1001 with compression on, so onActivityResult can read the compressed path.
        mRxManager.on("selPic", new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                switch (o) {
                    case "1":
                        PictureSelector.create(DingweiDetailActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())// the selector needs it for the camera too
                                .previewImage(false)
                                .enableCrop(false)
                                .compress(true)
                                .withAspectRatio(1, 1)// 裁剪比例
                                .cropCompressQuality(90)
                                .scaleEnabled(true)
                                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                .synOrAsy(true)
                                .forResult(1001);
                        break;
                    case "2":
                        PictureSelector.create(DingweiDetailActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                                .maxSelectNum(1) // 最大图片选择数量 int
                                .minSelectNum(1)// 最小选择数量 int
                                .imageSpanCount(4)
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示摄像
                                .enableCrop(false)
                                .compress(true)// 是否压缩
                                .withAspectRatio(1, 1)// 裁剪比例
                                .showCropFrame(false)
                                .cropCompressQuality(90)// 压缩质量
                                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                .synOrAsy(true)// 同步true或异步false 压缩
                                .scaleEnabled(true)
                                .isDragFrame(false)
                                .forResult(1001);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @OnClick({R.id.back_iv, R.id.detail_sure, R.id.detail_img, R.id.detail_saoma})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_saoma:
                break;
            // Builds the record only after an address exists. With an empty address this tap only
            // starts locating and returns, and the user must tap again once positionTv is filled.
            case R.id.detail_sure:
                PostXunchaBean postXunchaBean = new PostXunchaBean();
                sentItems.clear();
                sentItemJson.clear();
                if (StringUtil.isNullOrEmpty(positionTv.getText().toString())) {
                    checkPermission();
                    return;
                }
                // Integer.parseInt throws NumberFormatException if the stored user id is not
                // numeric text.
                postXunchaBean.setUserId(Integer.parseInt(UserUtil.getUserId()));
                postXunchaBean.setPatrolId(xunchaBean.getPatrolId());

                // Milliseconds divided by 1000 give whole seconds; for example, 1234567 ms becomes
                // 1234.
                postXunchaBean.setPatrolTime(System.currentTimeMillis() / 1000);
                // The coordinate pair comes from the task bean in "latitude,longitude" order, not
                // from the location fix.
                postXunchaBean.setPatrolLongitudeLatitude(xunchaBean.getLatitude() + "," + xunchaBean.getLongitude());
                postXunchaBean.setPatrolRemark(patrolNote.getText().toString().trim());
                postXunchaBean.setPatrolImage(iconUrl);
                // Copies only itemId, item and state from each displayed item into a new bean, so
                // other adapter-side fields are left out of the payload.
                for (CheckItemBean checkItemBean : list) {
                    CheckItemBean checkItemBean2 = new CheckItemBean();
                    checkItemBean2.setItemId(checkItemBean.getItemId());
                    checkItemBean2.setItem(checkItemBean.getItem());
                    checkItemBean2.setState(checkItemBean.getState());

                    sentItemJson.add(GsonUtil.getJson(checkItemBean2));
                    sentItems.add(checkItemBean2);
                }

                // ArrayList.toString joins the JSON strings as "[a, b]", so two items yield a JSON
                // array text such as "[{...}, {...}]".
                postXunchaBean.setCheckItem(sentItemJson.toString());
                // With no check items, nothing is posted; the screen shows a message and closes.
                if (sentItemJson.size() == 0) {
                    showMessage("请重新操作");
                    finish();
                    return;
                }

                addSecurity(postXunchaBean);

                break;
            case R.id.detail_img:
                // The "1" argument is handed to SelPicPop, which reports the user's camera or
                // gallery choice back through the "selPic" event.
                new XPopup.Builder(mContext).hasStatusBarShadow(false).asCustom(new SelPicPop(this, "1")).show();
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Asks for fine and coarse location permissions. Once granted, it requests one fresh fix with
     * no request options, and its callbacks run on the main looper so onLocationChanged can update
     * views directly.
     */
    public void checkPermission() {
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                .setPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                //定位结果在主线程回调
                locationManager = TencentLocationManager.getInstance(DingweiDetailActivity.this);
                locationManager.requestSingleFreshLocation(null, DingweiDetailActivity.this, Looper.getMainLooper());
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.show("位置权限拒绝", mContext);
            }
        });
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {


        Log.d("aaaaaaaaaaa", error+"----------"+reason);
        if (error == TencentLocation.ERROR_OK) {//定位成功
            Location location = new Location(tencentLocation.getProvider());
            //设置经纬度
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            //设置精度
            location.setAccuracy(tencentLocation.getAccuracy());

            if (status == 1 || tencentLocation == null) return;

            positionTv.setText(tencentLocation.getAddress());
        } else {
            initGPS();
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("AAAAAAAAAAAA", requestCode + "-----------" + resultCode);
        switch (requestCode) {
            case 1001://照片
                if (resultCode == RESULT_CANCELED) {
                    return;
                }
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                String compressPath = images.get(0).getCompressPath();
                upLoad(new File(compressPath));
                break;
            case 111:
                checkPermission();
                break;
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002://请求成功
                hideProgress();
                NewsResponse response2 = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    case 2041:
                        showMessage("巡查提交成功");
                        finish();
                        break;

                }
                break;
            case 4006://上传成功
                hideProgress();
                NewsResponse response = (NewsResponse) msg.obj;
                // The upload response maps file names to URLs, so the name saved in upLoad selects
                // this file's URL.
                iconUrl = (String) JsonUtil.getValueFromJson(response.getDataObject(), fileName);
                Glides.getInstance().loadCircularBead(mContext, UrlUtil.isAll(iconUrl), detailImgs, 3, R.drawable.takephoto);

                break;
            case 4001:
                hideProgress();
                if (msg.obj == null) break;
                try {
                    NewsResponse error = (NewsResponse) msg.obj;
                    showMessage(error.getMsg().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 4007:
                hideProgress();
                try {
                    if (msg.obj != null) {
                        showMessage(msg.obj.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Saves the file name for the 4006 handler before sending; a null file leaves the previous
     * name in place.
     */
    private void upLoad(File file) {
        showProgress("");
        if (file != null) {
            fileName = file.getName();
        }
        UserApi.uploadOneFile(mContext, Urls.UP_FILE, file, handler, (BaseActivity) mContext);
    }

    /**
     * Serializes the record with fastjson and posts it with request code 2041, which the reply
     * carries in arg1 so handleMsg can tell this submission apart.
     */
    private void addSecurity(PostXunchaBean postXunchaBean) {
        showProgress("");
        String postInfo = JSON.toJSONString(postXunchaBean);
        UserApi.postMethod(handler, mContext, 2041, 2041, postInfo,
                "/patrol/api/add/patrol/record", ((BaseActivity) mContext));
    }


    /**
     * If the GPS provider is on, the failure is treated as transient and location is retried.
     * Otherwise a dialog offers the location settings, which return as request 111, or closes the
     * screen on cancel.
     */
    private void initGPS() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            checkPermission();
        } else {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setTitle("获取位置失败")
                    .setMessage("未开启位置信息，是否前往开启")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showMessage("未开启位置信息，无法使用本服务");
                            finish();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 111);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Detaches this listener from the Tencent manager, but only if a location request was ever
     * made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }
}

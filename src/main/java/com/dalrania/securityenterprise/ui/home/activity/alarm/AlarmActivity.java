/*
 * A one-key alarm screen. It asks once for the current location and shows it as text, sends an
 * alarm record carrying that position when the alarm button is tapped, and lists the alarm
 * records, reloading them after each successful alarm. position is the only state shared between
 * the location callback and the send path.
 */
package com.dalrania.securityenterprise.ui.home.activity.alarm;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.ui.home.adapter.AlarmAdapter;
import com.dalrania.securityenterprise.ui.home.mode.AlarmBean;
import com.jaldatec.medical.RetrofitHttps.SignedCall;
import com.jaldatec.medical.home.bean.CallPoliceRecordBean;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * One-key alarm: sends an alarm record with the user's position (one location fix taken on
 * opening; empty until it arrives) and lists the school's alarm records.
 */
public class AlarmActivity extends BaseActivity implements TencentLocationListener {
    @BindView(R.id.position_tv)
    TextView positionTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private final List<AlarmBean> list = new ArrayList<>();
    private AlarmAdapter adapter;
    private TencentLocationManager locationManager;
    /**
     * Holds "latitude,longitude" after a good fix and is empty before one, so an alarm sent before
     * the fix carries an empty position.
     */
    private String position = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_alarm;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        adapter = new AlarmAdapter(mContext, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        locationManager = TencentLocationManager.getInstance(this);
        // No request object is passed, and callbacks arrive on the main looper, so
        // onLocationChanged may set text directly.
        locationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper());
        getRecords();
    }

    @OnClick({R.id.back_iv, R.id.alarm_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.alarm_tv:
                alarm();
                break;
        }
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if (error == TencentLocation.ERROR_OK) {
            // For example, latitude 30.5 and longitude 114.25 give "30.5,114.25"; a fix with an
            // error leaves position as it was.
            position = location.getLatitude() + "," + location.getLongitude();
            // The address is shown when present, with the coordinate text as the fallback; the
            // coordinates are what gets sent either way.
            positionTv.setText(StringUtil.isNullOrEmpty(location.getAddress()) ? position : location.getAddress());
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    private void alarm() {
        TreeMap<String, String> map = SignedCall.schoolUser();
        map.put("position", position);
        SignedCall.send(this, SignedCall.service()::insertRecord, map, body -> {
            showMessage("报警成功");
            getRecords();
        });
    }

    private void getRecords() {
        SignedCall.send(this, SignedCall.service()::alarmRecords, SignedCall.schoolUser(), body -> {
            CallPoliceRecordBean bean = JSON.parseObject(body.toString(), CallPoliceRecordBean.class);
            // The list handed to the adapter is refilled in place, and a reply without data leaves
            // it empty.
            list.clear();
            if (bean.getData() != null) {
                list.addAll(bean.getData());
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location callbacks so none arrive after the activity is gone.
        locationManager.removeUpdates(this);
    }
}

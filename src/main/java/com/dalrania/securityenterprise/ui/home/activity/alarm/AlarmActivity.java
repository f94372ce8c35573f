package com.dalrania.securityenterprise.ui.home.activity.alarm;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.ui.home.adapter.AlarmAdapter;
import com.dalrania.securityenterprise.ui.home.mode.AlarmBean;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SignUtils;
import com.jaldatec.medical.bean.UserInfor;
import com.jaldatec.medical.home.bean.CallPoliceRecordBean;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
            position = location.getLatitude() + "," + location.getLongitude();
            positionTv.setText(StringUtil.isNullOrEmpty(location.getAddress()) ? position : location.getAddress());
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    private void alarm() {
        UserInfor user = GreenDaoUtils.userInfor();
        TreeMap<String, String> map = params(user);
        map.put("position", position);
        String time = System.currentTimeMillis() / 1000 + "";
        send(GetDataFromServer.getInstance(this).getService()
                .insertRecord(SignUtils.sign(map, "", time), user.getToken(), user.getUserId() + "", time, map), body -> {
            showMessage("报警成功");
            getRecords();
        });
    }

    private void getRecords() {
        UserInfor user = GreenDaoUtils.userInfor();
        TreeMap<String, String> map = params(user);
        String time = System.currentTimeMillis() / 1000 + "";
        send(GetDataFromServer.getInstance(this).getService()
                .alarmRecords(SignUtils.sign(map, "", time), user.getToken(), user.getUserId() + "", time, map), body -> {
            CallPoliceRecordBean bean = JSON.parseObject(body.toString(), CallPoliceRecordBean.class);
            list.clear();
            if (bean.getData() != null) {
                list.addAll(bean.getData());
            }
            adapter.notifyDataSetChanged();
        });
    }

    private static TreeMap<String, String> params(UserInfor user) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("schoolId", user.getSchoolId() + "");
        map.put("userId", user.getUserId() + "");
        return map;
    }

    /** Runs onOk for a code 200 answer; any other answer shows its message. */
    private void send(Call<JSONObject> call, OnOk onOk) {
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject body = response.body();
                if (body == null) {
                    return;
                }
                if (Integer.valueOf(200).equals(body.getInteger("code"))) {
                    onOk.ok(body);
                } else {
                    showMessage(body.getString("messsage"));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                showMessage("请检查网络设置");
            }
        });
    }

    private interface OnOk {
        void ok(JSONObject body);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(this);
    }
}

/*
 * Handles attendance sign-in and sign-out with the user's position. initData starts one location
 * fix and calls load. load asks the status timer for the current mode and fetches today's records.
 * The button sends a sign-in or sign-out according to status and reloads on success. position and
 * status are set by callbacks and read at click time, so a click before they arrive sends an empty
 * position as a sign-in.
 */
package com.jaldatec.medical.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dalrania.securityenterprise.ui.home.adapter.DakaAdapter;
import com.jaldatec.medical.R;
import com.jaldatec.medical.RetrofitHttps.SignedCall;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.base.BaseActivity;
import com.jaldatec.medical.home.bean.PunchBean;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

/**
 * Attendance check-in (module 6125; the other root's attendance screen): the server's clock says
 * whether it is time to sign in or to sign out, the button does that with the user's position (one
 * location fix taken on opening; empty until it arrives), and today's punches are listed. The
 * monthly calendar opens from the title bar.
 */
public class PunchActivity extends BaseActivity implements TencentLocationListener {
    private TextView punchTv;
    private TextView positionTv;
    /**
     * Backs DakaAdapter. load clears and refills it in place, so the adapter keeps its list
     * reference.
     */
    private final List<String> punches = new ArrayList<>();
    private DakaAdapter adapter;
    private TencentLocationManager locationManager;
    /**
     * Empty until the first good fix, then "latitude,longitude".
     */
    private String position = "";
    /** From the status timer: 2 is sign-out time, anything else sign-in. */
    private int status;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_punch);
        setStatusBarBlack();
    }

    @Override
    public void initViews() {
        punchTv = findViewById(R.id.punch_tv);
        positionTv = findViewById(R.id.position_tv);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new DakaAdapter(this, punches);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // punch reads status and position as they are at the moment of the click.
        punchTv.setOnClickListener(v -> punch());
        findViewById(R.id.punch_month).setOnClickListener(v -> startActivity(new Intent(this, MonthAttendanceActivity.class)));
    }

    @Override
    public void initData() {
        locationManager = TencentLocationManager.getInstance(this);
        // Uses a null request with this listener. The answer arrives on the main looper, so
        // onLocationChanged can touch views.
        locationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper());
        load();
    }

    @Override
    public void ReinitViews() {
    }

    public void Back(View view) {
        finish();
    }

    private void load() {
        SignedCall.send(this, SignedCall.service()::statusTimer, SignedCall.schoolUser(), body -> {
            status = body.getIntValue("data");
            // Sets the button text from the same status that punch later reads.
            punchTv.setText(status == 2 ? "签退" : "签到");
        });
        Calendar today = Calendar.getInstance();
        // Resets hours, minutes and seconds but not milliseconds, and the division by 1000 below
        // drops them. For example, 08:30:15.250 becomes midnight .250 and is sent as whole
        // seconds.
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        TreeMap<String, String> query = SignedCall.schoolUser();
        query.put("timer", today.getTimeInMillis() / 1000 + "");
        SignedCall.send(this, SignedCall.service()::attendanceRecord, query, body -> {
            punches.clear();
            // A missing "data" parses to null, which the loop treats as no records.
            List<PunchBean.DataBean> records = JSON.parseArray(body.getString("data"), PunchBean.DataBean.class);
            for (PunchBean.DataBean record : records == null ? new ArrayList<PunchBean.DataBean>() : records) {
                // A record adds one line for each of its times above 0, so a record with only a
                // sign-in shows one line.
                if (record.getInTime() > 0) {
                    punches.add("签到时间：" + TimeUtils.times(record.getInTime() + "", "HH:mm:ss"));
                }
                if (record.getOutTime() > 0) {
                    punches.add("签退时间：" + TimeUtils.times(record.getOutTime() + "", "HH:mm:ss"));
                }
            }
            adapter.notifyDataSetChanged();
        });
    }

    private void punch() {
        TreeMap<String, String> map = SignedCall.schoolUser();
        map.put("position", position);
        // The mode is fixed at click time, so the toast matches the call sent even if load changes
        // status meanwhile.
        boolean out = status == 2;
        SignedCall.Api api = out ? SignedCall.service()::outTimeAdd : SignedCall.service()::inTimeAdd;
        SignedCall.send(this, api, map, body -> {
            toast(out ? "签退成功" : "签到成功");
            // Reloading after the server accepts refreshes both the mode and the list.
            load();
        });
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Failed fixes are ignored, and the earlier position stays.
        if (error == TencentLocation.ERROR_OK) {
            position = location.getLatitude() + "," + location.getLongitude();
            String address = location.getAddress();
            // Shows the address when the fix has one, otherwise the raw coordinates.
            positionTv.setText(address == null || address.isEmpty() ? position : address);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location callbacks so none reach a finished screen.
        locationManager.removeUpdates(this);
    }
}

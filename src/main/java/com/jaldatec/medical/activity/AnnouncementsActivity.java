package com.jaldatec.medical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrania.securityenterprise.ui.home.adapter.AnnouncementAdapter;
import com.dalrania.securityenterprise.ui.home.adapter.AnnouncementDetailAdapter;
import com.dalrania.securityenterprise.ui.home.mode.AnnouncementBean;
import com.dalrania.securityenterprise.ui.home.mode.AnnouncementDetailBean;
import com.jaldatec.medical.R;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServerInterface;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SignUtils;
import com.jaldatec.medical.base.BaseActivity;
import com.jaldatec.medical.bean.UserInfor;

import java.util.ArrayList;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notices of the school (module 6117): the list (complex/application/app/display/notification/
 * announcement); a tapped notice opens this screen again with its id, title and text, listing its
 * attachments (.../announcement/details).
 */
public class AnnouncementsActivity extends BaseActivity {
    private RecyclerView list;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_announcements);
        setStatusBarBlack();
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        list = findViewById(R.id.ann_list);
        list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        UserInfor user = GreenDaoUtils.userInfor();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("schoolId", "" + user.getSchoolId());
        map.put("userId", "" + user.getUserId());
        String time = "" + System.currentTimeMillis() / 1000;
        String sign = SignUtils.sign(map, "", time);
        GetDataFromServerInterface service = GetDataFromServer.getInstance(this).getService();
        if (!getIntent().hasExtra("id")) {
            AnnouncementAdapter adapter = new AnnouncementAdapter(this, new ArrayList<>());
            adapter.setOnItemClickListener((a, view, position) -> {
                AnnouncementBean item = adapter.getData().get(position);
                startActivity(new Intent(this, AnnouncementsActivity.class).putExtra("id", item.getId())
                        .putExtra("title", item.getNotificationTitle()).putExtra("content", item.getNotificationContent()));
            });
            list.setAdapter(adapter);
            service.announcement(sign, user.getToken(), "" + user.getUserId(), time, map).enqueue(answer(body ->
                    adapter.setNewData(JSON.parseArray(body.getJSONObject("data").getString("list"), AnnouncementBean.class))));
            return;
        }
        show(R.id.ann_title, getIntent().getStringExtra("title"));
        show(R.id.ann_content, getIntent().getStringExtra("content"));
        map.put("id", "" + getIntent().getIntExtra("id", 0));
        sign = SignUtils.sign(map, "", time);
        service.anndetails(sign, user.getToken(), "" + user.getUserId(), time, map).enqueue(answer(body ->
                list.setAdapter(new AnnouncementDetailAdapter(this, body.getObject("data", AnnouncementDetailBean.class).getAnnexList()))));
    }

    private void show(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void ReinitViews() {
    }

    private interface Done {
        void accept(JSONObject body);
    }

    private Callback<JSONObject> answer(Done done) {
        return new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject body = response.body();
                if (body == null) {
                    return;
                }
                if (body.getIntValue("code") == 200) {
                    done.accept(body);
                } else {
                    toast(body.getString("messsage"));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                toast("请检查网络设置");
            }
        };
    }
}

/*
 * Lists the school's hot news and opens one in NewsDetailsActivity. initViews attaches an empty
 * adapter. initData then requests category "0" news for the logged-in user's school, and a
 * code-200 answer replaces the adapter's rows. The click handler reads the row from that same
 * adapter data.
 */
package com.jaldatec.medical.home.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaldatec.medical.R;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SignUtils;
import com.jaldatec.medical.base.BaseActivity;
import com.dalrania.securityenterprise.model.UserBean;
import com.jaldatec.medical.home.adapter.HotNewsAdapter;
import com.jaldatec.medical.home.bean.HotNewsBean;

import java.util.ArrayList;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hot news of the school (campuscn/view/hot/news); "查看详情" of a row opens it.
 */
public class CurrentNewsActivity extends BaseActivity {
    /**
     * initViews builds it and the request callback in initData fills it, so the callback relies on
     * it already being set.
     */
    private HotNewsAdapter adapter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_current_news);
        setStatusBarBlack();
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.news_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotNewsAdapter(R.layout.item_home_news, new ArrayList<>());
        list.setAdapter(adapter);
        // A child-view click passes the bean at that position under "detail", which is the extra
        // NewsDetailsActivity looks for first.
        adapter.setOnItemChildClickListener((a, view, position) -> startActivity(new Intent(this, NewsDetailsActivity.class)
                .putExtra("detail", adapter.getData().get(position))));
    }

    @Override
    public void initData() {
        UserBean user = GreenDaoUtils.userInfor();
        // Seconds since the epoch as text, so 1700000000123 ms gives "1700000000". The same string
        // goes to the signature and to the request.
        String time = "" + System.currentTimeMillis() / 1000;
        // A TreeMap keeps the parameters in key order ("newsCategory" before "schoolId") for both
        // SignUtils.sign and the request.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("newsCategory", "0");
        map.put("schoolId", "" + user.getSchoolId());
        GetDataFromServer.getInstance(this).getService().hotNews(SignUtils.sign(map, "", time), user.getToken(), "" + user.getUserId(), time, map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // With no parsed body the answer is dropped without a message, and the list keeps
                // its rows.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getIntValue("code") == 200) {
                    // The whole body is parsed again as HotNewsBean, and its data replaces the
                    // rows.
                    adapter.setNewData(JSON.parseObject(response.body().toString(), HotNewsBean.class).getData());
                } else {
                    // Any other code shows the text the body carries under the key read here.
                    toast(response.body().getString("messsage"));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A failed call shows a generic network hint and leaves the list as it was.
                toast("请检查网络设置");
            }
        });
    }

    @Override
    public void ReinitViews() {
    }
}

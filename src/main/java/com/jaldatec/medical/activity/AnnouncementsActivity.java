/*
 * Shows school notices in two modes, picked by the launching intent. Without an "id" extra it
 * lists notices from the announcement call. Tapping a notice relaunches this same activity with
 * id, title and content extras, and that copy shows the text and lists the notice's attachments
 * from the anndetails call. Both modes share the one RecyclerView built in initViews and the
 * parameter map from SignedCall.schoolUser(). BaseActivity runs initViews before initData, so the
 * list exists when either adapter is set.
 */
package com.jaldatec.medical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dalrania.securityenterprise.ui.home.adapter.AnnouncementAdapter;
import com.dalrania.securityenterprise.ui.home.adapter.AnnouncementDetailAdapter;
import com.dalrania.securityenterprise.ui.home.mode.AnnouncementBean;
import com.dalrania.securityenterprise.ui.home.mode.AnnouncementDetailBean;
import com.jaldatec.medical.R;
import com.jaldatec.medical.RetrofitHttps.SignedCall;
import com.jaldatec.medical.base.BaseActivity;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Notices of the school (module 6117): the list (complex/application/app/display/notification/
 * announcement); a tapped notice opens this screen again with its id, title and text, listing its
 * attachments (.../announcement/details).
 */
public class AnnouncementsActivity extends BaseActivity {
    /**
     * Holds notices in list mode and attachments in detail mode; it is set up in initViews before
     * initData uses it.
     */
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
        TreeMap<String, String> map = SignedCall.schoolUser();
        // The "id" extra decides the mode. A tapped notice always sets it, so the relaunched
        // screen takes the detail branch.
        if (!getIntent().hasExtra("id")) {
            // Starts empty and is filled when the response arrives.
            AnnouncementAdapter adapter = new AnnouncementAdapter(this, new ArrayList<>());
            adapter.setOnItemClickListener((a, view, position) -> {
                // Reads the tapped row from the adapter's current data, so it matches whatever
                // setNewData last put in.
                AnnouncementBean item = adapter.getData().get(position);
                startActivity(new Intent(this, AnnouncementsActivity.class).putExtra("id", item.getId())
                        .putExtra("title", item.getNotificationTitle()).putExtra("content", item.getNotificationContent()));
            });
            list.setAdapter(adapter);
            // The body's data.list is read as a string and parsed again into AnnouncementBean
            // items, which replace the adapter's contents.
            SignedCall.send(this, SignedCall.service()::announcement, map, body ->
                    adapter.setNewData(JSON.parseArray(body.getJSONObject("data").getString("list"), AnnouncementBean.class)));
            // Without this return, list mode would fall through into the detail code.
            return;
        }
        // Title and text come from the intent, not the server; show makes these views visible,
        // which list mode never does.
        show(R.id.ann_title, getIntent().getStringExtra("title"));
        show(R.id.ann_content, getIntent().getStringExtra("content"));
        // Sent as a decimal string, so an id of 17 becomes "17".
        map.put("id", "" + getIntent().getIntExtra("id", 0));
        // The adapter is created only in the response handler, so the list has no adapter until
        // then.
        SignedCall.send(this, SignedCall.service()::anndetails, map, body ->
                list.setAdapter(new AnnouncementDetailAdapter(this, body.getObject("data", AnnouncementDetailBean.class).getAnnexList())));
    }

    private void show(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void ReinitViews() {
    }
}

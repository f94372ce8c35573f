/*
 * Shows a paged list of drill records for the plan whose id arrives in the intent, fetching ten
 * rows per request from the signed drillRecord endpoint. onInitView wires the adapter to the
 * shared list and loads the first page. Pull-to-refresh sets page to 1 and load-more increments
 * it, and both then call drillRecord again. Each successful reply replaces the list when page is 1
 * and appends to it otherwise, then redraws the adapter and toggles the empty view. page is the
 * only state linking the listeners to the callback, so it is always set before the request goes
 * out.
 */
package com.dalrania.securityenterprise.ui.home.activity.contingency;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SignUtils;
import com.dalrania.securityenterprise.model.UserBean;
import com.jaldatec.medical.home.adapter.PlanRecordAdapter;
import com.jaldatec.medical.home.bean.PlanRecordBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 演练记录: the drills run of the plan in the "ids" extra, ten a page, with when each was opened and
 * how long it ran.
 */
public class ContingencyPlanRecordActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.list_no_data_imv)
    ImageView listNoDataImv;
    @BindView(R.id.list_no_data_tv)
    TextView listNoDataTv;
    @BindView(R.id.list_no_data_btn)
    TextView listNoDataBtn;
    @BindView(R.id.no_data_view)
    View no_data_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PlanRecordAdapter adapter;
    /**
     * Shared with the adapter by reference. The callback changes it in place and then notifies, so
     * the field is never reassigned.
     */
    private final List<PlanRecordBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * One-based page number sent as pageNum. The response handler reads it to decide whether to
     * replace the rows or add to them.
     */
    private int page = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_contingency_record;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        adapter = new PlanRecordAdapter(R.layout.item_plan_record, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> {
            // Resetting before the request makes the reply clear the old rows instead of appending
            // to them.
            page = 1;
            drillRecord();
        });
        refreshLayout.setOnLoadmoreListener(layout -> {
            // Example: after the first load page is 1, so a load-more sets it to 2 and asks for
            // rows 11 to 20.
            page++;
            drillRecord();
        });
        drillRecord();
    }

    @OnClick({R.id.back_iv})
    public void onClick() {
        finish();
    }

    private void drillRecord() {
        UserBean user = GreenDaoUtils.userInfor();
        // Request time in whole seconds. The same string is signed and sent alongside the
        // signature, so both carry one value.
        String time = "" + System.currentTimeMillis() / 1000;
        // TreeMap keeps the parameters ordered by key when they are handed to SignUtils.sign.
        TreeMap<String, String> map = new TreeMap<>();
        // Prepending an empty string turns a missing extra into the text "null" rather than a null
        // value.
        map.put("drillPlanId", "" + getIntent().getStringExtra("ids"));
        map.put("pageNum", "" + page);
        map.put("pageSize", "10");
        String sign = SignUtils.sign(map, "", time);
        GetDataFromServer.getInstance(mContext).getService()
                .drillRecord(sign, user.getToken(), "" + user.getUserId(), time, map)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // Both indicators are stopped on every reply, so whichever gesture started
                        // the load stops spinning regardless of the outcome.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        JSONObject body = response.body();
                        // A reply without a parsed body leaves the list and indicators as they
                        // are.
                        if (body == null) {
                            return;
                        }
                        Integer code = body.getInteger("code");
                        // A missing code counts as failure too; the server's message is shown and
                        // the list is not touched.
                        if (code == null || code != 200) {
                            showMessage(body.getString("messsage"));
                            return;
                        }
                        // The whole body is parsed again into PlanRecordBean. data or its list may
                        // be null, and that is handled below.
                        PlanRecordBean.DataBean data = JSON.parseObject(body.toString(), PlanRecordBean.class).getData();
                        // Clearing only on page 1 means a refresh drops stale rows, while later
                        // pages accumulate.
                        if (page == 1) {
                            list.clear();
                        }
                        if (data != null && data.getList() != null) {
                            list.addAll(data.getList());
                        }
                        adapter.notifyDataSetChanged();
                        // The empty view depends on the merged list, so an empty later page keeps
                        // earlier rows on screen.
                        no_data_view.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // On a network failure the rows already loaded stay unchanged.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        Log.e("drillRecord", "@@22=" + t.getMessage());
                    }
                });
    }
}

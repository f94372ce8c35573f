/*
 * Shows a pull-to-refresh list of patrol places for the current safeId and, when a row is tapped,
 * opens the detail screen for that place once location permission is granted. onInitView sets up
 * the title bar, adapter and refresh listener, then calls getData, which sends request 2153
 * through UserApi with the activity's handler. The reply comes back through handleMsg: message
 * 4002 fills the shared list that the adapter draws, and 4001 only stops the refresh spinners and
 * may show the empty view. The tap handler reads the same list by position, so the list must match
 * what the adapter shows.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrania.base.control.ToastUtil;
import com.dalrania.base.manager.UiManager;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.api.UserApi;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.model.NewsResponse;
import com.dalrania.securityenterprise.ui.home.activity.positioning.adapter.PatrolListAdapter;
import com.dalrania.securityenterprise.ui.home.activity.positioning.modee.DingweiBean;
import com.dalrania.securityenterprise.ui.home.activity.positioning.modee.DingweiTopBean;
import com.dalrania.securityenterprise.ui.home.activity.positioning.modee.XunchaBean;
import com.dalrania.base.util.GsonUtil;
import com.dalrania.securityenterprise.utils.UserUtil;
import com.dalrania.securityenterprise.weight.MyTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolListActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.list_no_data_imv)
    ImageView listNoDataImv;
    @BindView(R.id.list_no_data_tv)
    TextView listNoDataTv;
    @BindView(R.id.list_no_data_btn)
    TextView listNoDataBtn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.no_data_view)
    View no_data_view;
    private String status = "";
    private String type = "";
    private String title = "";
    private String id = "";
    private String time;
    private PatrolListAdapter adapter;
    /**
     * Rows owned by this activity and handed to the adapter. They are changed in place with clear
     * and addAll, never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<DingweiBean> list = new ArrayList<>();
    /**
     * Page number sent with each request; while it is 1, the next successful response replaces the
     * rows instead of adding to them.
     */
    private int pageIndex = 1;
    private int jumpType;

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        // Message 4001 stops the refresh and load-more animations unconditionally. Message 4002
        // stops them only when arg1 is 2153, so the layout does not stay in its loading state
        // after this screen's own request.
        switch (msg.what) {
            case 4001:
                hideProgress();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (msg.obj != null) {
                    try {
                        NewsResponse nr = (NewsResponse) msg.obj;
                        // arg1 carries the request code that getData passed to UserApi, so only
                        // the patrol list request is handled here; on the first page the empty
                        // view replaces the list.
                        if (msg.arg1 == 2153) {
                            if (pageIndex == 1) {
                                no_data_view.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4002:
                hideProgress();
                NewsResponse nr = (NewsResponse) msg.obj;
                if (msg.arg1 == 2153) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // The response's data object is read as a Map and converted to DingweiTopBean;
                    // its records are the rows for this page, and a null bean or null records adds
                    // nothing.
                    DingweiTopBean top = GsonUtil.map2Bean((Map) nr.getDataObject(), DingweiTopBean.class);
                    // Page 1 replaces the rows and later pages would be added on. Load more is
                    // disabled in onInitView, so every refresh runs with pageIndex 1.
                    if (pageIndex == 1) {
                        list.clear();
                    }
                    if (top != null && top.getRecords() != null) {
                        list.addAll(top.getRecords());
                    }
                    adapter.notifyDataSetChanged();
                    // Exactly one of the empty view and the list is visible: with 0 rows the empty
                    // view shows, and with 3 rows the list shows.
                    no_data_view.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        jumpType = getIntent().getIntExtra("jumpType", 0);

        topTitle.setTitle("巡查任务");
        topTitle.setBgColor(3, this);
        topTitle.setLeftButtonVisibility(View.VISIBLE);

        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

            @Override
            public void onLeftBtnClick() {
                hintKbTwo();
                finish();
            }

        });

        // The adapter receives the shared list, so rows added in handleMsg appear once
        // notifyDataSetChanged runs.
        adapter = new PatrolListAdapter(mContext, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the same list the adapter shows; the detail screen
                // opens only after the permission request succeeds.
                checkPermission(position);
            }
        });

        // Only pull-to-refresh is active. It resets pageIndex to 1 before reloading, so the
        // response replaces the rows.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getData();
            }
        });
        // First load when the screen is created, with pageIndex still at its starting value of 1.
        getData();
    }

    private void getData() {
        // Every query value is sent as a string: page 1 becomes "1", and the page size is fixed at
        // 10 rows.
        HashMap map = new HashMap<>();
        map.put("safeId", UserUtil.getSchoolId());
        map.put("page", "" + pageIndex);
        map.put("pageSize", "10");
        // handleMsg checks msg.arg1 against request code 2153 to recognise this response.
        UserApi.getMethod2(handler, mContext, 2153, 2153, map, "/patrol/api/get/patrol/list", ((BaseActivity) mContext));
    }

    /**
     * Requests fine and coarse location through Acp before opening the detail screen for the row
     * at position.
     */
    public void checkPermission(final int position) {
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The tapped place goes to the detail screen as its patrol point, with
                        // the "lat,lng" string split in two. Denial only shows a toast and stays here.
                        DingweiBean place = list.get(position);
                        XunchaBean bean = new XunchaBean();
                        bean.setPatrolId(place.getTargetingId());
                        bean.setPatrolName(place.getPlaceName());
                        // A value with no comma gives a single element, so longitude falls back to
                        // an empty string. For example, "30.5,114.3" gives latitude "30.5" and
                        // longitude "114.3". String.valueOf turns null into the text "null".
                        String[] latLng = String.valueOf(place.getSaLatitudeLongitude()).split(",");
                        bean.setLatitude(latLng[0]);
                        bean.setLongitude(latLng.length > 1 ? latLng[1] : "");
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("bean", bean);
                        // The bean is passed to DingweiDetailActivity under the key "bean";
                        // PositionActivity passes its chosen point under the same key.
                        UiManager.switcher(mContext, map, DingweiDetailActivity.class);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.show("位置权限拒绝", mContext);
                    }
                });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_security_dingwei_list;
    }

}

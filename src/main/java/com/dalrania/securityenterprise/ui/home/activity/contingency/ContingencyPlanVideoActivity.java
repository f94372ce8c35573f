/*
 * Shows the monitors linked to a plan as a two-column grid, read from the PlanDetailBean.DataBean
 * in the intent extra "data", and opens MonitoringPlayActivity for the tapped monitor. For a tap,
 * it takes the HLS address from the first live source that is present, checked in the order Ezviz,
 * Imou, Hik, and passes it on with the monitor name through UiManager.switcher. Here list is
 * filled only after the adapter is attached, so the adapter has to be told the data changed.
 * Refresh and load-more are turned off, and an empty list shows no_data_view in place of the grid.
 */
package com.dalrania.securityenterprise.ui.home.activity.contingency;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalrania.base.manager.UiManager;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.ui.home.activity.monitoring.MonitoringPlayActivity;
import com.jaldatec.medical.home.adapter.VideoAdapter;
import com.jaldatec.medical.home.bean.PlanDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContingencyPlanVideoActivity extends BaseActivity {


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

    private PlanDetailBean.DataBean detailBean;

    private VideoAdapter adapter;


    /**
     * The adapter shares this list, so the click handler reads the tapped item from it by
     * position.
     */
    private List<PlanDetailBean.DataBean.SafeDrillPlanMonitorBean> list=new ArrayList<>();
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_contingency_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onInitView() {
        super.onInitView();
        // The intent must carry a "data" extra, because detailBean is dereferenced further down
        // with no null check.
        detailBean=(PlanDetailBean.DataBean) getIntent().getSerializableExtra("data");

        adapter = new VideoAdapter(R.layout.item_video, list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        // The decoration's first argument must match the two columns of the GridLayoutManager for
        // the spacing to line up.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlanDetailBean.DataBean.SafeDrillPlanMonitorBean  item= list.get(position);
                // If none of the three live sources is set, the player gets an empty URL string.
                String url="";
                // The order of checks sets the priority. For example, an item with both an Imou
                // and a Hik source uses the Imou HLS address.
                if(item.getSafeMonitorLiveEzviz()!=null){
                    url=item.getSafeMonitorLiveEzviz().getHls();
                }else if(item.getSafeMonitorLiveImou()!=null){
                    url=item.getSafeMonitorLiveImou().getHls();
                }else if(item.getSafeMonitorLiveHik()!=null){
                    url=item.getSafeMonitorLiveHik().getHls();
                }
                Map<String, Object> map=new HashMap<>();
                // getSafeMonitor must be non-null for every item, or building the map fails.
                map.put("name",item.getSafeMonitor().getMonitorName());
                map.put("url",url);
                // The player receives the values under the keys "name" and "url", so those keys
                // have to match what it reads.
                UiManager.switcher(mContext,map,MonitoringPlayActivity.class);
            }
        });

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // An absent or empty monitor list adds nothing and leads to the empty-state branch.
        if(detailBean.getSafeDrillPlanMonitor()!=null&&detailBean.getSafeDrillPlanMonitor().size()>0){
            list.addAll(detailBean.getSafeDrillPlanMonitor());
        }
        // Needed because the items were added after setAdapter; without this call the grid would
        // stay blank until its next layout pass.
        adapter.notifyDataSetChanged();
        if(list.size()==0){
            no_data_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.back_iv})
    public void onClick() {
        finish();
    }
}

/*
 * Lists the team members of a contingency plan, read from the PlanDetailBean.DataBean passed under
 * the intent extra "data", and lets the user dial a member. onInitView fills list before it builds
 * the TeamAdapter on that same list, so the first layout already shows every entry. A tap on a
 * row's team_phone child asks for CALL_PHONE through Acp; when it is granted, the dialer opens
 * with that member's number. Refresh and load-more are turned off because the data comes only from
 * the intent, and an empty list swaps the RecyclerView for no_data_view.
 */
package com.dalrania.securityenterprise.ui.home.activity.contingency;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalrania.base.control.ToastUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.jaldatec.medical.home.adapter.TeamAdapter;
import com.jaldatec.medical.home.bean.PlanDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ContingencyPlanTeamActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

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

    /**
     * Stays null when the intent has no "data" extra; in that case list stays empty and the
     * no-data view is shown.
     */
    private PlanDetailBean.DataBean detailBean;

    private TeamAdapter adapter;


    /**
     * The adapter holds this same list, so a click position is used directly as an index into it.
     */
    private List<PlanDetailBean.DataBean.UserInfoBean> list=new ArrayList<>();
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_contingency_team;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onInitView() {
        super.onInitView();
        detailBean=(PlanDetailBean.DataBean) getIntent().getSerializableExtra("data");
        if(detailBean!=null){
            // A null or empty user list adds nothing, which leads to the empty-state branch below.
            if(detailBean.getUserInfo()!=null&&detailBean.getUserInfo().size()>0){
                list.addAll(detailBean.getUserInfo());
            }
        }
        // The list is filled before the adapter is created, so no notifyDataSetChanged call is
        // needed here.
        adapter = new TeamAdapter(R.layout.item_team, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the team_phone child is handled; taps on other child views fall through
                // without any effect.
                switch (view.getId()){
                    case R.id.team_phone:
                        checkPermission(list.get(position).getUserPhone());
                        break;
                }

            }
        });
        // With both gestures off, the SmartRefreshLayout acts as a plain container around the
        // list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // Hiding the RecyclerView as well as showing no_data_view keeps the two from overlapping.
        // A non-empty list leaves both views as they are in the layout.
        if(list.size()==0){
            no_data_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.back_iv})
    public void onClick() {
        finish();
    }

    /**
     * Acp reports the result asynchronously through the listener. For example, phone "13800000000"
     * yields the URI "tel:13800000000" for ACTION_DIAL, which opens the dialer with the number
     * filled in rather than placing the call.
     */
    public void checkPermission(final String phone) {
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.CALL_PHONE)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                Intent intent=new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+phone));
                startActivity(intent);
            }

            @Override
            public void onDenied(List<String> permissions) {
                // On denial only a toast is shown; the user can tap the number again to trigger a
                // new request.
                ToastUtil.show("拨打电话权限拒绝", mContext);
            }
        });
    }
}

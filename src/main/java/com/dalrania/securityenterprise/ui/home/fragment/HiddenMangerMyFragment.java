/*
 * Shows the hidden-danger records of one status that involve the logged-in user, in a
 * pull-to-refresh list, and lets the user send a reminder from a row. onInitView reads the type
 * argument, wires the adapter and listeners, then calls getData. handleMsg gets replies keyed by
 * the same codes 2045 and 2046 that getData and addRemind pass to UserApi. On a 2045 reply it
 * rebuilds the shared list and posts its size under "num_my" plus the type, a key separate from
 * the school-wide fragment's "num" key. It listens to the same "refreshHidden" event, so one post
 * reloads both lists.
 */
package com.dalrania.securityenterprise.ui.home.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrania.base.manager.UiManager;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.api.UserApi;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.base.BaseFragment;
import com.dalrania.securityenterprise.greendao.DBManager;
import com.dalrania.securityenterprise.model.NewsResponse;
import com.dalrania.securityenterprise.ui.home.activity.hiddentrouble.HiddenDetailActivity;
import com.dalrania.securityenterprise.ui.home.adapter.HiddenManageAdapter;
import com.dalrania.securityenterprise.ui.home.mode.HiddenBean;
import com.dalrania.securityenterprise.utils.JsonUtil;
import com.dalrania.securityenterprise.utils.Urls;
import com.dalrania.securityenterprise.utils.UserUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HiddenMangerMyFragment extends BaseFragment {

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
    @BindView(R.id.no_data_view)
    View no_data_view;
    /**
     * Shares the list instance with handleMsg, which changes it in place and then calls
     * notifyDataSetChanged, so list must keep the same object.
     */
    private HiddenManageAdapter adapter;
    private List<HiddenBean> list = new ArrayList<>();
    /**
     * Comes from the arguments. It is sent as hiddenDangerStatus, appended to the count key,
     * passed to the adapter and the detail screen, and it decides the reminder rules.
     */
    private int type;
    /**
     * Always 1 here, with load-more turned off, so each 2045 reply replaces the list contents.
     */
    private int pageIndex = 1;

    /**
     * what 4002 carries a NewsResponse whose data is parsed, and 4001 is the other path. Both stop
     * the refresh and load-more animations before anything else, so no reply leaves them running.
     */
    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                hideProgress();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                NewsResponse res = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    case 2045:
                        // A null or empty result on page 1 still clears the list, giving a count
                        // of 0 and the empty view.
                        List<HiddenBean> moreList = JsonUtil.toList1(res.getDataObject(), HiddenBean.class);
                        if (pageIndex == 1) {
                            list.clear();
                        }
                        if (moreList != null && moreList.size() > 0) {
                            list.addAll(moreList);
                        }
                        adapter.notifyDataSetChanged();
                        // For example, type 1 with three rows posts ("num_my1", 3).
                        mRxManager.post("num_my" + type, list.size());
                        if (list.size() > 0) {
                            no_data_view.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            no_data_view.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        break;
                    // Reply to addRemind. It only shows a message, and the list is not refreshed.
                    case 2046:
                        showMessage("提醒成功");
                        break;
                }
                break;
            case 4001:
                hideProgress();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Only a non-null obj is handled. For a failed 2045 on page 1, 0 is posted and the
                // empty view is shown, while the rows already in list stay but are hidden.
                if (msg.obj != null) {
                    try {
                        NewsResponse errorRes = (NewsResponse) msg.obj;
                        if (msg.arg1 == 2045) {
                            if (pageIndex == 1) {
                                mRxManager.post("num_my" + type, 0);
                                no_data_view.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Stores type in the arguments Bundle so it survives recreation by Android. onInitView depends
     * on it being there.
     */
    public static HiddenMangerMyFragment newInstance(int type) {
        HiddenMangerMyFragment fragment = new HiddenMangerMyFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_news;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        type = getArguments().getInt("type");
        adapter = new HiddenManageAdapter(mContext, list, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Unlike the school-wide list, this also passes type to HiddenDetailActivity along with
        // the tapped bean under "data".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> data = new HashMap<>();
                data.put("type", type);
                data.put("data", list.get(position));
                UiManager.switcher(mContext, data, HiddenDetailActivity.class);
            }
        });
        // For type 1 the user must equal P3UserId and the reminder targets P2UserId. For types 0
        // and 2 the user must equal P1UserId and it targets P3UserId. Other types do nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HiddenBean bean = list.get(position);
                switch (type) {
                    case 1:
                        if (!StringUtil.isNullOrEmpty(bean.getP3UserId()) && bean.getP3UserId().equals("" + UserUtil.getUserId())) {
                            // Type 1 only: a P2UserId of "0" means nobody is assigned yet. It
                            // returns before the one-minute stamp is touched, so the user may tap
                            // again at once.
                            if (StringUtil.isNullOrEmpty("" + bean.getP2UserId()) || bean.getP2UserId().equals("0")) {
                                showMessage("还没指派人，暂无法提醒");
                                return;
                            }
                            // Epoch seconds against the stamp on the bean. A stamp of 2000 refuses
                            // taps until 2061, the first second where the difference exceeds 60.
                            // The stamp is updated before sending, so a failed request still
                            // counts.
                            int time = (int) (System.currentTimeMillis() / 1000);
                            if (time - bean.getOnClictime() > 60) {
                                bean.setOnClictime(time);
                                addRemind("" + bean.getP2UserId());
                            } else {
                                showMessage("请一分钟后在次提醒");
                            }
                        } else {
                            showMessage("没权限提醒");
                        }
                        break;
                    case 0:
                    case 2:
                        if (!StringUtil.isNullOrEmpty(bean.getP1UserId()) && bean.getP1UserId().equals("" + UserUtil.getUserId())) {
                            int time = (int) (System.currentTimeMillis() / 1000);
                            if (time - bean.getOnClictime() > 60) {
                                bean.setOnClictime(time);
                                addRemind("" + bean.getP3UserId());
                            } else {
                                showMessage("请一分钟后在次提醒");
                            }
                        } else {
                            showMessage("没权限提醒");
                        }
                        break;
                }
            }
        });
        // Load-more is switched off, so only page one is ever fetched.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getData();
            }
        });
        // Reloads page one whenever "refreshHidden" is posted, whatever the String says.
        mRxManager.on("refreshHidden", new Consumer<String>() {
            @Override
            public void accept(String refres) throws Exception {
                pageIndex = 1;
                getData();
            }
        });
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Same query as the school-wide list plus loginPersonoId, which limits results to the current
     * user. The code is 2045, and mContext must be a BaseActivity or the cast fails.
     */
    private void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("schoolId", "" + UserUtil.getSchoolId());
        map.put("hiddenDangerStatus", "" + type);
        map.put("loginPersonoId",""+UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 2045, 2045, map, Urls.GET_HIDDEN_LIST, (BaseActivity) mContext);
    }

    /**
     * The recipient id comes from the child-click rules. The supervisor nickname is read from the
     * user DBManager holds, and the request is sent as a GET under code 2046.
     */
    private void addRemind(String uid) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("DisposeUserId", uid);
        map.put("nicknameOfSupervisor", "" + DBManager.getUserBean().getUserName());
        UserApi.getMethod(handler, mContext, 2046, 2046, map, Urls.ADD_HIDDEN_PUSH, (BaseActivity) mContext);
    }
}

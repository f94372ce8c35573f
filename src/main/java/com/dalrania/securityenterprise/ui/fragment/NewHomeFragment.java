/*
 * Builds the home tab: a header title, a carousel, a paged patrol-ranking banner, today's patrol
 * and hidden-danger task counts, up to six news items, a fixed row of four top tiles and a
 * server-driven grid of up to seven module tiles plus a "more" tile. getData, getFunction and
 * getAuthority send requests through UserApi with this fragment's handler, and every reply comes
 * back into handleMsg, routed by message.what (4002 success, 4001 failure) and message.arg1 (2006
 * home info, 2007 function list, 2008 authority check). Tapping a module tile stores its id in
 * functionId and asks for authority; the matching screen opens only when the 2008 reply succeeds,
 * reading functionId back. RxManager events named "function", "up_patrol" and "banner" reload data
 * or open news details from elsewhere in the app.
 */
package com.dalrania.securityenterprise.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalrania.base.manager.UiManager;
import com.dalrania.base.util.GsonUtil;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.api.UserApi;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.base.BaseFragment;
import com.dalrania.securityenterprise.greendao.DBManager;
import com.dalrania.securityenterprise.model.NewsResponse;
import com.dalrania.securityenterprise.model.UserBean;
import com.dalrania.securityenterprise.ui.common.choosePop.OperationDialogFragment;
import com.jaldatec.medical.home.activity.MyAppActivity;
import com.jaldatec.medical.home.activity.NewsDetailsActivity;
import com.jaldatec.medical.home.activity.CurrentNewsActivity;
import com.dalrania.securityenterprise.ui.home.activity.hiddentrouble.HiddenManagementActivity;
import com.dalrania.securityenterprise.ui.home.activity.hiddentrouble.HiddenManagementActivity2;
import com.jaldatec.medical.home.activity.LaboratoryActivity;
import com.dalrania.securityenterprise.ui.home.adapter.HomeBannerAdapter;
import com.dalrania.securityenterprise.ui.home.adapter.HomeFunctionAdapter;
import com.dalrania.securityenterprise.ui.home.adapter.HomeNewsAdapter;
import com.dalrania.securityenterprise.ui.home.adapter.ImageTitleAdapter2;
import com.dalrania.securityenterprise.ui.home.mode.BannerBean;
import com.dalrania.securityenterprise.ui.home.mode.FunctionBean;
import com.dalrania.securityenterprise.ui.home.mode.HomeFunctionBean;
import com.dalrania.securityenterprise.ui.home.mode.HomeInfoBean;
import com.dalrania.securityenterprise.ui.home.mode.NewsBean;
import com.dalrania.securityenterprise.ui.home.mode.PatrolRankBean;
import com.dalrania.securityenterprise.ui.mine.FontSizeActivity;
import com.dalrania.securityenterprise.utils.JsonUtil;
import com.jaldatec.medical.base.DataUtils;
import com.dalrania.securityenterprise.utils.ScanUtil;
import com.dalrania.securityenterprise.utils.Urls;
import com.dalrania.securityenterprise.utils.UserUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.transformer.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NewHomeFragment extends BaseFragment {

    @BindView(R.id.scan_iv)
    ImageView scanIv;
    @BindView(R.id.moshi_tv)
    TextView moshiTv;
    @BindView(R.id.more_news_iv)
    RelativeLayout moreNewsIv;
    //最新资讯
    @BindView(R.id.recyclerview_news)
    RecyclerView recyclerviewNews;
    //功能列表
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    //顶部功能
    @BindView(R.id.recyclerview_top)
    RecyclerView recyclerviewTop;

    @BindView(R.id.top_title)
    TextView topTitle;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.banner_rank)
    Banner bannerRank;

    @BindView(R.id.banner_no)
    ImageView bannerNo;

    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    @BindView(R.id.no_banner)
    View noBanner;

    @BindView(R.id.xun_ll)
    LinearLayout xunLl;
    @BindView(R.id.xun_num_tv)
    TextView xunNumTv;
    @BindView(R.id.yinhuan_ll)
    LinearLayout yinhuanLl;
    @BindView(R.id.yinhuan_num_tv)
    TextView yinhuanNumTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.top_ll)
    LinearLayout topLl;


    private HomeNewsAdapter newsAdapter;
    private List<NewsBean> newsBeanList = new ArrayList<>();


    private HomeFunctionAdapter functionTopAdapter;
    private List<HomeFunctionBean> functionTopBeanList = new ArrayList<>();

    private HomeFunctionAdapter functionAdapter;
    private List<HomeFunctionBean> functionBeanList = new ArrayList<>();
    private List<HomeFunctionBean> functionBeanListAll = new ArrayList<>();

    Unbinder unbinder;

    private HomeInfoBean homeInfo;

    /**
     * Every server reply lands here. The obj is cast to NewsResponse, so each request sent with
     * this handler must deliver that type in both the success and failure branches.
     */
    @Override
    protected void handleMsg(Message message) {
        super.handleMsg(message);
        switch (message.what) {
            case 4002:
                hideProgress();
                NewsResponse response = (NewsResponse) message.obj;
                switch (message.arg1) {
                    case 2007:
                        List<FunctionBean> functionBeans = JsonUtil.toList1(response.getDataObject(), FunctionBean.class);
                        functionBeanList.clear();
                        functionBeanListAll.clear();
                        if (functionBeans != null && functionBeans.size() > 0) {
                            for (FunctionBean bean : functionBeans) {//解析
                                // Each module's id is stored as a string level id, and the click
                                // listener later hands it to getAuthority. Level ids "-1" and "-2"
                                // are reserved for the local tiles, so a server module id with
                                // either value would be treated as a local tile.
                                functionBeanListAll.add(new HomeFunctionBean(bean.getModuleName(), "", bean.getModuleId() + "", 1, bean.getModuleIcon(), bean.getId()));
                            }


                            // The grid is capped at seven server tiles so that, with the "more"
                            // tile appended, it fills at most two rows of four. For example, 10
                            // modules give 7 + 1 = 8 tiles, and 3 modules give 3 + 1 = 4.
                            if (functionBeanListAll.size() >= 7) {
                                for (int i = 0; i < 7; i++) {
                                    functionBeanList.add(functionBeanListAll.get(i));
                                }
                            } else {
                                functionBeanList.addAll(functionBeanListAll);
                            }
                        }
                        // The "-1" tile is appended even when the reply is null or empty, so the
                        // grid always offers the way into the full app list.
                        functionBeanList.add(new HomeFunctionBean("更多应用", "", "-1", R.drawable.anquanketang));
                        functionAdapter.notifyDataSetChanged();

                        break;
                    case 2008:
                        // A successful authority reply opens the screen for functionId, which is
                        // the id of the most recently tapped tile. If two tiles are tapped before
                        // the first reply arrives, both replies open the second tile's screen.
                        DataUtils.StarActivity(mContext, functionId);

                        break;
                    case 2006:
                        // Ends the pull-to-refresh animation that the refresh listener started
                        // through getData.
                        refreshLayout.finishRefresh();
                        HomeInfoBean infoBean = GsonUtil.map2Bean((Map<String, Object>) response.getDataObject(), HomeInfoBean.class);
                        // When the data does not map to a bean, the screen and homeInfo keep their
                        // previous contents.
                        if (infoBean != null) {
                            homeInfo = infoBean;
                            setView(infoBean);
                        }

                        break;
                }
                break;
            case 4001:
                // Progress and refresh are stopped for every failed request before the request
                // code is inspected, so the spinner cannot stay on after an error.
                hideProgress();
                refreshLayout.finishRefresh();
                if (message.obj != null) {
                    try {
                        NewsResponse errorResponse = (NewsResponse) message.obj;
                        switch (message.arg1) {
                            case 2008:
                                // Code 102 on the authority check gets a fixed no-permission
                                // message in place of the server text.
                                if (errorResponse.getCode() == 102) {
                                    showMessage("没有操作权限");
                                } else {
                                    showMessage(errorResponse.getMsg().toString());
                                }
                                break;

                            case 2007:
                                // Code 101 on the function list resets the grid to the lone "more"
                                // tile. Any other failure code for 2007 changes nothing and shows
                                // no message.
                                if (errorResponse.getCode() == 101) {
                                    functionBeanList.clear();
                                    functionBeanListAll.clear();
                                    functionBeanList.add(new HomeFunctionBean("更多应用", "", "-1", R.drawable.anquanketang));
                                    functionAdapter.notifyDataSetChanged();
                                }
                                break;

                            default:
                                showMessage(errorResponse.getMsg().toString());
                                break;
                        }

                    } catch (Exception e) {
                        // A failed cast or a missing error message is printed and dropped here, so
                        // the screen stays as it was.
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.tab_home_new;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // Only pull-to-refresh is used, and it reloads the home info alone. The function grid is
        // reloaded only through the "function" event.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            getData();
        });
        mRxManager.on("function", new io.reactivex.functions.Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getFunction();
            }
        });

        // Adapters are created before the first requests go out, because the reply handlers call
        // notifyDataSetChanged on them.
        initTopData();
        initAdapter();
        getFunction();
        getData();

        // Any "up_patrol" event refetches the home info, which refreshes the task counts, rankings
        // and news in one pass.
        mRxManager.on("up_patrol", new io.reactivex.functions.Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getData();
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Bindings are made on the view returned by the base class, and the Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields once the view is gone. Any reply handled after
        // this point would find those fields cleared.
        unbinder.unbind();
    }

    @OnClick({R.id.more_news_iv, R.id.moshi_tv, R.id.xun_ll, R.id.yinhuan_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_news_iv:
                UiManager.switcher(mContext, CurrentNewsActivity.class);
                break;

            case R.id.moshi_tv:
                UiManager.switcher(mContext, FontSizeActivity.class);
                break;
            case R.id.xun_ll:
                // Current time in whole seconds since the epoch.
                int time = (int) (System.currentTimeMillis() / 1000);
                // Adding eight hours shifts to UTC+8, the remainder is the seconds since local
                // midnight, and subtracting it gives midnight. For example, time = 8640000 + 3600
                // gives (8643600 + 28800) % 86400 = 32400, so time becomes 8611200, which is 00:00
                // in UTC+8.
                time = time - (time + 8 * 60 * 60) % (24 * 60 * 60);//东八区当天零点的时间戳
                UserBean userBean = DBManager.getUserBean();
                Map<String, Object> map = new HashMap<>();
                map.put("jumpType", 0);
                map.put("status", 0);
                // The page receives today's date as formatted text, along with the user's name as
                // its title and the user's id.
                map.put("timeString", com.jaldatec.medical.Utils.TimeUtils.times(time + "", "yyyy年MM月dd日"));
                map.put("titles", userBean.getUserName());
                map.put("type", 1);
                map.put("id", userBean.getUserId());
                UiManager.switcher(mContext, map, LaboratoryActivity.class);


                break;
            case R.id.yinhuan_ll:
                // HiddenManagementActivity2 opens only when the role is "-1" and a logistics id is
                // set and is not "0". Every other user gets HiddenManagementActivity.
                if(UserUtil.getUserRole().equals("-1")&&!StringUtil.isNullOrEmpty(UserUtil.getLogisticsId())&&!UserUtil.getLogisticsId().equals("0")){
                    UiManager.switcher(mContext, HiddenManagementActivity2.class);
                }else{
                    UiManager.switcher(mContext, HiddenManagementActivity.class);
                }

                break;
        }
    }

    /**
     * Fills every home section from one home-info reply. Each section either shows its data or
     * switches to its own empty-state view.
     */
    private void setView(HomeInfoBean bean) {
        // A null or empty head name gives an empty title rather than stale text.
        topTitle.setText(!StringUtil.isNullOrEmpty(bean.getHeadName()) ? bean.getHeadName() : "");
        if (bean.getTheCarousel() != null && bean.getTheCarousel().size() > 0) {
            noBanner.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            setLunBoData(bean.getTheCarousel());
        } else {
            noBanner.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        }

        // Ranks are split into pages of three for the rank banner, and each rank is stamped with
        // its overall index. For example, 7 ranks give pages [0,1,2], [3,4,5] and [6].
        if (bean.getPatrolRanks().size() >= 1) {
            bannerRank.setVisibility(View.VISIBLE);
            bannerNo.setVisibility(View.GONE);
            List<List<PatrolRankBean>> pages = new ArrayList<>();
            List<PatrolRankBean> page = null;
            for (int i = 0; i < bean.getPatrolRanks().size(); i++) {
                bean.getPatrolRanks().get(i).setPos(i);//赋值下标
                // A new page is started at every index divisible by 3. Because that includes i =
                // 0, page is never null when an entry is added.
                if (i % 3 == 0) {
                    page = new ArrayList<>();
                    pages.add(page);
                }
                page.add(bean.getPatrolRanks().get(i));
            }

            ImageTitleAdapter2 adapter = new ImageTitleAdapter2(pages);
            // The rank banner is tied to the host activity's lifecycle, while the carousel in
            // setLunBoData is tied to this fragment's lifecycle.
            bannerRank.setAdapter(adapter).addBannerLifecycleObserver(getActivity());

        } else {
            bannerRank.setVisibility(View.GONE);
            bannerNo.setVisibility(View.VISIBLE);
        }

        // A count of zero or less shows the "no tasks today" wording. Only a positive count is
        // shown as a number.
        if (bean.getMyPatrol() > 0) {
            xunNumTv.setText("您今天有" + bean.getMyPatrol() + "项巡查任务");
        } else {
            xunNumTv.setText("您今天暂无巡查任务");
        }

        if (bean.getMyHid() > 0) {
            yinhuanNumTv.setText("您今天有" + bean.getMyHid() + "项隐患任务");
        } else {
            yinhuanNumTv.setText("您今天暂无隐患任务");
        }

        // A null list and an empty list both show the no-data view. Otherwise at most the first
        // six items are shown; for example, 9 items show items 0 through 5.
        if (bean.getNewsBack() != null) {
            noDataLl.setVisibility(View.GONE);
            recyclerviewNews.setVisibility(View.VISIBLE);
            newsBeanList.clear();
            if (bean.getNewsBack().size() >= 6) {
                newsBeanList.addAll(bean.getNewsBack().subList(0, 6));
                newsAdapter.notifyDataSetChanged();
            } else if (bean.getNewsBack().size() == 0) {
                noDataLl.setVisibility(View.VISIBLE);
                recyclerviewNews.setVisibility(View.GONE);
            } else {
                newsBeanList.addAll(bean.getNewsBack());
                newsAdapter.notifyDataSetChanged();
            }
        } else {
            noDataLl.setVisibility(View.VISIBLE);
            recyclerviewNews.setVisibility(View.GONE);
        }


    }

    /**
     * Rebuilds the carousel with a new adapter on each successful load. It has rounded corners, a
     * zoom-out page transformer, a five-second auto-scroll and a rectangle indicator.
     */
    private void setLunBoData(List<BannerBean> imgList) {
        HomeBannerAdapter adapter = new HomeBannerAdapter(imgList);
        banner.setAdapter(adapter)
                .addBannerLifecycleObserver(this)
                .setBannerRound(30)
                .addPageTransformer(new ZoomOutPageTransformer(0.9f, 0.5f))
                .setLoopTime(5000)
                .setIndicator(new RectangleIndicator(getContext()));
        banner.start();

        // A "banner" event carrying a non-empty string opens the news details page with that
        // string as its content and type 1. Empty or null strings are ignored.
        mRxManager.on("banner", new io.reactivex.functions.Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (!StringUtil.isNullOrEmpty(s)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("content", s);
                    map.put("type", 1);
                    UiManager.switcher(mContext, map, NewsDetailsActivity.class);
                }
            }
        });
    }

    /**
     * Every adapter wraps one of this fragment's list fields directly. The reply handlers update
     * the screen by changing those lists in place and notifying, so the lists must never be
     * replaced with new instances.
     */
    private void initAdapter() {
        //最新资讯
        newsAdapter = new HomeNewsAdapter(mContext, newsBeanList);
        recyclerviewNews.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerviewNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // The news details page gets the tapped NewsBean under the "data" key.
                map.put("data", newsBeanList.get(position));
                UiManager.switcher(mContext, map, NewsDetailsActivity.class);
            }
        });
        //功能
        functionAdapter = new HomeFunctionAdapter(mContext, functionBeanList);
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerview.setAdapter(functionAdapter);
        functionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeFunctionBean functionBean = functionBeanList.get(position);
                // Tapping the "-1" tile opens the app list directly. Any other tile only records
                // its id and asks for authority, and its screen opens later from handleMsg.
                switch (functionBean.getLevelid()) {
                    case "-1"://更多
                        UiManager.switcher(mContext, MyAppActivity.class);
                        break;
                    default:
                        functionId = functionBean.getLevelid();
                        getAuthority(functionId);
                        break;
                }
            }
        });

        //top
        functionTopAdapter = new HomeFunctionAdapter(mContext, functionTopBeanList);
        recyclerviewTop.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Spacing of 20 is set between the four top columns.
        recyclerviewTop.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));
        recyclerviewTop.setAdapter(functionTopAdapter);
        functionTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeFunctionBean functionBean = functionTopBeanList.get(position);
                switch (functionBean.getLevelid()) {
                    // The "-2" tile is the scan entry, which goes through the camera-permission
                    // check before the scanner starts.
                    case "-2"://扫一扫
                        checkPermissionShowDialog_Scan();
                        break;
                    default:
                        functionId = functionBean.getLevelid();
                        getAuthority(functionId);
                        break;
                }
            }
        });
    }

    /**
     * Fixed top tiles. Apart from the "-2" scan tile, their ids go through the same authority
     * check as the server tiles.
     */
    private void initTopData() {
        functionTopBeanList.add(new HomeFunctionBean("扫一扫", "", "-2", R.drawable.scan_icon));
        functionTopBeanList.add(new HomeFunctionBean("安全巡查", "", "6101", R.drawable.anquan2));
        functionTopBeanList.add(new HomeFunctionBean("隐患管理", "", "6102", R.drawable.yinhuan2));
        functionTopBeanList.add(new HomeFunctionBean("值班上报", "", "6129", R.drawable.zbsb3));
    }

    /**
     * If the camera is already granted, the request goes straight through to the scanner.
     * Otherwise a dialog explaining the need for the camera is shown first, and its confirm button
     * makes the request.
     */
    private void checkPermissionShowDialog_Scan() {
        if (checkPermissionAllGranted(new String[]{
                Manifest.permission.CAMERA
        })) {
            checkPermissionScan();
        } else {
            showPermissionDialog("需要权限:相机权限", "用途:扫一扫功能需要");
        }
    }

    /**
     * When permission is granted the scanner starts from the host activity; when it is denied, the
     * denied permission names are shown in a message.
     */
    private void checkPermissionScan() {
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.CAMERA
                        )
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        ScanUtil.scan(getActivity());
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        showMessage(permissions.toString() + "权限拒绝");
                    }
                });
    }

    /**
     * Dialog arguments are passed as Bundle keys that OperationDialogFragment reads, with type 4
     * selecting its layout. The confirm listener is set after show(), and it requests the camera
     * permission and then dismisses the dialog.
     */
    private void showPermissionDialog(String content, String content1) {
        Bundle mBundle = new Bundle();
        mBundle.putString("title", "提示");
        mBundle.putString("content", content);
        mBundle.putString("content1", content1);
        mBundle.putString("rightBtn", "确定");
        mBundle.putInt("type", 4);
        final OperationDialogFragment operationDialog = new OperationDialogFragment();
        operationDialog.setArguments(mBundle);
        operationDialog.show(getChildFragmentManager(), "operationDialog");
        operationDialog.setOnOperationConfirmListen(new OperationDialogFragment.OnOperationConfirmListen() {
            @Override
            public void setOperationConfirm() {
                checkPermissionScan();
                operationDialog.dismiss();
            }

        });

    }

    /**
     * Set only by tile clicks and read only by the 2008 success branch. It stays null until the
     * first tile tap.
     */
    private String functionId;

    /**
     * Loads the home info for the current user and school. Code 2006 routes the reply to the
     * setView branch. Casting mContext requires the host to be a BaseActivity, or a
     * ClassCastException is thrown.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("schoolId", UserUtil.getSchoolId());
        UserApi.getMethod(handler, mContext, 2006, 2006, map, Urls.GET_HOME_INFO, (BaseActivity) mContext);
    }

    /**
     * Posts the user id to load the module grid, and code 2007 routes the reply to the branch that
     * rebuilds functionBeanList.
     */
    private void getFunction() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 2007, 2007, map, Urls.GET_HOME_FUNCTION, (BaseActivity) mContext);
    }

    private void getAuthority(String genericId) {
        // Parameters are kept in a TreeMap, so they are ordered by key when handed to UserApi.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("userId", UserUtil.getUserId());
        treeMap.put("genericId", genericId);
        // Code 2008 routes the reply to the branch that opens the screen for functionId, or to the
        // branch that shows the no-permission message.
        UserApi.postMethod(handler, mContext, 2008, 2008, treeMap, Urls.GET_AUTHORITY, (BaseActivity) mContext);
    }
}

/*
 * Builds the home screen: a grid of function tiles, a short hot-news list and three patrol
 * counters. Each part is filled by its own signed Retrofit request, and the request's callback
 * writes into the views that ButterKnife bound. onCreateView reads the login flag, styles the
 * status bar and binds the views. It then enqueues the function-grid, news and statistics requests
 * and calls initView to create the adapters and listeners. Tile taps pass a login check, then
 * either open the scanner, open the app list, or ask the server whether the user may use that
 * module. Pull-to-refresh sends the same three requests again after a two-second delay.
 */
package com.jaldatec.medical.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cretin.tools.scancode.CaptureActivity;
import com.cretin.tools.scancode.config.ScanConfig;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.RetrofitHttps.NetUtils;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SignUtils;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.activity.AnnouncementsActivity;
import com.dalrania.securityenterprise.ui.login.LoginActivity;
import com.jaldatec.medical.base.DataUtils;
import com.jaldatec.medical.bean.HomeGridsBean;
import com.dalrania.securityenterprise.model.UserBean;
import com.jaldatec.medical.home.activity.CurrentNewsActivity;
import com.jaldatec.medical.home.activity.MyAppActivity;
import com.jaldatec.medical.home.activity.NewsDetailsActivity;
import com.jaldatec.medical.home.activity.OurDataActivity;
import com.jaldatec.medical.home.activity.PeiCanManagementActivity;
import com.jaldatec.medical.home.activity.RiskManagementActivity;
import com.jaldatec.medical.home.activity.SecurityPatrolActivity;
import com.dalrania.securityenterprise.ui.home.adapter.HomeFunctionAdapter;
import com.jaldatec.medical.home.adapter.HotNewsAdapter;
import com.dalrania.securityenterprise.ui.home.mode.HomeFunctionBean;
import com.jaldatec.medical.home.bean.HotNewsBean;
import com.jaldatec.medical.home.bean.PatrolBean;
import com.dalrania.securityenterprise.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    /**
     * These fields are set by HomeFragment_ViewBinding when ButterKnife.bind runs and cleared by
     * its unbind, so they are null before binding and after unbinding.
     */
    @BindView(com.jaldatec.medical.R.id.recyclerview_news)
    RecyclerView recyclerview_news;//热点新闻
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;//功能模块
    @BindView(com.jaldatec.medical.R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * datas is only the first, empty list handed to the grid adapter; function() builds its own
     * local list and passes it to setNewData, and the click handler reads tiles through
     * gridAdapter.getData() rather than this field.
     */
    HomeFunctionAdapter gridAdapter;
    List<HomeFunctionBean> datas = new ArrayList<>();

    @BindView(com.jaldatec.medical.R.id.data_xuncha)
    TextView data_xuncha;//巡查
    @BindView(R.id.ata_total)
    TextView ata_total;//总数
    @BindView(R.id.data_wait)
    TextView data_wait;//待处理
    @BindView(R.id.data_yes)
    TextView data_yes;//已完成
    boolean more = true;
    /**
     * Cached from preferences once in onCreateView; the grid click handler checks this copy rather
     * than reading preferences again.
     */
    boolean isLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(com.jaldatec.medical.R.layout.fragment_home, container, false);
        NetUtils.handleSSLHandshake();
        // The login flag defaults to false when the key is absent, so a first launch starts logged
        // out and every tile tap leads to LoginActivity.
        SharedPreferences sp = getActivity().getSharedPreferences("dalrania", Context.MODE_PRIVATE);
        isLogin = sp.getBoolean("isLogin", false);
        setStatusBar();
        // Binding must come before the calls below because initView and all three response
        // callbacks touch the bound views.
        ButterKnife.bind(this, view);
        // These calls only enqueue requests; their callbacks run later on the main thread, after
        // initView has created gridAdapter and newsAdapter, so the adapters exist by the time
        // responses are applied.
        function();
        hotNews();
        initView();
        statistics();
        return view;
    }

    HotNewsAdapter newsAdapter;
    /**
     * Backing list for the news adapter; hotNews responses replace the adapter's content through
     * setNewData.
     */
    List<HotNewsBean.DataBean> dataNews = new ArrayList<>();

    private void initView() {
        gridAdapter = new HomeFunctionAdapter(getActivity(), datas);
        // Four tiles per row; the server's module list plus the trailing more-apps tile wrap onto
        // as many rows as needed.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerview.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
        // Without login every tap opens LoginActivity. Otherwise the tile title decides: the scan
        // tile opens the scanner and the more-apps tile opens MyAppActivity, both without a server
        // check. Any other tile sends its level id to authority(), and only a 200 reply opens a
        // screen.
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            Log.e("判断登陆", more + "isLogin: " + isLogin);
            if (!isLogin) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                if (gridAdapter.getData().get(position).getTitle().equals("扫一扫")) {
                    goScan();
                } else {
                    if (gridAdapter.getData().get(position).getTitle().equals("更多应用")) {
                        startActivity(new Intent(getActivity(), MyAppActivity.class));
                    } else {
                        authority(String.valueOf(gridAdapter.getData().get(position).getLevelid()));
                    }
                }
            }
        });
        // After a fixed two-second delay the three requests are sent again; the spinner is turned
        // off as soon as they are enqueued, not when their responses arrive.
        refreshLayout.setOnRefreshListener(() -> new Handler().postDelayed(() -> {
            function();//功能模块
            hotNews();//热点新闻
            refreshLayout.setRefreshing(false);
            statistics();//巡查
        }, 2000));
        newsAdapter = new HotNewsAdapter(com.jaldatec.medical.R.layout.item_home_news, dataNews);
        recyclerview_news.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview_news.setAdapter(newsAdapter);
        // Only clicks on registered child views inside a news row open details; the row's DataBean
        // is passed whole as the "detail" extra, so putExtra needs it to be Serializable or
        // Parcelable.
        newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), NewsDetailsActivity.class)
                        .putExtra("detail", newsAdapter.getData().get(position)));
            }
        });
        hotNews();
    }

    /**
     * One handler serves all header and shortcut buttons; HomeFragment_ViewBinding attaches a
     * listener for each listed id and forwards the click here, and the switch picks the screen by
     * view id.
     */
    @OnClick({com.jaldatec.medical.R.id.home_more, com.jaldatec.medical.R.id.home_moer, com.jaldatec.medical.R.id.home_chaxun,
            com.jaldatec.medical.R.id.home_scan, com.jaldatec.medical.R.id.home_peican, com.jaldatec.medical.R.id.home_news,
            com.jaldatec.medical.R.id.home_yinhuan, com.jaldatec.medical.R.id.home_new_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.jaldatec.medical.R.id.home_more:
                //巡查详情
                startActivity(new Intent(getActivity(), OurDataActivity.class));
                break;
            case com.jaldatec.medical.R.id.home_chaxun:
                startActivity(new Intent(getActivity(), SecurityPatrolActivity.class));
                break;
            case com.jaldatec.medical.R.id.home_scan:
                // Camera permission is requested with code 1, the value onRequestPermissionsResult
                // checks; when it is already granted the scanner opens at once.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    goScan();
                }
                break;
            case com.jaldatec.medical.R.id.home_peican:
                //配餐管理
                startActivity(new Intent(getActivity(), PeiCanManagementActivity.class));
                break;
            case com.jaldatec.medical.R.id.home_news:
                //通告
                startActivity(new Intent(getActivity(), AnnouncementsActivity.class));
                break;
            case com.jaldatec.medical.R.id.home_yinhuan:
                startActivity(new Intent(getActivity(), RiskManagementActivity.class));
                break;
            case com.jaldatec.medical.R.id.home_new_more:
                startActivity(new Intent(getActivity(), CurrentNewsActivity.class));
                break;
        }
    }

    /**
     * 去二维码扫描界面
     */
    private void goScan() {
        //配置类
        ScanConfig config = new ScanConfig()
                .setShowFlashlight(true)
                .setShowGalary(true)
                .setNeedRing(true);
        // Launched from the host activity with the flashlight and gallery options enabled in the
        // config.
        CaptureActivity.launch(getActivity(), config);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        /*调用系统相机*/
        if (requestCode == 1) {
            // An empty grantResults array, as Android returns when the request is interrupted, is
            // treated as a denial and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goScan();
            } else {
                Toast.makeText(getActivity(), "你拒绝了权限申请，可能无法打开相机扫码哟！", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*扫描结果回调*/
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Only request code 0 with RESULT_OK is handled; the scanned text is read from the
            // "extra_string" extra and is only shown in a toast.
            if (data != null) {
                String result = data.getExtras().getString("extra_string");
                Toast.makeText(getActivity(), "你扫描到的内容是：" + result, Toast.LENGTH_SHORT).show();
            }
        }
    }

    protected void setStatusBar() {
        // On API 21 and up, content is laid out behind the status bar and the bar is tinted with
        // the home color. setStatusBarColor does not exist on API 19 and 20, so there only the
        // translucent-status flag is added. Below API 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getActivity().getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(com.jaldatec.medical.R.color.homecolor));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getActivity().getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    /**
     * 功能模块
     */
    private void function() {
        // Signed request for the modules the user may see. The timestamp is whole seconds since
        // the epoch; it is sent as a string and also passed to the signature.
        UserBean userInfor = GreenDaoUtils.userInfor();
        int time = (int) (System.currentTimeMillis() / 1000);
        // TreeMap keeps parameters sorted by key, so SignUtils.sign gets them in a fixed order;
        // here the map holds only userId.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("userId", userInfor.getUserId() + "");
        String sign = SignUtils.sign(treeMap, "", time + "");
        GetDataFromServer.getInstance(getActivity()).getService().function(sign, userInfor.getToken(), userInfor.getUserId() + "", time + "", treeMap).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                Log.e("permissionspermissions", "@@11=" + response.body().toString());
                // Code 200 turns each returned module into a tile from its name, id and icon and
                // appends the local more-apps tile. Code 101 shows a fixed default set of six
                // modules plus more-apps. Any other code only toasts the server message and leaves
                // the grid as it was.
                if (response.body().getInteger("code") == 200) {
                    HomeGridsBean homeGridsBean = JSON.parseObject(response.body().toString(), HomeGridsBean.class);
                    List<HomeFunctionBean> datas = new ArrayList<>();
                    for (HomeGridsBean.DataBean bean : homeGridsBean.getData()) {
                        datas.add(new HomeFunctionBean(bean.getModuleName(), "", bean.getModuleId() + "", 1, bean.getModuleIcon()));
                    }
                    // The more-apps tile is always added last from a bundled icon, and the click
                    // handler catches it by title before authority().
                    datas.add(new HomeFunctionBean("更多应用", "", com.jaldatec.medical.R.mipmap.anquanketang));
                    gridAdapter.setNewData(datas);
                } else if (response.body().getInteger("code") == 101) {
                    List<HomeFunctionBean> datas = new ArrayList<>();
                    // Fallback tiles with hard-coded titles, id strings and bundled icons, used
                    // when the server answers 101.
                    datas.add(new HomeFunctionBean("隐患管理", "", "6102", com.jaldatec.medical.R.mipmap.yinhuan));
                    datas.add(new HomeFunctionBean("安全巡查", "", "6101", com.jaldatec.medical.R.mipmap.anquan));
                    datas.add(new HomeFunctionBean("视频监控", "", "6106", com.jaldatec.medical.R.mipmap.shipin));
                    datas.add(new HomeFunctionBean("应急喊话", "", "6103", com.jaldatec.medical.R.mipmap.emergency_shouting));
                    datas.add(new HomeFunctionBean("应急预案", "", "6105", com.jaldatec.medical.R.mipmap.yingjiyuan));
                    datas.add(new HomeFunctionBean("热点新闻", "", "6111", com.jaldatec.medical.R.mipmap.anquanjiaoyu4));
                    datas.add(new HomeFunctionBean("更多应用", "", com.jaldatec.medical.R.mipmap.anquanketang));
                    gridAdapter.setNewData(datas);
                } else {
                    StringUtil.toast(response.body().getString("messsage"));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A network failure is only logged; the grid keeps whatever it showed before.
                Log.e("登录", "@@22=" + t.getMessage());
            }
        });
    }

    /**
     * 权限判断
     *
     * @param operationId : 功能
     */
    private void authority(String operationId) {
        SharedPreferences sp = getActivity().getSharedPreferences("dalrania", Context.MODE_PRIVATE);
        // The stored role id (0 when absent) and the user record's role id are only logged;
        // whether the module opens depends on the server reply alone.
        int roleId = sp.getInt("RoleId", 0);
        UserBean userInfor = GreenDaoUtils.userInfor();
        Log.e("登录登录登录", "@@getRoleId=" + userInfor.getRoleId());
        Log.e("登录登录登录", "@@getRoleIds=" + roleId);
        int time = (int) (System.currentTimeMillis() / 1000);
        // The signed parameters are userId and the tapped tile's id as genericId; sorted by key,
        // genericId comes first.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("userId", userInfor.getUserId() + "");
        treeMap.put("genericId", operationId + "");
        String sign = SignUtils.sign(treeMap, "", time + "");
        GetDataFromServer.getInstance(getActivity()).getService().authority(sign, userInfor.getToken(), userInfor.getUserId() + "", time + "", treeMap).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                Log.e("permissionspermissions", "@@11=" + response.body().toString());
                // Code 200 hands the same id to DataUtils.StarActivity to open the module screen,
                // code 102 shows a no-permission toast, and any other code shows the server's
                // message.
                if (response.body().getInteger("code") == 200) {
                    DataUtils.StarActivity(getActivity(), operationId + "");
                } else if (response.body().getInteger("code") == 102) {
                    StringUtil.toast("没有操作权限");
                } else {
                    StringUtil.toast(response.body().getString("messsage"));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // On failure nothing opens and the user gets no message.
                Log.e("登录", "@@22=" + t.getMessage());
            }
        });
    }

    /**
     * 热点新闻
     */
    private void hotNews() {
        UserBean userInfor = GreenDaoUtils.userInfor();
        int time = (int) (System.currentTimeMillis() / 1000);
        // Requests news with newsCategory "0" for the user's school; userId goes only into the
        // call arguments, not into the signed map.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("newsCategory", "0");
        treeMap.put("schoolId", userInfor.getSchoolId() + "");
        String sign = SignUtils.sign(treeMap, "", time + "");
        GetDataFromServer.getInstance(getActivity()).getService().hotNews(sign, userInfor.getToken(), userInfor.getUserId() + "", time + "", treeMap).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                Log.e("permissionspermissions", "@@11=" + response.body().toString());
                if (response.body().getInteger("code") == 200) {
                    // On 200 the body is parsed again as HotNewsBean, and the list handed to the
                    // adapter replaces the previous one.
                    HotNewsBean hotNewsBean = JSON.parseObject(response.body().toString(), HotNewsBean.class);
                    if (hotNewsBean.getData().size() > 5) {
                        newsAdapter.setNewData(hotNewsBean.getData().subList(0, 4));
                    } else {
                        newsAdapter.setNewData(hotNewsBean.getData());
                    }
                } else {
                    StringUtil.toast(response.body().getString("messsage"));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A failure leaves the current news list on screen.
                Log.e("登录", "@@22=" + t.getMessage());
            }
        });
    }


    /***
     * 巡查统计
     */
    private void statistics() {
        UserBean userInfor = GreenDaoUtils.userInfor();
        int time = (int) (System.currentTimeMillis() / 1000);
        /**北京时间时间戳=时间戳(+28800)*/
        long currentTime = time + 28800;
        /**获取当前时间是从当天0点开始的时间戳*/
        long currentdayTime = (time - (currentTime % 86400));
        // currentdayTime is the epoch second of the most recent midnight at UTC+8. For example,
        // time = 100000 gives currentTime = 128800 and 128800 % 86400 = 42400, so currentdayTime =
        // 100000 − 42400 = 57600, and 57600 + 28800 = 86400 is a day boundary.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("schoolId", userInfor.getSchoolId() + "");
        treeMap.put("currentdayTime", currentdayTime + "");
        // Here the timestamp given to the signature is currentdayTime, while the call's time
        // argument is still the current second.
        String sign = SignUtils.sign(treeMap, "", currentdayTime + "");
        GetDataFromServer.getInstance(getActivity()).getService().statistics(sign, userInfor.getToken(), userInfor.getUserId() + "", time + "", treeMap).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                Log.e("permissionspermissions", "@@11=" + response.body().toString());
                if (response.body().getInteger("code") == 200) {
                    // The reply list is read by position: entry 0 is the total and also fills the
                    // headline sentence, entry 1 the completed count and entry 2 the pending
                    // count. A list with fewer than three entries throws IndexOutOfBoundsException
                    // in this callback.
                    PatrolBean patrolBean = JSON.parseObject(response.body().toString(), PatrolBean.class);
                    //巡查
                    data_xuncha.setText("您今天有" + patrolBean.getData().get(0).getNum() + "项巡查任务");
                    ata_total.setText(patrolBean.getData().get(0).getNum() + "");
                    data_yes.setText(patrolBean.getData().get(1).getNum() + "");
                    data_wait.setText(patrolBean.getData().get(2).getNum() + "");

                } else {
                    StringUtil.toast(response.body().getString("messsage"));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // On failure the counters keep their previous text.
                Log.e("登录", "@@22=" + t.getMessage());
            }
        });
    }
}

/*
 * Runs the app's main screen: a bottom bar of four tabs that swaps fragments inside one frame,
 * plus the server replies, event-bus events and scan results raised from those tabs and their
 * popups. The request helpers near the end send their parameters through UserApi with a numeric
 * code, and handleMsg switches on msg.what and then on arg1, whose cases use the same numbers. A
 * scan result returned to onActivityResult starts one of three chains: scan login, patrol records,
 * or meeting sign-in. Scan, alarm and shouting events pass a permission check before opening their
 * screens, and loginOut, update and arrearage clear the session and open LoginActivity.
 */
package com.dalrania.securityenterprise.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.XPopup;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.dalrania.base.control.ToastUtil;
import com.dalrania.base.manager.UiManager;
import com.dalrania.base.util.GsonUtil;
import com.dalrania.securityenterprise.AppApplication;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.api.UserApi;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.greendao.DBManager;
import com.dalrania.securityenterprise.model.NewsResponse;
import com.dalrania.securityenterprise.model.VersionBean;
import com.dalrania.securityenterprise.ui.common.choosePop.OperationDialogFragment;
import com.dalrania.securityenterprise.ui.common.pop.MeetingPop;
import com.dalrania.securityenterprise.ui.common.pop.ScanLoginPop;
import com.dalrania.securityenterprise.ui.fragment.MineFragment;
import com.dalrania.securityenterprise.ui.fragment.NewHomeFragment;
import com.dalrania.securityenterprise.ui.fragment.NewStatisticalFragment;
import com.dalrania.securityenterprise.ui.fragment.NewsFragment;
import com.dalrania.securityenterprise.ui.home.activity.alarm.AlarmActivity;
import com.jaldatec.medical.home.activity.PunchActivity;
import com.jaldatec.medical.MyAppliction;
import com.jaldatec.medical.home.activity.InspectionRegionActivity;
import com.jaldatec.medical.home.activity.VisitorDetailsActivity;
import com.jaldatec.medical.home.activity.ShoutingActivity;
import com.dalrania.securityenterprise.ui.home.mode.MeetingBean;
import com.jaldatec.medical.bean.ScanBean;
import com.dalrania.securityenterprise.ui.home.mode.ScanLoginBean;
import com.dalrania.securityenterprise.ui.login.LoginActivity;
import com.dalrania.securityenterprise.ui.mine.mode.InfoBean;
import com.dalrania.securityenterprise.ui.news.mode.NewsNumBean;
import com.dalrania.securityenterprise.utils.JsonUtil;
import com.dalrania.securityenterprise.utils.PreferencesManager;
import com.dalrania.securityenterprise.utils.ScanUtil;
import com.dalrania.securityenterprise.utils.UpdateManager;
import com.dalrania.securityenterprise.utils.UrlUtil;
import com.dalrania.securityenterprise.utils.Urls;
import com.dalrania.securityenterprise.utils.UserUtil;
import com.jaldatec.medical.home.bean.RecordBean;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUILogin;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TabsActivity extends BaseActivity {


    @BindView(R.id.tabs_frame)
    FrameLayout tabsFrame;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.iv_five)
    ImageView ivFive;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.ll_five)
    LinearLayout llFive;

    @BindView(R.id.news_num)
    TextView newsNum;
    /**
     * Holds the four tab fragments in bar order (home, statistics, news, mine), so an index here
     * is also an index into mTabs and tTabs.
     */
    private ArrayList<Fragment> mFragments;

    /**
     * Index of the tab now shown; OnTabSelected reads it to know which fragment to hide, and
     * choosePosition overwrites it afterwards.
     */
    private int currentTabIndex = 0;
    private ImageView[] mTabs;   //底部小图片
    private TextView[] tTabs;   //底部文字

    private NewHomeFragment homeFragment;
    private NewStatisticalFragment statisticalFragment;
    private NewsFragment newsFragment;
    private MineFragment mineFragment;
    //退出时间
    private long exitTime = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tabs;
    }

    /**
     * Starts push and binds it to the current user id each time the activity is created; the
     * logout paths below undo both with unBindUserID and unInitPush.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.getInstance().initPush();
        AppApplication.getInstance().bindUserID(UserUtil.getUserId());
    }

    /**
     * Handles replies to the UserApi requests. Under 4002 the reply object is cast to NewsResponse
     * and its data is mapped to a bean for the case in arg1; under 4001 the response's message is
     * shown, with special handling for 2029 and a silent 2158. Both branches hide the progress
     * indicator first.
     */
    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                hideProgress();
                NewsResponse response = (NewsResponse) msg.obj;
                switch (msg.arg1) {

                    case 2013:
                        // The unread counts come back as a map and are mapped into NewsNumBean; if
                        // mapping yields null the badge is left as it was.
                        NewsNumBean newsNumBean = GsonUtil.map2Bean((Map) ((NewsResponse) msg.obj).getDataObject(), NewsNumBean.class);
                        if (newsNumBean != null) {
                            setView(newsNumBean);
                        }
                        break;
                    case 2017://获取个人信息
                        // Only the first entry of the returned list is used: its head portrait is
                        // saved under "headurl" and, with the user name, pushed to the IM profile.
                        List<InfoBean> beans = JsonUtil.toList1(response.getDataObject(), InfoBean.class);
                        if (beans != null && beans.size() > 0) {
                            InfoBean bean = beans.get(0);
                            if (bean != null) {
                                PreferencesManager.getInstance().putString("headurl", bean.getHeadPortrait());
                                V2TIMUserFullInfo profile = new V2TIMUserFullInfo();//代表用户信息实体类
                                profile.setFaceUrl(UrlUtil.isAll(bean.getHeadPortrait()));//设置头像
                                profile.setNickname(bean.getUserName());//设置昵称

                                V2TIMManager.getInstance().setSelfInfo(profile, new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        //设置成功
                                        Log.e("TUIKit", "设置成功");


                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        //设置失败
                                        Log.e("TUIKit", code + "设置失败" + desc);
                                    }
                                });
                            }
                        }
                        break;
                    // Reply to scanVerification. Status 0 means the code can be used, so action
                    // becomes "1" and scanLogin sends the same uid again; statuses 1 to 5 each
                    // show a fixed message, and any other value shows the server message.
                    case 2025: //扫描验证

                        ScanLoginBean bean = GsonUtil.map2Bean((Map) ((NewsResponse) msg.obj).getDataObject(), ScanLoginBean.class);
                        if (bean != null) {
                            switch (bean.getStatus()) {
                                case 0:
                                    action = "1";
                                    scanLogin();
                                    break;
                                case 1:
                                    showMessage("该二维码已失效");
                                    break;
                                case 2:
                                    showMessage("该二维码已扫描");
                                    break;
                                case 3:
                                    showMessage("该二维码已确认");
                                    break;
                                case 4:
                                    showMessage("登录已取消");
                                    break;
                                case 5:
                                    showMessage("账号异常");
                                    break;
                                default:
                                    showMessage(response.getMsg().toString());
                                    break;
                            }
                        }

                        break;
                    // Reply to scanLogin, read against the action that request sent: "1" opens the
                    // ScanLoginPop confirmation, "2" and "3" only report the outcome. Any other
                    // action value does nothing.
                    case 2026: //确认登录
                        switch (action) {
                            case "1":
                                new XPopup.Builder(mContext).
                                        hasStatusBarShadow(false).
                                        asCustom(new ScanLoginPop(this, "1")).show();
                                break;
                            case "2":
                                showMessage("登录成功");
                                break;
                            case "3":
                                showMessage("取消登录");
                                break;
                        }
                        break;

                    // A non-empty record list is stored in MyAppliction.records and also passed
                    // with jumpType 1 to InspectionRegionActivity; an empty or null list shows a
                    // message instead.
                    case 2029: //巡查任务
                        List<RecordBean.DataBean> recodBeans = JsonUtil.toList1(response.getDataObject(), RecordBean.DataBean.class);
                        if (recodBeans != null && recodBeans.size() > 0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("jumpType", 1);
                            map.put("data", recodBeans);
                            MyAppliction.records = recodBeans;
                            UiManager.switcher(mContext, map, InspectionRegionActivity.class);
                        } else {
                            showMessage("暂无巡查任务");
                        }
                        break;
                    case 2027:
                        //会议签到
                        MeetingBean meetingBean = GsonUtil.map2Bean((Map) ((NewsResponse) msg.obj).getDataObject(), MeetingBean.class);
                        if (meetingBean != null) {
                            new XPopup.Builder(mContext).
                                    hasStatusBarShadow(false).
                                    asCustom(new MeetingPop(this, meetingBean, response.getTimestamp())).show();
                        }
                        break;
                    // The reply data is cast to String and used with the user id to log in to the
                    // IM SDK; only after that login succeeds does getInfo run, so the IM profile
                    // update in 2017 follows a completed login.
                    case 2157: //获取IM签名
                        TUILogin.login("" + UserUtil.getUserId(), (String) response.getData(), new V2TIMCallback() {
                            @Override
                            public void onSuccess() {

                                getInfo();

                                Log.e("TUIKit", "IM登录成功");
                            }

                            @Override
                            public void onError(int code, String desc) {
                                //错误码 code 和错误信息 desc
                                Log.e("TUIKit", code + "IM登录失败" + desc);
                            }
                        });
                        break;
                    case 2158: //获取版本
                        // A null mapping returns from handleMsg at once instead of breaking.
                        VersionBean versionBean = GsonUtil.map2Bean((Map) ((NewsResponse) msg.obj).getDataObject(), VersionBean.class);
                        if (versionBean == null) return;

                        // The update dialog shows only when the server code is strictly higher:
                        // server 12 against installed 11 shows it, 11 against 11 does not.
                        if (versionBean.getVersionCode() > UserUtil.getAppVersionCode(mContext)) {
                            showUpdateDialog(versionBean);

                        }
                        break;
                    default:
                        break;
                }
                break;
            // Error replies: a null object ends handling, and a failed cast or any other exception
            // in the switch is printed and swallowed.
            case 4001:
                hideProgress();
                if (msg.obj == null) {
                    return;
                }
                try {
                    NewsResponse exp = (NewsResponse) msg.obj;
                    switch (msg.arg1) {
                        case 2029:
                            // For patrol records a 203 code opens VisitorDetailsActivity with the
                            // response data passed as "code" instead of showing the message.
                            if (exp.getCode() == 203) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("code", exp.getData());
                                UiManager.switcher(mContext, map, VisitorDetailsActivity.class);
                            } else {
                                showMessage(exp.getMsg());
                            }
                            break;
                        // Version check failures are silent.
                        case 2158:
                            break;
                        default:
                            showMessage(exp.getMsg());
                            break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Badge count is the sum of system information and message assistant counts. For 60 + 50 = 110
     * the badge reads "99+", for 3 + 4 it reads "7", and a sum of 0 or less hides it.
     */
    private void setView(NewsNumBean bean) {
        int num = bean.getSystemInformation() + bean.getMessageAssistant();
        if (num > 0) {
            if (num > 99) {
                newsNum.setText("99+");
            } else {
                newsNum.setText("" + num);
            }
            newsNum.setVisibility(View.VISIBLE);
        } else {

            newsNum.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the screen and registers event-bus handlers. Order matters: initialView runs before
     * mFragments exists, which works only because currentTabIndex and the requested position are
     * both 0, so OnTabSelected skips its fragment transaction; the first fragment is then added
     * directly.
     */
    @Override
    protected void onInitView() {
        super.onInitView();
        // When the intent has type 1, fontSize (default 14) is applied to the four tab labels that
        // are in the bar arrays.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            int fontSize = getIntent().getIntExtra("fontSize", 14);
            Log.d("999999999", fontSize + "--------------");
            tvOne.setTextSize(fontSize);
            tvTwo.setTextSize(fontSize);
            tvFour.setTextSize(fontSize);
            tvFive.setTextSize(fontSize);
        }
        // Version and IM signature requests go out before the tabs are built; their replies arrive
        // later in handleMsg.
        getVersion();
        getImSign();
        initialView();
        mFragments = new ArrayList<>();
        homeFragment = new NewHomeFragment();

        statisticalFragment = new NewStatisticalFragment();
        newsFragment = new NewsFragment();
        mineFragment = new MineFragment();
        mFragments.add(homeFragment);
        mFragments.add(statisticalFragment);
        mFragments.add(newsFragment);
        mFragments.add(mineFragment);
        getSupportFragmentManager().beginTransaction().add(R.id.tabs_frame, mFragments.get(currentTabIndex)).show(mFragments.get(currentTabIndex)).commit();
        // Logout: clears the stored session keys, unbinds and stops push, deletes all local DB
        // data, logs out of IM, then exits and opens LoginActivity. The IM logout callbacks only
        // log and do not hold up the exit.
        mRxManager.on("loginOut", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                PreferencesManager.getInstance().putBoolean("isLogin", false);
                PreferencesManager.getInstance().putString("userToken", "");
                PreferencesManager.getInstance().putString("userRole", "");
                PreferencesManager.getInstance().putString("logisticsId", "");
                PreferencesManager.getInstance().putString("loginUserId", "");
                PreferencesManager.getInstance().putString("loginId", "");
                //注销推送、解绑推送
                AppApplication.getInstance().unBindUserID(UserUtil.getUserId());
                AppApplication.getInstance().unInitPush();
                DBManager.getInstance(mContext);
                DBManager.deleteAll();

                V2TIMManager.getInstance().logout(new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d("AAAAAAAA", "onSuccess_IM_LOGOUT");
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.d("AAAAAAAA", "onSuccess_IM_LOGOUT" + i + "---" + s);
                    }
                });

                //退出APP
                AppApplication.getInstance().exit();
                UiManager.switcher(mContext, LoginActivity.class);
            }
        });
        // Sets the badge from a count pushed by other screens, with the same 99+ cap and
        // hide-at-zero rule as setView.
        mRxManager.on("newsNum", new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (integer > 0) {
                    if (integer > 99) {
                        newsNum.setText("99+");
                    } else {
                        newsNum.setText("" + integer);
                    }
                    newsNum.setVisibility(View.VISIBLE);
                } else {
                    newsNum.setVisibility(View.GONE);
                }
            }
        });
        // Carries the user's choice from the scan-login confirmation: "2" or "3" is stored as
        // action and sent with scanLogin, and the 2026 reply then shows the matching message.
        // Other values are ignored.
        mRxManager.on("scan_login1", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                switch (s) {
                    case "2":
                        action = "2";
                        scanLogin();
                        break;
                    case "3":
                        action = "3";
                        scanLogin();
                        break;
                }
            }
        });
        // Scan, alarm and shouting events each go through their own permission check before any
        // screen opens; the alarm payload is passed through as the location type.
        mRxManager.on("scan", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                checkPermissionShowDialog_Scan();
            }
        });
        mRxManager.on("alarm", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                checkPermissionShowDialog_Location(s);
            }
        });
        mRxManager.on("shouting", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                checkPermissionShowDialog_Shout();
            }
        });
        mRxManager.on("changeInfo", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getInfo();
            }
        });
        mRxManager.on("timeOut", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                showMessage(s);
            }

        });
        // Shows a one-button dialog with the event text, and on confirm runs the same logout as
        // loginOut, also clearing schoolId and closing the dialog. The arrearage handler below
        // does the same.
        mRxManager.on("update", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                Bundle args = new Bundle();
                args.putString("title", "提示");
                args.putString("content", s);
                args.putString("rightBtn", "确定");
                args.putInt("type", 1);
                OperationDialogFragment operationDialogFragment = new OperationDialogFragment();
                operationDialogFragment.setArguments(args);
                operationDialogFragment.show(getSupportFragmentManager(), "operationDialog");
                operationDialogFragment.setOnOperationConfirmListen(new OperationDialogFragment.OnOperationConfirmListen() {
                    @Override
                    public void setOperationConfirm() {
                        PreferencesManager.getInstance().putBoolean("isLogin", false);
                        PreferencesManager.getInstance().putString("userToken", "");
                        PreferencesManager.getInstance().putString("loginUserId", "");
                        PreferencesManager.getInstance().putString("schoolId", "");
                        PreferencesManager.getInstance().putString("loginId", "");
                        PreferencesManager.getInstance().putString("userRole", "");
                        PreferencesManager.getInstance().putString("logisticsId", "");
                        //注销推送、解绑推送
                        AppApplication.getInstance().unBindUserID(UserUtil.getUserId());
                        AppApplication.getInstance().unInitPush();
                        V2TIMManager.getInstance().logout(new V2TIMCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });
                        DBManager.deleteAll();

                        //退出APP
                        AppApplication.getInstance().exit();
                        UiManager.switcher(mContext, LoginActivity.class);
                        operationDialogFragment.dismiss();
                    }
                });
            }
        });
        mRxManager.on("arrearage", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                Bundle args = new Bundle();
                args.putString("title", "提示");
                args.putString("content", s);
                args.putString("rightBtn", "确定");
                args.putInt("type", 1);
                OperationDialogFragment operationDialogFragment = new OperationDialogFragment();
                operationDialogFragment.setArguments(args);
                operationDialogFragment.show(getSupportFragmentManager(), "operationDialog");
                operationDialogFragment.setOnOperationConfirmListen(new OperationDialogFragment.OnOperationConfirmListen() {
                    @Override
                    public void setOperationConfirm() {
                        PreferencesManager.getInstance().putBoolean("isLogin", false);
                        PreferencesManager.getInstance().putString("userToken", "");
                        PreferencesManager.getInstance().putString("loginUserId", "");
                        PreferencesManager.getInstance().putString("schoolId", "");
                        PreferencesManager.getInstance().putString("loginId", "");
                        PreferencesManager.getInstance().putString("userRole", "");
                        PreferencesManager.getInstance().putString("logisticsId", "");
                        //注销推送、解绑推送
                        AppApplication.getInstance().unBindUserID(UserUtil.getUserId());
                        AppApplication.getInstance().unInitPush();
                        V2TIMManager.getInstance().logout(new V2TIMCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });
                        DBManager.deleteAll();

                        //退出APP
                        AppApplication.getInstance().exit();
                        UiManager.switcher(mContext, LoginActivity.class);
                        operationDialogFragment.dismiss();
                    }
                });
            }
        });
        // Asks for unread counts last, after all handlers are registered.
        getNewNum();
    }


    /**
     * Asks for location directly when both location permissions are held; otherwise shows the
     * explanation dialog first, whose confirm resumes with the same type.
     */
    public void checkPermissionShowDialog_Location(String type) {
        String permissions[] = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        if (checkPermissionAllGranted(permissions)) {
            checkPermissionLocation(type);
        } else {
            showPermissionDialog("需要权限:定位权限", "用途:值班上报，报警，考勤功能需要", 3, type);
        }
    }

    /**
     * Once location is granted, type "0" opens AlarmActivity and "1" opens PunchActivity; any
     * other value opens nothing. Denial only shows a toast.
     */
    private void checkPermissionLocation(String type) {
        Acp.getInstance(TabsActivity.this).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        switch (type) {
                            case "0"://报警
                                UiManager.switcher(mContext, AlarmActivity.class);
                                break;
                            case "1"://报到
                                UiManager.switcher(mContext, PunchActivity.class);
                                break;
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.show("位置权限拒绝", mContext);
                    }
                });
    }

    /**
     * Camera check for scanning: held permission goes straight to the request, otherwise the
     * dialog with type 2 explains it first.
     */
    private void checkPermissionShowDialog_Scan() {
        String permissions[] = new String[]{
                Manifest.permission.CAMERA};
        if (checkPermissionAllGranted(permissions)) {
            checkPermissionScan();
        } else {
            showPermissionDialog("需要权限:相机权限", "用途:扫一扫，巡查扫码功能需要", 2, "");
        }
    }

    /**
     * When the camera is granted, ScanUtil.scan starts the scanner from this activity; its result
     * returns through onActivityResult.
     */
    private void checkPermissionScan() {
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        ScanUtil.scan(TabsActivity.this);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        showMessage(permissions.toString() + "权限拒绝");
                    }
                });
    }

    /**
     * Recording and storage permissions must all be held to skip the explanation dialog; otherwise
     * type 1 routes the confirm back to checkPermissionShout.
     */
    private void checkPermissionShowDialog_Shout() {
        String permissions[] = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (checkPermissionAllGranted(permissions)) {
            checkPermissionShout();
        } else {
            showPermissionDialog("需要权限:录音，读写权限", "用途:应急广播喊话，录音播报功能需要", 1, "");
        }
    }

    /**
     * ShoutingActivity opens only when every requested permission is granted; a denial lists the
     * denied permissions in a message.
     */
    private void checkPermissionShout() {
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        UiManager.switcher(mContext, ShoutingActivity.class);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        showMessage(permissions.toString() + "权限拒绝");
                    }
                });
    }

    /**
     * Kept so that the result code 10086 in onActivityResult can call installApk on the same
     * manager that started the update.
     */
    private UpdateManager updateManager;

    /**
     * Action value that scanLogin sends and that the 2026 reply is read against; set to "1" after
     * verification and to "2" or "3" by the scan_login1 event.
     */
    private String action;

    /**
     * Creates the update manager from the server package path and passes the version and change
     * text on to checkUpdateInfo.
     */
    private void showUpdateDialog(VersionBean versionBean) {
        updateManager = new UpdateManager(this, versionBean.getAndroidPackagePath(), "com.dalrania.securityenterprise", "1", this);
        updateManager.checkUpdateInfo(versionBean.getVersionAndNewContent());
    }

    //    备注：1是录音，2是相机，3定位
    private void showPermissionDialog(String content, String content1, int type, String locationType) {
        // The dialog arguments use type 4, which differs from the type 1 used by the update and
        // arrearage dialogs; the confirm listener closes over type and locationType.
        Bundle args = new Bundle();
        args.putString("title", "提示");
        args.putString("content", content);
        args.putString("content1", content1);
        args.putString("rightBtn", "确定");
        args.putInt("type", 4);
        OperationDialogFragment operationDialogFragment = new OperationDialogFragment();
        operationDialogFragment.setArguments(args);
        operationDialogFragment.show(getSupportFragmentManager(), "operationDialog");
        operationDialogFragment.setOnOperationConfirmListen(new OperationDialogFragment.OnOperationConfirmListen() {
            @Override
            public void setOperationConfirm() {
                // type picks the request to resume: 1 is shout, 2 is scan, 3 is location. locationType is
                // used only for location.
                switch (type) {
                    case 1:
                        checkPermissionShout();
                        break;
                    case 2:
                        checkPermissionScan();
                        break;
                    case 3:
                        checkPermissionLocation(locationType);
                        break;
                }
                operationDialogFragment.dismiss();
            }
        });
    }


    /**
     * Fills the four-slot arrays from the first, second, fourth and fifth bar views, so bar
     * position and array index differ after the second tab, then marks the current tab selected.
     */
    private void initialView() {
        mTabs = new ImageView[4];
        tTabs = new TextView[4];
        mTabs[0] = ivOne;
        mTabs[1] = ivTwo;
        mTabs[2] = ivFour;
        mTabs[3] = ivFive;
        tTabs[0] = tvOne;
        tTabs[1] = tvTwo;
        tTabs[2] = tvFour;
        tTabs[3] = tvFive;
        OnTabSelected(currentTabIndex);
    }

    /**
     * 点击底部切换页面
     *
     * @param position
     */
    private void OnTabSelected(int position) {
        // Switching hides the current fragment and shows the target, adding it only the first
        // time, so fragments keep their state between switches. Reselecting the current tab skips
        // the transaction but still refreshes the selected state.
        if (currentTabIndex != position) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(mFragments.get(currentTabIndex));
            if (!mFragments.get(position).isAdded()) {
                trx.add(R.id.tabs_frame, mFragments.get(position));
            }
            trx.show(mFragments.get(position)).commit();
        }
        choosePosition(position);
    }

    /**
     * 改变位置
     *
     * @param position
     */
    private void choosePosition(int position) {
        // Clears the old tab's selected state before setting the new one and updating
        // currentTabIndex; when both are the same index the tab simply ends selected.
        tTabs[currentTabIndex].setSelected(false);
        mTabs[currentTabIndex].setSelected(false);
        tTabs[position].setSelected(true);
        mTabs[position].setSelected(true);
        currentTabIndex = position;
    }

    /**
     * The bar rows map to fragment indexes: ll_one to 0, ll_two to 1, ll_four to 2 and ll_five to
     * 3, because the third row's views are not in the tab arrays.
     */
    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four,
            R.id.ll_five})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                OnTabSelected(0);
                break;
            case R.id.ll_two:
                OnTabSelected(1);
                break;
            case R.id.ll_four:
                OnTabSelected(2);
                break;
            case R.id.ll_five:
                OnTabSelected(3);
                break;
        }
    }

    /**
     * 按两次退出
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back press twice to exit: a press more than 2000 ms after the last hint shows the hint
        // and records the time; a press within 2000 ms exits. Presses at 10000 and 11500 exit,
        // since 1500 is not above 2000. Every back key down is consumed here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                AppApplication.getInstance().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("aaaaaaaaaaaaaa", resultCode + "-----resultCode---aa--");
        Log.d("aaaaaaaaaaaaaa", requestCode + "-----requestCode---aa--");
        // Only RESULT_OK results are handled; cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000: {
                    if (data == null) {
                        return;
                    }
                    // The scanned text is tried as JSON: type "1" stores the code as uid and
                    // starts scan verification, any other type looks up patrol records, and text
                    // that fails to parse or read is treated as a meeting QR number.
                    String cont = data.getStringExtra("codedContent");
                    Log.e("homeActivity", cont);
                    try {
                        ScanBean scanBean = JSON.parseObject(cont, ScanBean.class);
                        if (scanBean.getType() != null && scanBean.getType().equals("1")) {
                            uid = scanBean.getCode();
                            //扫描验证
                            scanVerification(scanBean.getCode());
                        } else {
                            record_Me(scanBean.getCode());
                        }

                    } catch (Exception e) {
                        meetingSignGet(cont);
                    }
                    break;
                }
                // The install runs only when an update was started through showUpdateDialog in
                // this activity instance. Otherwise updateManager is null and the result is
                // ignored.
                case 10086:
                    if (updateManager != null) {
                        updateManager.installApk();
                    }
                    break;

            }
        }
    }

    /**
     * Scan code kept from the last type "1" scan; scanLogin sends it, so it must be set before any
     * scan-login request.
     */
    private String uid;

    /**
     * Asks for unread counts for the current school and user; the reply sets the badge through
     * setView.
     */
    private void getNewNum() {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("schoolId", UserUtil.getSchoolId());
        treeMap.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 2013, 2013, treeMap, Urls.GET_NEWS_NUM, (BaseActivity) mContext);
    }

    /**
     * Checks a scanned login code; the reply under 2025 decides whether scanLogin follows.
     */
    private void scanVerification(String uuid) {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("uuid", uuid);
        UserApi.getMethod(handler, mContext, 2025, 2025, treeMap, Urls.SCAN_VERIFICATION, (BaseActivity) mContext);
    }

    /**
     * Sends the stored uid and action with the login id; both fields must already be set by the
     * scan and verification steps.
     */
    private void scanLogin() {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("loginId", UserUtil.getLoginId() + "");
        treeMap.put("uuid", uid);
        treeMap.put("action", action);
        UserApi.postMethod(handler, mContext, 2026, 2026, treeMap, Urls.SCAN_LOGIN, (BaseActivity) mContext);
    }

    /**
     * Looks up patrol records for the scanned code; success opens the region screen, and a 203
     * error opens the visitor details screen.
     */
    private void record_Me(String code) {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("userId", UserUtil.getUserId() + "");
        treeMap.put("code", code);
        UserApi.getMethod(handler, mContext, 2029, 2029, treeMap, Urls.RECORD_ME, (BaseActivity) mContext);
    }

    /**
     * Sends the raw scanned text as the meeting QR number; the 2027 reply opens the meeting popup.
     */
    private void meetingSignGet(String qrCodeNumber) {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("qrCodeNumber", qrCodeNumber);
        UserApi.postMethod(handler, mContext, 2027, 2027, treeMap, Urls.GET_MEETING_SIGN, (BaseActivity) mContext);
    }

    /**
     * Asks for the IM signature with a fixed expire value; the 2157 reply logs in to IM.
     */
    private void getImSign() {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("expire", "15552000");
        treeMap.put("userId", UserUtil.getUserId() + "");
        UserApi.postMethod(handler, mContext, 2157, 2157, treeMap, Urls.GET_IM_SIGN, (BaseActivity) mContext);
    }

    //获取个人信息
    private void getInfo() {
        TreeMap<String, String> paramMap = new TreeMap<String, String>();
        paramMap.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 2017, 2017, paramMap, Urls.GET_INFO, (BaseActivity) mContext);
    }

    /**
     * Asks for version info with no parameters; the 2158 reply compares it with the installed
     * version code.
     */
    private void getVersion() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        UserApi.getMethod(handler, mContext, 2158, 2158, treeMap, Urls.VERSION_INFO, (BaseActivity) mContext);
    }
}

/*
 * Drives the password login screen. onInitView fills in the device fields and a hashed device
 * identifier. The click handler checks consent, account and password, then login() posts them with
 * the device fields, and handleMsg takes the reply through the activity's handler. A successful
 * reply with a parseable user writes session values to PreferencesManager, stores the user through
 * DBManager and opens the tabs screen in place of this one. A failure reply gets a two-button
 * dialog, a one-button dialog or a plain message, chosen by response code. uniqueDeviceIdentifier
 * is shared state that login and the forgot-password and code-login screens read when they start,
 * and when there is no Android ID it is filled in later by a permission callback.
 */
package com.dalrania.securityenterprise.ui.login;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.jaldatec.medical.Utils.StatusBarUtil;
import com.dalrania.base.manager.UiManager;
import com.dalrania.base.util.GsonUtil;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.api.UserApi;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.greendao.DBManager;
import com.dalrania.securityenterprise.model.NewsResponse;
import com.dalrania.securityenterprise.model.UserBean;
import com.dalrania.securityenterprise.ui.TabsActivity;
import com.dalrania.securityenterprise.ui.common.WebviewUrlsActivity;
import com.dalrania.securityenterprise.ui.common.choosePop.OperationDialogFragment;
import com.dalrania.securityenterprise.ui.common.pop.LoginPop;
import com.jaldatec.medical.activity.LoginCodeActivity;
import com.dalrania.securityenterprise.utils.EquipmentUtil;
import com.dalrania.securityenterprise.utils.NumberUtil;
import com.dalrania.securityenterprise.utils.PreferencesManager;
import com.jaldatec.medical.Utils.SignUtils;
import com.dalrania.securityenterprise.utils.Urls;

import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.login_phone_tv)
    TextView loginPhoneTv;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_pswd_tv)
    TextView loginPswdTv;
    @BindView(R.id.login_pswd)
    EditText loginPswd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.houqin_ll)
    LinearLayout houqinLl;
    @BindView(R.id.code_ll)
    LinearLayout codeLl;
    @BindView(R.id.yinsi_ll)
    LinearLayout yinsiLl;
    @BindView(R.id.pass_cb)
    CheckBox passCb;
    @BindView(R.id.pass_code)
    TextView passCode;
    @BindView(R.id.pass_forgot)
    LinearLayout passForgot;
    @BindView(R.id.pass_setting)
    ImageView passSetting;
    @BindView(R.id.login_pswdvisi)
    ImageView loginPswdvisi;

    @BindView(R.id.bot_rl)
    RelativeLayout botRl;
    @BindView(R.id.login_ll)
    LinearLayout loginLl;
    /**
     * Extras for the next screen; each navigation that sets it builds a fresh map, and it stays
     * null until one of them runs.
     */
    private Map map;
    private Set<String> set = new HashSet<>();

    /**
     * Device fields sent with the login request; they stay empty until onInitView or the
     * permission callbacks fill them.
     */
    String deviceModel = "";
    String deviceSystemVersion = "";
    String uniqueDeviceIdentifier = "";
    /**
     * Millisecond timestamp taken once in onInitView and used as the seed for a fallback
     * identifier when no Android ID is available.
     */
    String systime = "";
    /**
     * Toggled by the eye icon: while true, the next tap shows the password as plain text and sets
     * this to false.
     */
    private boolean pwdIsVisible = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.person_login_activity;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        // Messages arrive from requests that were given this activity's handler; other values of
        // what are ignored here.
        switch (msg.what) {
            case 4002://请求成功
                hideProgress();
                NewsResponse response = (NewsResponse) msg.obj;
                // arg1 carries the request tag; 2002 is the one login() sends, and any other tag
                // is ignored.
                switch (msg.arg1) {
                    case 2002://登录
                        // The response data is turned from a map into a UserBean; if that gives
                        // null, nothing is saved and the screen stays open.
                        UserBean user = GsonUtil.map2Bean((Map<String, Object>) response.getDataObject(), UserBean.class);
                        if (user != null) {
                            PreferencesManager.getInstance().putBoolean("isLogin", true);//是否登录
                            // Ids are joined with an empty string so they are stored as text, e.g.
                            // an id of 15 is saved as "15".
                            PreferencesManager.getInstance().putString("loginUserId", user.getUserId() + "");//登录成功后后台返回的id
                            PreferencesManager.getInstance().putString("userToken", user.getToken());//token
                            PreferencesManager.getInstance().putString("loginId", user.getLoginId());
                            PreferencesManager.getInstance().putString("schoolId", user.getSchoolId() + "");
                            // Role and logistics id go through NumberUtil.moneyNoZero before they
                            // are stored.
                            PreferencesManager.getInstance().putString("userRole", NumberUtil.moneyNoZero(user.getEduBuresuType() + ""));
                            PreferencesManager.getInstance().putString("logisticsId", NumberUtil.moneyNoZero(user.getLogisticsId() + ""));//后勤
                            // All session values are written before the tabs screen opens, then
                            // finish() closes this screen so back does not return to it.
                            DBManager.insertOrReplace(user);
                            UiManager.switcher(mContext, TabsActivity.class);
                            finish();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 4001://请求失败
                hideProgress();
                // A failure can come with no response object; then only the progress indicator is
                // hidden.
                if (msg.obj != null) {
                    // Any exception while casting or reading the response, such as a null message
                    // text, is printed and swallowed.
                    try {
                        NewsResponse errorResponse = (NewsResponse) msg.obj;
                        // Code 1012 opens a confirm/cancel dialog whose confirm action opens the
                        // code-login screen with the current device identifier.
                        if (errorResponse.getCode() == 1012) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "提示");
                            bundle.putString("content", errorResponse.getMsg());
                            bundle.putString("rightBtn", "确定");
                            bundle.putString("leftBtn", "取消");
                            bundle.putInt("type", 3);
                            //创建对象
                            OperationDialogFragment operationDialog = new OperationDialogFragment();
                            operationDialog.setArguments(bundle);
                            operationDialog.show(getSupportFragmentManager(), "operationDialog");

                            operationDialog.setOnOperationConfirmListen(new OperationDialogFragment.OnOperationConfirmListen() {
                                @Override
                                public void setOperationConfirm() {
                                    map = new HashMap<>();
                                    // The key is spelled "androdid" here and in onClick; both
                                    // paths give this same key to the code-login screen, so the
                                    // spelling must stay the same.
                                    map.put("androdid", uniqueDeviceIdentifier);
                                    UiManager.switcher(mContext, map, LoginCodeActivity.class);
                                    operationDialog.dismiss();
                                }
                            });

                            operationDialog.setOnOperationCancelListen(new OperationDialogFragment.OnOperationCancelListen() {
                                @Override
                                public void setOperationCancel() {
                                    operationDialog.dismiss();
                                }
                            });
                        } else if (errorResponse.getCode() == 1008 | errorResponse.getCode() == 1009) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "提示");
                            bundle.putString("content", errorResponse.getMsg());
                            bundle.putString("rightBtn", "确定");
                            bundle.putInt("type", 1);
                            //创建对象
                            OperationDialogFragment operationDialog = new OperationDialogFragment();
                            operationDialog.setArguments(bundle);
                            operationDialog.show(getSupportFragmentManager(), "operationDialog");

                            operationDialog.setOnOperationConfirmListen(new OperationDialogFragment.OnOperationConfirmListen() {
                                @Override
                                public void setOperationConfirm() {
                                    operationDialog.dismiss();
                                }
                            });
                        } else {
                            showMessage(errorResponse.getMsg().toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarDarkMode(this);//设置状态栏颜色
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // Taken before the identifier is resolved, because both permission callbacks may use it as
        // a seed.
        systime = System.currentTimeMillis() + "";
        deviceModel = EquipmentUtil.getDeviceBrand() + EquipmentUtil.getSystemModel();//设备型号
        // A non-empty system version gets an "android" prefix, e.g. version 11 becomes
        // "android11"; otherwise the field stays empty.
        deviceSystemVersion = !StringUtil.isNullOrEmpty(EquipmentUtil.getSystemVersion() + "") ? "android" + EquipmentUtil.getSystemVersion() : "";//设备系统版本号
        // With no Android ID, the identifier is set later in the permission callbacks, so a login
        // sent before they run carries an empty identifier.
        if (StringUtil.isNullOrEmpty(EquipmentUtil.getAndroidId(mContext))) {//设备号
            checkPermission();
        } else {
            // Only the MD5 of the Android ID is kept for sending, not the raw value.
            uniqueDeviceIdentifier = SignUtils.md5(EquipmentUtil.getAndroidId(mContext));
        }

        // A "finish" event on mRxManager closes this screen; the event payload is ignored.
        mRxManager.on("finish", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                LoginActivity.this.finish();
            }
        });

        // An "arrearage" event shows its payload as the text of a one-button dialog.
        mRxManager.on("arrearage", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                Bundle bundle = new Bundle();
                bundle.putString("title", "提示");
                bundle.putString("content", s);
                bundle.putString("rightBtn", "确定");
                bundle.putInt("type", 1);
                //创建对象
                OperationDialogFragment operationDialog = new OperationDialogFragment();
                operationDialog.setArguments(bundle);
                operationDialog.show(getSupportFragmentManager(), "operationDialog");

                operationDialog.setOnOperationConfirmListen(new OperationDialogFragment.OnOperationConfirmListen() {
                    @Override
                    public void setOperationConfirm() {
                        operationDialog.dismiss();
                    }
                });
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.houqin_ll, R.id.pass_forgot, R.id.code_ll, R.id.tv_login, R.id.pass_code, R.id.pass_setting, R.id.login_pswdvisi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.houqin_ll://后勤登录
                // Passes whatever map the last navigation built, or null if none has run yet.
                UiManager.switcher(mContext, map, LoginLogisticsActivity.class);
                break;
            case R.id.pass_forgot://忘记密码
                map = new HashMap<>();
                map.put("androdid", uniqueDeviceIdentifier);
                UiManager.switcher(mContext, map, ForgetPasswordActivity.class);
                break;
            case R.id.code_ll://切换验证码登录
                map = new HashMap<>();
                map.put("androdid", uniqueDeviceIdentifier);
                UiManager.switcher(mContext, map, LoginCodeActivity.class);
                break;
            // Checks run in order: consent checkbox, non-empty account, non-empty password, then a
            // comparison with the account saved under "zhanghao". The first check that fails shows
            // a message and stops the login.
            case R.id.tv_login:
                if (!passCb.isChecked()) {
                    showMessage("阅读并同意示例《隐私政策》");
                    return;
                } else {
                    if (StringUtil.isNullOrEmpty(loginPhone.getText().toString().trim())) {
                        showMessage("账号不能为空");
                        return;
                    } else {
                        if (StringUtil.isNullOrEmpty(loginPswd.getText().toString().trim())) {
                            showMessage("密码不能为空");
                            return;
                        } else {
                            // An account equal to the stored "zhanghao" value is refused before
                            // any request; with nothing stored, the default empty string cannot
                            // match, since the account is already known to be non-empty.
                            if (loginPhone.getText().toString().trim().equals(PreferencesManager.getInstance().getString("zhanghao", ""))) {
                                showMessage("该账号已注销");
                                return;
                            }

                            login();

                        }
                    }
                }
                break;
            case R.id.pass_code://隐私政策
                map = new HashMap<>();
                map.put("title", "隐私政策与用户协议");
                // The policy page is loaded from the app's bundled assets, not over the network.
                map.put("url", "file:///android_asset/app.html");
                UiManager.switcher(mContext, map, WebviewUrlsActivity.class);
                break;
            case R.id.pass_setting:
                // Opens LoginPop with the argument "1" over the screen, with no status bar shadow.
                new XPopup.Builder(mContext)
                        .hasStatusBarShadow(false)
                        .asCustom(new LoginPop(this, "1"))
                        .show();
                break;
            case R.id.login_pswdvisi: //显示密码
                if (pwdIsVisible) {
                    pwdIsVisible = false;
                    // HideReturnsTransformationMethod shows the characters;
                    // PasswordTransformationMethod masks them.
                    loginPswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginPswdvisi.setImageResource(R.drawable.yan_yes);
                } else {
                    pwdIsVisible = true;
                    loginPswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    loginPswdvisi.setImageResource(R.drawable.yan_no);
                }
                // Puts the cursor back at the end of the text after the transformation changes.
                loginPswd.setSelection(loginPswd.getText().length());
                break;
        }
    }

    private void login() {
        //请求登录进度条
        showProgress("");
        Map<String, String> params = new HashMap<String, String>();
        // Account and password are trimmed, the same way the empty checks in onClick trim them.
        params.put("loginId", loginPhone.getText().toString().trim());
        params.put("userPwd", loginPswd.getText().toString().trim());
        params.put("clientType", "1");
        params.put("deviceModel", deviceModel);
        params.put("deviceSystemVersion", deviceSystemVersion);
        params.put("uniqueDeviceIdentifier", uniqueDeviceIdentifier);
        // The tag 2002 passed here is what handleMsg matches on arg1, so both must change
        // together.
        UserApi.postMethod(handler, mContext, 2002, 2002, params, Urls.LOGIN, (BaseActivity) mContext);
    }

    /**
     * 运行时权限
     */
    private void checkPermission() {
        //一次申请多个权限
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                        .build(),
                new AcpListener() {
                    // With storage access, a seed already in the shared file is reused, so later
                    // launches that read the same file hash the same value; otherwise this
                    // launch's timestamp is hashed and added to the file.
                    @Override
                    public void onGranted() {//同意授权
                        String saved = readFromFile();//读取文件内容
                        // readFromFile returns systime when storage is not mounted, so that case
                        // hashes the current timestamp and writes nothing.
                        if (StringUtil.isNullOrEmpty(saved)) {//存文件
                            uniqueDeviceIdentifier = SignUtils.md5(systime);
                            saveToFile(systime);
                        } else {
                            uniqueDeviceIdentifier = SignUtils.md5(saved);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Without storage access, the seed is kept in preferences instead: the
                        // first launch stores the timestamp and later launches hash the stored
                        // value, which gives the same identifier each time.
                        String stored = PreferencesManager.getInstance().getString("uniqueDeviceIdentifier", "");
                        if (StringUtil.isNullOrEmpty(stored)) {
                            PreferencesManager.getInstance().putString("uniqueDeviceIdentifier", systime);
                            uniqueDeviceIdentifier = SignUtils.md5(systime);
                        } else {
                            uniqueDeviceIdentifier = SignUtils.md5(stored);
                        }
                    }
                });
    }

    /**
     * 存文件
     *
     */
    public void saveToFile(String info) {
        // Nothing is written when external storage is not mounted; the user only sees a toast.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "请检查SD卡", Toast.LENGTH_SHORT).show();
            return;
        }
        File file = Environment.getExternalStorageDirectory();

        BufferedWriter bw = null;
        try {
            Log.e("TAG", "======SD卡根目录：" + file.getCanonicalPath());
            if (file.exists()) {
                Log.e("TAG", "file.getCanonicalPath() == " + file.getCanonicalPath());
            }
            // The file opens in append mode and a line break goes before the value, so each save
            // adds a line instead of replacing the old content.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file.getCanonicalPath()
                    + "/dalrania.txt", true)));
            bw.newLine();
            bw.write(info);
            Log.e("TAG", "保存成功" + file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally flushes the buffered text and frees the stream on every path the
            // try can take.
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取文件信息
     *
     * @return
     */
    public String readFromFile() {
        // Lines are joined with no separator, e.g. the lines "" and "123" read back as "123", so
        // the empty first line from saveToFile's leading newLine drops out.
        StringBuilder builder = new StringBuilder();
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.d("aaaaa", "SD卡未就绪");
            // When storage is not mounted, the timestamp is returned instead of an empty string,
            // so onGranted hashes it without saving.
            return systime;
        }

        BufferedReader reader = null;
        File file = Environment.getExternalStorageDirectory();
        try {
            FileInputStream fis = new FileInputStream(file + "/dalrania.txt");
            reader = new BufferedReader(new InputStreamReader(fis));
            String line = "";
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (FileNotFoundException e) {
            // A missing file is the first-launch case: it is logged and an empty string is
            // returned, which makes onGranted create and save the seed.
            Log.d("aaaaa", "文件不存在");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //关闭流
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

}

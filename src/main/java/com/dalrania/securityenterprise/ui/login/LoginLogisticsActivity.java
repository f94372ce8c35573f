/*
 * Login screen for logistics accounts. onClick handles back, a settings pop-up, the password
 * visibility toggle, the privacy page, password recovery and login. A login is sent only after the
 * consent box is ticked, both fields are non-blank and the account differs from the one stored
 * under "zhanghao". login() posts the credentials through UserApi.postMethod with request code
 * 2002, and handleMsg takes the outcome: what 4001 reports a failure, while what 4002 with arg1
 * 2002 stores the session, opens a screen chosen by role and closes this one. Screens subscribed
 * to the "finish" event, this one included, close on a successful login.
 */
package com.dalrania.securityenterprise.ui.login;

import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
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
import com.dalrania.securityenterprise.ui.logistics.activity.LogisticsManagementActivity;
import com.dalrania.securityenterprise.utils.NumberUtil;
import com.dalrania.securityenterprise.utils.PreferencesManager;
import com.dalrania.securityenterprise.utils.Urls;
import com.dalrania.securityenterprise.utils.UserUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LoginLogisticsActivity extends BaseActivity {
    @BindView(R.id.pass_setting)
    ImageView passSetting;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_pswd)
    EditText loginPswd;
    @BindView(R.id.login_phone_tv)
    TextView loginPhoneTv;
    @BindView(R.id.login_pswd_tv)
    TextView loginPswdTv;
    @BindView(R.id.login_pswdvisi)
    ImageView loginPswdvisi;
    @BindView(R.id.pass_cb)
    CheckBox passCb;
    @BindView(R.id.pass_code)
    TextView passCode;
    @BindView(R.id.login_ll)
    LinearLayout loginLl;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.pass_forgot)
    LinearLayout passForgot;
    @BindView(R.id.bot_rl)
    RelativeLayout botRl;

    private Set<String> set = new HashSet<>();
    /**
     * True pairs with the masked state: the next tap on the eye icon reveals the password. Each
     * tap flips the flag and the icon together.
     */
    private boolean pwdIsVisible = true;
    /**
     * Raw map reused for the extras of the privacy-page and forgot-password navigations; each of
     * those cases replaces it with a new instance.
     */
    private Map map;
    @BindView(R.id.back_iv)
    ImageView backIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarDarkMode(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.person_login_activity;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // The bot_rl area of the layout is hidden on this screen.
        botRl.setVisibility(View.GONE);

        // Any "finish" event posted through the Rx manager closes this screen, including the one
        // this activity posts after a successful login.
        mRxManager.on("finish", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                finish();
            }
        });
    }

    @OnClick({R.id.pass_setting, R.id.login_pswdvisi, R.id.pass_code, R.id.tv_login, R.id.pass_forgot, R.id.back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            //软件配置
            case R.id.pass_setting:
                // Opens the LoginPop settings pop-up, passing "1" as its second argument.
                new XPopup.Builder(mContext)
                        .hasStatusBarShadow(false)
                        .asCustom(new LoginPop(LoginLogisticsActivity.this, "1"))
                        .show();
                break;
            //密码是否可见
            case R.id.login_pswdvisi:
                if (pwdIsVisible) {
                    pwdIsVisible = false;
                    //显示密码
                    loginPswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginPswdvisi.setImageResource(R.drawable.yan_yes);
                } else {
                    pwdIsVisible = true;
                    //隐藏密码
                    loginPswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    loginPswdvisi.setImageResource(R.drawable.yan_no);
                }
                //切换后将EditText光标置于末尾
                loginPswd.setSelection(loginPswd.getText().length());
                break;
            //隐私政策
            case R.id.pass_code:
                map = new HashMap<>();
                map.put("title", "隐私政策与用户协议");
                map.put("url", "file:///android_asset/app.html");
                UiManager.switcher(mContext, map, WebviewUrlsActivity.class);
                break;
            case R.id.pass_forgot:
                map = new HashMap<>();
                // ForgetPasswordActivity is given type 1 through the map.
                map.put("type", 1);
                UiManager.switcher(mContext, map, ForgetPasswordActivity.class);
                break;
            case R.id.tv_login:
                // The checks run in order, and the first failure shows its message and stops. The
                // order is consent, blank account, blank password, then the account saved under
                // "zhanghao". Values are trimmed, so whitespace-only input counts as blank.
                if (!passCb.isChecked()) {
                    showMessage("阅读并同意双安《隐私政策》");
                } else {
                    if (StringUtil.isNullOrEmpty(loginPhone.getText().toString().trim())) {
                        showMessage("账号不能为空");
                    } else if (StringUtil.isNullOrEmpty(loginPswd.getText().toString().trim())) {
                        showMessage("密码不能为空");
                    } else if (loginPhone.getText().toString().trim().equals(PreferencesManager.getInstance().getString("zhanghao", ""))) {
                        showMessage("该账号已注销");
                    } else {
                        login();
                    }
                }
                break;
        }
    }

    /**
     * Shows progress, then posts loginId and userPwd, both trimmed, to Urls.LOGIN_LOGISTICS.
     * handleMsg hides the progress under 4001 or 4002, and its success branch matches the request
     * code 2002 in msg.arg1.
     */
    private void login() {
        showProgress("");
        HashMap map = new HashMap<>();
        map.put("loginId", loginPhone.getText().toString().trim());
        map.put("userPwd", loginPswd.getText().toString().trim());
        UserApi.postMethod(handler, mContext, 2002, 2002, map, Urls.LOGIN_LOGISTICS, (BaseActivity) mContext);

    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);

        switch (msg.what) {
            //请求失败
            case 4001:
                hideProgress();
                // A failure that carries no response object only hides the progress indicator.
                if (msg.obj != null) {
                    try {
                        NewsResponse response = (NewsResponse) msg.obj;
                        // Codes 1008 and 1009 show the server message in a modal dialog whose
                        // single confirm button just dismisses it. Any other code shows the
                        // message through showMessage. The single | evaluates both comparisons but
                        // gives the same result as ||.
                        if (response.getCode() == 1008 | response.getCode() == 1009) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "提示");
                            bundle.putString("content", response.getMsg());
                            bundle.putString("rightBtn", "确定");
                            bundle.putInt("type", 1);
                            OperationDialogFragment operationDialogFragment = new OperationDialogFragment();
                            operationDialogFragment.setArguments(bundle);
                            operationDialogFragment.show(getSupportFragmentManager(), "operationDialog");
                            operationDialogFragment.setOnOperationConfirmListen(new OperationDialogFragment.OnOperationConfirmListen() {
                                @Override
                                public void setOperationConfirm() {
                                    operationDialogFragment.dismiss();
                                }
                            });
                        } else {
                            showMessage(response.getMsg().toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4002:
                hideProgress();
                NewsResponse response = (NewsResponse) msg.obj;
                // arg1 carries the request code. Only 2002 (login) is handled; any other code
                // reaching 4002 only hides the progress.
                switch (msg.arg1) {
                    case 2002:
                        // The data object is taken as a map and converted to UserBean. When the
                        // conversion yields null, nothing further happens and the screen stays
                        // open.
                        UserBean  bean= GsonUtil.map2Bean((Map<String, Object>) response.getDataObject(), UserBean.class);
                        if (bean != null) {
                            // Numeric ids are stored as strings by string concatenation. Role and
                            // logistics id pass through NumberUtil.moneyNoZero before they are
                            // stored.
                            PreferencesManager.getInstance().putBoolean("isLogin", true);
                            PreferencesManager.getInstance().putString("loginUserId", bean.getUserId()+"");
                            PreferencesManager.getInstance().putString("userToken", bean.getToken());
                            PreferencesManager.getInstance().putString("schoolId", bean.getSchoolId()+"");
                            PreferencesManager.getInstance().putString("userRole", NumberUtil.moneyNoZero( bean.getEduBuresuType()+""));
                            PreferencesManager.getInstance().putString("logisticsId", NumberUtil.moneyNoZero( bean.getLogisticsId()+""));
                            Log.d("aaaaaaaaa",UserUtil.getUserRole()+"-------");

                            DBManager.insertOrReplace(bean);
                            // Role "-2" opens LogisticsManagementActivity; any other role opens
                            // TabsActivity.
                            if (UserUtil.getUserRole().equals("-2")) {
                                UiManager.switcher(mContext, LogisticsManagementActivity.class);
                            } else {
                                UiManager.switcher(mContext, TabsActivity.class);
                            }
                            // Posting "finish" closes other open screens subscribed to it. This
                            // activity's own subscription would close it as well, and it also
                            // calls finish() directly.
                            mRxManager.post("finish", "cg");
                            finish();
                        }
                        break;
                }
        }
    }
}

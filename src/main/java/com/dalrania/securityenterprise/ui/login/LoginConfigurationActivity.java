/*
 * Screen where the user types a server address by hand. On save, the address is written to
 * preferences together with the marker 2 and the caller's "type" extra. UserApi.set() is then
 * invoked and the screen closes.
 */
package com.dalrania.securityenterprise.ui.login;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrania.base.control.ToastUtil;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.api.UserApi;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.utils.PreferencesManager;
import com.dalrania.securityenterprise.weight.MyTitleView;

public class LoginConfigurationActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.setting_et)
    EditText settingEt;
    @BindView(R.id.setting_save)
    TextView settingSave;
    /**
     * Loaded from the saved address preference in onInitView, with a fixed default when nothing is
     * stored; the save path reads the edit field instead.
     */
    private String url;
    /**
     * Intent extra "type", 0 when absent; copied to the "settype_en" preference on save.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onInitView() {
        super.onInitView();
        url = PreferencesManager.getInstance().getString("BASE_CHOOSE_URL", "https://portal.example");
        type = getIntent().getIntExtra("type", 0);
        topTitle.setTitle("手动配置");
        topTitle.setBgColor(2, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login_configuration;
    }

    @OnClick(R.id.setting_save)
    public void onClick() {
        // The input is trimmed first, so whitespace-only text counts as empty and nothing is
        // saved.
        if (StringUtil.isNullOrEmpty(settingEt.getText().toString().trim())) {
            showMessage("IP不能为空");
        } else {
            ToastUtil.show("配置成功",mContext);
            // The marker, type and address are all stored before UserApi.set() runs, so that call
            // comes after the new values are in preferences.
            PreferencesManager.getInstance().putInt("BASE_CHOOSE", 2);
            PreferencesManager.getInstance().putInt("settype_en", type);
            PreferencesManager.getInstance().putString("BASE_CHOOSE_URL", settingEt.getText().toString().trim());
            UserApi.set();
            finish();
        }
    }
}

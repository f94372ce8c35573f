package com.dalrania.securityenterprise.ui.common.pop;

import android.app.Activity;
import android.content.Intent;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.ui.login.LoginConfigurationActivity;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Software settings of the login screens: "手动配置" opens the server-address screen with this
 * pop's type, which that screen stores as the time-stamp mode.
 */
public class LoginPop extends CenterPopupView {
    private final Activity activity;
    private final String type;

    public LoginPop(Activity activity, String type) {
        super(activity);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_login;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.pop_manual).setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, LoginConfigurationActivity.class)
                    .putExtra("type", Integer.parseInt(type)));
            dismiss();
        });
        findViewById(R.id.pop_cancel).setOnClickListener(v -> dismiss());
    }
}

/*
 * Shows the logistics start screen, with a white title bar whose back button closes the screen and
 * a welcome line built from the user record that the local database returns.
 */
package com.dalrania.securityenterprise.ui.logistics.activity;

import android.widget.TextView;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.greendao.DBManager;
import com.dalrania.securityenterprise.model.UserBean;
import com.dalrania.securityenterprise.weight.MyTitleView;

/**
 * Start screen of a logistics account (role "-2"): names the logged-in user.
 */
public class LogisticsManagementActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_logistics_management;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        MyTitleView topTitle = findViewById(R.id.top_title);
        topTitle.setTitle("后勤管理");
        topTitle.setBgColor(2, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(this::finish);
        // When getUserBean returns null, the greeting is only "欢迎，" with no name after it.
        UserBean user = DBManager.getUserBean();
        ((TextView) findViewById(R.id.logistics_name)).setText("欢迎，" + (user == null ? "" : user.getUserName()));
    }
}

package com.jaldatec.medical.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.StatusBarUtil;

/**
 * Base of the screens of this package: onCreate calls setContentView(savedInstanceState),
 * initViews() and initData() in that order; ReinitViews() runs when the screen comes back.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(savedInstanceState);
        initViews();
        initData();
    }

    public abstract void setContentView(Bundle savedInstanceState);

    public abstract void initViews();

    public abstract void initData();

    public abstract void ReinitViews();

    @Override
    protected void onRestart() {
        super.onRestart();
        ReinitViews();
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * White status bar with dark icons.
     */
    public void setStatusBarBlack() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Status bar in the app colour.
     */
    public void setStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.homecolor));
    }

    public void setStatusBarGray() {
        StatusBarUtil.setColorNoTranslucent(this, 0xFFF2F2F2);
        StatusBarUtil.setLightMode(this);
    }
}

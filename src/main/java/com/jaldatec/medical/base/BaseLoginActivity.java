package com.jaldatec.medical.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the splash and code-login screens: onCreate calls setContentView(savedInstanceState),
 * initViews() and initData() in that order.
 */
public abstract class BaseLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    /**
     * Whether the stored login flag is set.
     */
    public boolean isLogin() {
        return getSharedPreferences("dalrania", Context.MODE_PRIVATE).getBoolean("isLogin", false);
    }
}

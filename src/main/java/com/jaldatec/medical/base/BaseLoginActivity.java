package com.jaldatec.medical.base;

import android.content.Context;

/**
 * Base of the splash and code-login screens: the screen lifecycle of BaseActivity, plus whether
 * someone is logged in.
 */
public abstract class BaseLoginActivity extends BaseActivity {

    /**
     * Whether the stored login flag is set.
     */
    public boolean isLogin() {
        return getSharedPreferences("dalrania", Context.MODE_PRIVATE).getBoolean("isLogin", false);
    }
}

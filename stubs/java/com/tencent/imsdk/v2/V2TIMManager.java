/*
 * Stand-in for Tencent IM (V2TIMManager), a plain stand-in for the IM service (the real SDK needs
 * its native library). It keeps the logged-in user in memory and answers each
 * call on the main thread: login needs a non-empty user id and signature (it does not check the
 * signature), setSelfInfo needs a logged-in user, logout always succeeds. No messages are sent.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class V2TIMManager {

    /** Error code of a call that needs a logged-in user. */
    private static final int ERR_NOT_LOGGED_IN = 6014;
    /** Error code of a login with an empty user id or signature. */
    private static final int ERR_INVALID_PARAMETERS = 6017;

    private static V2TIMManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String loginUser;

    private V2TIMManager() {
    }

    public static synchronized V2TIMManager getInstance() {
        if (instance == null) {
            instance = new V2TIMManager();
        }
        return instance;
    }

    public void login(String userId, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            error(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        synchronized (this) {
            loginUser = userId;
        }
        success(callback);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
        }
        success(callback);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        synchronized (this) {
            if (loginUser == null) {
                error(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
        }
        success(callback);
    }

    /** The logged-in user id, or null. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    private void success(final V2TIMCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private void error(final V2TIMCallback callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }
}

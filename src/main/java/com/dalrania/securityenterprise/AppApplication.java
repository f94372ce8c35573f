/*
 * On start, records itself as the static instance, registers lifecycle callbacks and calls
 * UserApi.set(). The callbacks keep a list of activities that have been created and not yet
 * destroyed, which exit() walks. The push methods forward to JPushInterface with this application
 * as the context.
 */
package com.dalrania.securityenterprise;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.dalrania.securityenterprise.api.UserApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open screens so exit() can close them all, wraps the push service,
 * and points the HTTP clients at the configured server on start.
 */
public class AppApplication extends Application {
    /**
     * The same sequence number is passed when the alias is set and when it is deleted.
     */
    private static final int PUSH_SEQUENCE = 1;
    /**
     * Assigned in onCreate, so getInstance() returns null before the application has been created.
     */
    private static AppApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // An activity is added on creation and removed on destruction, so the list holds
                // only live activities.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        UserApi.set();
    }

    public void initPush() {
        JPushInterface.init(this);
        JPushInterface.resumePush(this);
    }

    public void bindUserID(String userId) {
        JPushInterface.setAlias(this, PUSH_SEQUENCE, userId);
    }

    public void unBindUserID(String userId) {
        JPushInterface.deleteAlias(this, PUSH_SEQUENCE);
    }

    public void unInitPush() {
        JPushInterface.stopPush(this);
    }

    /**
     * Closes every open screen.
     */
    public void exit() {
        // The loop runs over a copy, so removals made by onActivityDestroyed while it runs cannot
        // cause a ConcurrentModificationException on the list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}

/*
 * Creates notification builders on a low-importance channel, first registering that channel on
 * versions that require channels.
 */
package com.dalrania.securityenterprise.utils.mediarecords;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dalrania.securityenterprise.AppApplication;
import com.dalrania.securityenterprise.R;

/**
 * Builds the app's system notifications (channel "system").
 */
public class NotificationHelper {
    /**
     * Every notification built here posts to this channel id, so changing the id registers a new
     * channel.
     */
    private static final String CHANNEL = "system";
    private static NotificationHelper instance;

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    public NotificationCompat.Builder createSystem() {
        Context context = AppApplication.getInstance();
        // Channels exist from Android 8 on. Creating a channel whose id already exists only
        // updates its name, so running this on every call keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "系统", NotificationManager.IMPORTANCE_LOW));
        }
        // Sets the small icon, which a notification must have to be shown. The caller adds any
        // further text and calls build.
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.log)
                .setContentTitle(context.getString(R.string.app_name));
    }
}

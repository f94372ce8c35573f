/*
 * Runs as a foreground service during screen capture, posting the notification that the capture
 * helper supplies.
 */
package com.dalrania.securityenterprise.utils.mediarecords;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

/**
 * The foreground service screen capture needs while it runs, showing the helper's notification.
 */
public class MediaProjectionService extends Service {
    private static final int NOTIFICATION_ID = 2001;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Android 10 the foreground service type must name media projection, and the
        // three-argument startForeground supplies it. Older versions take no type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, MediaProjectionHelper.getInstance().getNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, MediaProjectionHelper.getInstance().getNotification());
        }
        // If the system kills the service, it is not restarted.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

package com.dalrania.securityenterprise.utils.mediarecords;

import android.app.Notification;

/**
 * Gives the notification the screen capture service shows while it runs.
 */
public interface MediaProjectionNotificationEngine {
    Notification getNotification();
}

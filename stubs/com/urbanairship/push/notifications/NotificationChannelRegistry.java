// Stand-in for the Airship SDK (not served): creates notification channels.
package com.urbanairship.push.notifications;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationChannelRegistry {
    private final Context context;

    public NotificationChannelRegistry(Context context) {
        this.context = context;
    }

    public void createNotificationChannel(NotificationChannelCompat channelCompat) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(channelCompat.toNotificationChannel());
        }
    }
}

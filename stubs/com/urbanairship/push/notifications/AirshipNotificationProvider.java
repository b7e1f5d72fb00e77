// Stand-in for the Airship SDK (not served): builds a push's notification; subclasses extend the builder.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;

public class AirshipNotificationProvider {
    public static final String DEFAULT_NOTIFICATION_CHANNEL = "com.urbanairship.default";

    private final int smallIcon;
    private String defaultNotificationChannelId;

    public AirshipNotificationProvider(Context context, AirshipConfigOptions configOptions) {
        smallIcon = context.getApplicationInfo().icon;
        defaultNotificationChannelId = configOptions.notificationChannel != null ? configOptions.notificationChannel : DEFAULT_NOTIFICATION_CHANNEL;
    }

    public String getDefaultNotificationChannelId() {
        return defaultNotificationChannelId;
    }

    public void setDefaultNotificationChannelId(String channelId) {
        defaultNotificationChannelId = channelId;
    }

    /** The notification of the push: its title and alert, then what onExtendBuilder adds. */
    public Notification onCreateNotification(Context context, NotificationArguments arguments) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, arguments.getNotificationChannelId())
                .setContentTitle(arguments.getMessage().getTitle())
                .setContentText(arguments.getMessage().getAlert())
                .setAutoCancel(true)
                .setSmallIcon(smallIcon);
        return onExtendBuilder(context, builder, arguments).build();
    }

    protected NotificationCompat.Builder onExtendBuilder(Context context, NotificationCompat.Builder builder, NotificationArguments arguments) {
        return builder;
    }
}

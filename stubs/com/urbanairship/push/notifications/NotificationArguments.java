// Stand-in for the Airship SDK (not served): what the notification of a push is built from.
package com.urbanairship.push.notifications;

import com.urbanairship.push.PushMessage;

public class NotificationArguments {
    private final int notificationId;
    private final String notificationChannelId;
    private final PushMessage message;

    public NotificationArguments(int notificationId, String notificationChannelId, PushMessage message) {
        this.notificationId = notificationId;
        this.notificationChannelId = notificationChannelId;
        this.message = message;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getNotificationChannelId() {
        return notificationChannelId;
    }

    public PushMessage getMessage() {
        return message;
    }
}

// Stand-in for the Airship SDK (not served): a notification channel to create.
package com.urbanairship.push.notifications;

import android.app.NotificationChannel;

public class NotificationChannelCompat {
    private final String id;
    private final CharSequence name;
    private final int importance;

    public NotificationChannelCompat(String id, CharSequence name, int importance) {
        this.id = id;
        this.name = name;
        this.importance = importance;
    }

    public NotificationChannel toNotificationChannel() {
        return new NotificationChannel(id, name, importance);
    }
}

package ch.srf.android.urbanairship;

import android.content.Context;
import android.os.Bundle;

/**
 * Listener for incoming push notification.
 *
 */
public interface PushNotificationListener {
    /**
     * Returns true when the notification was handled; extras carry the URI and title keys added by
     * IntentReceiver.
     */
    boolean onReceiveNotification(Context context, Bundle mappedExtras);
}

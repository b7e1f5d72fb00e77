// Stand-in for the Airship SDK (not served): hears of each push received.
package com.urbanairship.push;

public interface PushListener {
    void onPushReceived(PushMessage message, boolean notificationPosted);
}

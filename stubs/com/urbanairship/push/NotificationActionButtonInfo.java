// Stand-in for the Airship SDK (not served): a notification action button (the stand-in posts none).
package com.urbanairship.push;

public class NotificationActionButtonInfo {
    private NotificationActionButtonInfo() {
    }
}

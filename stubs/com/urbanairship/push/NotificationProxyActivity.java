// Stand-in for the Airship SDK (not served): the activity that the tap on a notification starts; it
// hands the open to the push manager and finishes.
package com.urbanairship.push;

import android.app.Activity;
import android.os.Bundle;

import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;

public class NotificationProxyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Autopilot.automaticTakeOff(this);
        Bundle extras = getIntent().getExtras();
        Bundle pushBundle = extras == null ? null : extras.getBundle(PushManager.EXTRA_PUSH_MESSAGE_BUNDLE);
        if (pushBundle != null && UAirship.isFlying()) {
            UAirship.shared().getPushManager().onNotificationOpened(new PushMessage(pushBundle), extras.getInt(PushManager.EXTRA_NOTIFICATION_ID));
        }
        finish();
    }
}

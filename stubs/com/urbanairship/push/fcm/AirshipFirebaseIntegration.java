// Stand-in for the Airship SDK (not served): hands a Firebase message to Airship, as its messaging service does.
package com.urbanairship.push.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

public class AirshipFirebaseIntegration {
    private AirshipFirebaseIntegration() {
    }

    public static void processMessageSync(Context context, RemoteMessage message) {
        Autopilot.automaticTakeOff(context);
        if (UAirship.isFlying()) {
            UAirship.shared().getPushManager().onPushReceived(new PushMessage(message.getData()));
        }
    }
}

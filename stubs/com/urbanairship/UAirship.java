// Stand-in for the Airship SDK (not served): take-off and the shared instance with its channel, push
// manager, privacy manager, actions and deep-link listener.
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.actions.ActionRegistry;
import com.urbanairship.actions.DeepLinkListener;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static volatile UAirship sharedAirship;
    private static volatile Application application;

    private final AirshipConfigOptions airshipConfigOptions;
    private final AirshipChannel channel;
    private final PrivacyManager privacyManager;
    private final PushManager pushManager;
    private final ActionRegistry actionRegistry = new ActionRegistry();
    private volatile DeepLinkListener deepLinkListener;

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private UAirship(Application application, AirshipConfigOptions options) {
        airshipConfigOptions = options;
        channel = new AirshipChannel(application);
        privacyManager = new PrivacyManager(application);
        pushManager = new PushManager(application, privacyManager, actionRegistry);
    }

    public static synchronized void takeOff(Application application, AirshipConfigOptions options, OnReadyCallback readyCallback) {
        // once per application (a test's fresh application takes off anew)
        if (sharedAirship != null && UAirship.application == application) {
            return;
        }
        UAirship.application = application;
        if (options == null) {
            options = AirshipConfigOptions.newBuilder().applyDefaultProperties(application).build();
        }
        // Take-off here is synchronous, and the ready callback runs on the calling thread before
        // takeOff returns, whereas the Airship SDK finishes take-off on a background thread.
        UAirship airship = new UAirship(application, options);
        sharedAirship = airship;
        if (readyCallback != null) {
            readyCallback.onAirshipReady(airship);
        }
    }

    public static boolean isFlying() {
        return sharedAirship != null;
    }

    public static UAirship shared() {
        UAirship airship = sharedAirship;
        if (airship == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return airship;
    }

    public static Context getApplicationContext() {
        if (application == null) {
            throw new IllegalStateException("TakeOff must be called first.");
        }
        return application.getApplicationContext();
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return airshipConfigOptions;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public PrivacyManager getPrivacyManager() {
        return privacyManager;
    }

    public ActionRegistry getActionRegistry() {
        return actionRegistry;
    }

    public void setDeepLinkListener(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    /** Hands the deep link to the deep-link listener; false when there is none or it declines. */
    public boolean deepLink(String deepLink) {
        DeepLinkListener listener = deepLinkListener;
        return listener != null && listener.onDeepLink(deepLink);
    }
}

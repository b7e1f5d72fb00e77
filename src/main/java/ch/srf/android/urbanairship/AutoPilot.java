/*
 * Wires Airship push handling into the app once the SDK has taken off. Opened notifications go to
 * IntentReceiver. Notifications are built by NotificationProvider on a channel created here. The
 * channel id is the application id plus ".push", so an id of "a.b" gives "a.b.push". The Airship
 * config takes its production flag from the global configuration.
 */
package ch.srf.android.urbanairship;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import ch.srf.android.Srf;
import ch.srf.android.urbanairship.notification.IntentReceiver;
import ch.srf.android.urbanairship.notification.NotificationProvider;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;
import com.urbanairship.push.notifications.AirshipNotificationProvider;

/**
 * Handle auto pilot events.
 *
 */
public class AutoPilot extends Autopilot {

    @Override
    public void onAirshipReady(UAirship airship) {
        airship.getPushManager().setNotificationListener(new IntentReceiver());

        AirshipNotificationProvider provider = new NotificationProvider(Srf.Configuration.getApplication(), airship.getAirshipConfigOptions());
        NotificationManager manager = (NotificationManager) UAirship.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The provider's default channel id on the line below repeats this string, and the two
        // must stay equal or notifications target a channel that was never registered.
        NotificationChannel channel = new NotificationChannel(Srf.Configuration.getApplicationId() + ".push", Srf.Configuration.getAppName() + " Push", NotificationManager.IMPORTANCE_DEFAULT);
        // The hook runs before createNotificationChannel because Android ignores most later
        // changes an app makes to an existing channel's settings.
        onCreateNotificationChannel(channel);
        manager.createNotificationChannel(channel);
        provider.setDefaultNotificationChannelId(Srf.Configuration.getApplicationId() + ".push");
        airship.getPushManager().setNotificationProvider(provider);
    }

    @Override
    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        // applyDefaultProperties runs first, so the production flag set after it overrides any
        // value loaded from the default properties.
        return new AirshipConfigOptions.Builder()
                .applyDefaultProperties(context)
                .setInProduction(Srf.Configuration.getUrbanAirshipIsProduction())
                .build();
    }

    @Override
    public boolean allowEarlyTakeOff(Context context) {
        return true;
    }

    // for extension point
    protected void onCreateNotificationChannel(NotificationChannel notificationChannel) {
    }
}

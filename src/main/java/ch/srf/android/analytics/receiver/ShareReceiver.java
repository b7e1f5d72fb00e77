/*
 * Turns the result of a share chooser into a ShareEvent. onReceive reads the chosen component from
 * the intent extras and maps its package name, through a static table of string resources, to a
 * channel name. It then takes the event name from the "eventName" extra and publishes the event.
 */
package ch.srf.android.analytics.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import ch.srf.android.R;
import ch.srf.android.analytics.event.ShareEvent;
import ch.srf.android.core.util.ContextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * BroadcastReceiver to receive a share intent result.
 */
public class ShareReceiver extends BroadcastReceiver {
    private final static String EXTRA_CHOSEN_COMPONENT;

    /**
     * Maps each package name to the string resource of its channel label; the "?" entry is the
     * fallback for unknown or missing packages.
     */
    private final static Map<String, Integer> channels = new HashMap<>();

    static {
        // Intent extra holding the component chosen in the share chooser.
        EXTRA_CHOSEN_COMPONENT = "android.intent.extra.CHOSEN_COMPONENT";

        channels.put("com.facebook.katana", R.string.analytics_channel_fb);
        channels.put("com.twitter.android", R.string.analytics_channel_twitter);
        channels.put("com.google.android.gm", R.string.analytics_channel_mail);
        channels.put("com.whatsapp", R.string.analytics_channel_whatsapp);
        channels.put("com.xing.android", R.string.analytics_channel_xing);
        channels.put("com.google.android.apps.plus", R.string.analytics_channel_googleplus);
        channels.put("com.linkedin.android", R.string.analytics_channel_linkedin);
        channels.put("?", R.string.analytics_channel_unknown);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Starts from the unknown channel, which is kept when the intent or its extras are absent.
        String channel = getChannel(context, null);

        String eventName = null;
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                ComponentName chosenComponent = (ComponentName) extras.get(EXTRA_CHOSEN_COMPONENT);

                String packageName = null;
                if (chosenComponent != null) packageName = chosenComponent.getPackageName();

                channel = getChannel(context, packageName);
            }

            // Get the event name from the received intent.
            eventName = intent.getStringExtra("eventName");
        }

        // The event name is null when the intent is null or lacks that extra.
        new ShareEvent(channel, eventName).publish(context);
    }

    public static String getChannel(Context context, String packageName) {
        Integer channel = channels.get("?");

        // Example: "com.whatsapp" resolves to the analytics_channel_whatsapp string, while null or
        // an unlisted package keeps the "?" resource.
        if (packageName != null && channels.get(packageName) != null) {
            channel = channels.get(packageName);
        }

        return ContextUtil.getResourceHelper(context).getString(channel);
    }
}

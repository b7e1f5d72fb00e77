/*
 * Maps a set of push keys onto the Airship channel, reports whether user notifications are on, and
 * logs push extras for debugging.
 */
package ch.srf.android.urbanairship.util;

import android.os.Bundle;

import com.urbanairship.UAirship;

import java.util.Set;

import ch.srf.android.core.helper.LogHelper;

/**
 * Push configuration of the Airship channel: the enabled push keys are the channel's tags, and
 * notifications are on while at least one key is enabled.
 */
public class ConfigUtil {

    public static void setEnabled(Set<String> keys) {
        UAirship airship = UAirship.shared();
        // An empty set clears all tags and turns notifications off.
        airship.getChannel().setTags(keys);
        airship.getPushManager().setUserNotificationsEnabled(!keys.isEmpty());
    }

    public static boolean isEnabled() {
        // isFlying is checked first, so shared() is reached only once Airship is flying.
        return UAirship.isFlying() && UAirship.shared().getPushManager().getUserNotificationsEnabled();
    }

    public static void logPushExtras(Bundle extras) {
        // Nothing is logged when extras are null or debug logging is off.
        if (extras != null && LogHelper.isEnabled(LogHelper.DEBUG)) {
            for (String key : extras.keySet()) {
                LogHelper.log(ConfigUtil.class, LogHelper.DEBUG, "push extra {0}: {1}", key, extras.get(key));
            }
        }
    }
}

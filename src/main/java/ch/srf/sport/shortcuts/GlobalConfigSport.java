/*
 * Shortcut configuration whose maximum measurement age can be overridden by the stored preference
 * "ShortcutMaxAge".
 */
package ch.srf.sport.shortcuts;

import ch.srf.android.Srf;
import ch.srf.android.shortcut.GlobalConfig;

public class GlobalConfigSport extends GlobalConfig {
    public GlobalConfigSport(long shortcutCount, int trackingTimesToRemove, long trackingMaxAgeInMillis, int measurementMaxAgeInMinutes) {
        super(shortcutCount, trackingTimesToRemove, trackingMaxAgeInMillis, measurementMaxAgeInMinutes);
        // Falls back to the constructor value when the preference is not set, and then overrides
        // the value the base constructor received.
        int measuredLimit = Srf.Configuration.getPreferenceStore().get("ShortcutMaxAge", Integer.class, measurementMaxAgeInMinutes);
        setMaxMeasurementAgeInMinutes(measuredLimit);
    }
}

// Stand-in for the Airship SDK (not served): the features the user allows (all at first), kept on the
// device as the SDK keeps them.
package com.urbanairship;

import android.content.Context;
import android.content.SharedPreferences;

public class PrivacyManager {
    public static final int FEATURE_PUSH = 1 << 2;
    private static final int FEATURE_ALL = 0xff;

    private final SharedPreferences preferences;

    PrivacyManager(Context context) {
        preferences = context.getSharedPreferences("com.urbanairship.privacy", Context.MODE_PRIVATE);
    }

    public synchronized void enable(int... features) {
        int enabledFeatures = preferences.getInt("enabled_features", FEATURE_ALL);
        for (int feature : features) {
            enabledFeatures |= feature;
        }
        preferences.edit().putInt("enabled_features", enabledFeatures).apply();
    }

    public synchronized void disable(int... features) {
        int enabledFeatures = preferences.getInt("enabled_features", FEATURE_ALL);
        for (int feature : features) {
            enabledFeatures &= ~feature;
        }
        preferences.edit().putInt("enabled_features", enabledFeatures).apply();
    }

    public synchronized boolean isEnabled(int feature) {
        return (preferences.getInt("enabled_features", FEATURE_ALL) & feature) == feature;
    }
}

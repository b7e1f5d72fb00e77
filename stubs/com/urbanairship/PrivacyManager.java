// Stand-in for the Airship SDK (not served): the features the user allows (all at first).
package com.urbanairship;

public class PrivacyManager {
    public static final int FEATURE_PUSH = 1 << 2;
    private static final int FEATURE_ALL = 0xff;

    private int enabledFeatures = FEATURE_ALL;

    public synchronized void enable(int... features) {
        for (int feature : features) {
            enabledFeatures |= feature;
        }
    }

    public synchronized void disable(int... features) {
        for (int feature : features) {
            enabledFeatures &= ~feature;
        }
    }

    public synchronized boolean isEnabled(int feature) {
        return (enabledFeatures & feature) == feature;
    }
}

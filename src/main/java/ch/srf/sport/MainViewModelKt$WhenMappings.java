/*
 * Lookup table from ConsentStatus ordinals to switch cases: only Given maps to 1, and every other
 * status stays 0.
 */
package ch.srf.sport;

import ch.srf.android.consentmanagement.ConsentStatus;

public abstract class MainViewModelKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ConsentStatus.values().length];
        // If Given is missing, the table stays all zero instead of failing class initialization.
        try {
            mapping[ConsentStatus.Given.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

package ch.srf.sport.config;

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences;

/**
 * Maps enum ordinals to switch case numbers so that reordering the enum does not change the branch
 * taken.
 */
public abstract class ConfigClientKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Constants missing at runtime keep the value 0, which matches no case.
        int[] mapping = new int[CommonPreferences.SrfEnvironment.values().length];
        try {
            // Each lookup is guarded separately, so one missing constant does not skip the others.
            mapping[CommonPreferences.SrfEnvironment.PROD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CommonPreferences.SrfEnvironment.UNRECOGNIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CommonPreferences.SrfEnvironment.INT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CommonPreferences.SrfEnvironment.DEV.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}

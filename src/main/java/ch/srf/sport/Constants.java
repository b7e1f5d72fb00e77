package ch.srf.sport;

/**
 * App-wide constants of the older version.
 */
public final class Constants {

    /** The developer settings are offered in internal builds only. */
    public static final boolean IS_DEV_MODE = BuildConfig.INTERNAL;

    private Constants() {
    }

    public static final class Config {

        private Config() {
        }

        /** The preference key of a persisted settings store. */
        public static String createStoreKey(String configName, String dataType) {
            return configName + "_" + dataType;
        }
    }
}

/*
 * Groups app constants: a dev-mode flag, a builder for settings store keys, and a label type that
 * maps a landing page's sport filter to an analytics category and to a sport.
 */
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
            // Example: config "settings" with type "json" gives settings_json.
            return configName + "_" + dataType;
        }
    }

    public static final class Analytics {

        private Analytics() {
        }

        /**
         * A sport filter of a landing page as analytics label. The table of the analytics
         * content categories per sport is not in the source: a filter's category is its key,
         * in lower case.
         */
        public static final class SportTypeLabel {

            /**
             * Always trimmed and non-blank, since the private constructor is reached only through
             * fromString.
             */
            private final String label;

            private SportTypeLabel(String label) {
                this.label = label;
            }

            /** Null for no filter. */
            public static SportTypeLabel fromString(String label) {
                // Example: "  Ski " becomes a label "Ski"; null or only spaces gives null.
                return label == null || label.trim().isEmpty() ? null : new SportTypeLabel(label.trim());
            }

            public String toContentCategory() {
                // Locale.ROOT keeps the result the same under every device locale, for example
                // under a Turkish default.
                return label.toLowerCase(java.util.Locale.ROOT);
            }

            /** The sport whose key the label is; null for another label. */
            public ch.srf.sport.model.live.apimodels.SportType toSportType() {
                for (ch.srf.sport.model.live.apimodels.SportType type : ch.srf.sport.model.live.apimodels.SportType.values()) {
                    // The first sport whose key matches, ignoring case, wins.
                    if (type.getSportKey().equalsIgnoreCase(label)) return type;
                }
                return null;
            }
        }
    }
}

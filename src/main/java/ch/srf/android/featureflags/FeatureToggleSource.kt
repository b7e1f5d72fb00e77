package ch.srf.android.featureflags

/**
 * Identifies where a feature toggle value came from.
 */
enum class FeatureToggleSource {
    /**
     * Which source a value came from: remote, local, or the configured default.
     */
    REMOTE,
    LOCAL,
    DEFAULT,
}

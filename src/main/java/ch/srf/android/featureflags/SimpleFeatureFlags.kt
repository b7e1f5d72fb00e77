package ch.srf.android.featureflags

import javax.inject.Inject

/**
 * Simple feature flags class that always returns the local feature toggle configuration.
 */
class SimpleFeatureFlags @Inject constructor() : FeatureFlags {
    /**
     * Ignores any overrides and answers from the flag value compiled into the feature.
     */
    override fun isEnabled(feature: ToggleableFeature): Boolean {
        return feature.isEnabled
    }
}

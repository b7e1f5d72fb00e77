/*
 * Supplies the configured feature toggles as a map keyed by string.
 */
package ch.srf.android.featureflags

interface FeatureTogglesListConfig {
    val featureToggles: Map<String, FeatureToggleItem>
}

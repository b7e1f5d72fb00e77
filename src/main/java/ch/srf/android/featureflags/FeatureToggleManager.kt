package ch.srf.android.featureflags

import kotlinx.coroutines.flow.Flow

/**
 * This interface abstracts all the functionality used to handle feature toggles in the app.
 * However, it does not expect any particular implementation strategy.
 */
interface FeatureToggleManager {
    /**
     * Provides the map of all feature toggles.
     */
    val featureToggles: Map<String, FeatureToggleItem>

    /**
     * Provides flow of all feature toggle values.
     */
    val featureToggleValues: Flow<Map<String, FeatureToggleValue>>

    /**
     * Provides flow of a statically known boolean Feature Toggle value.
     */
    fun getFeatureToggleValueBoolean(id: String): Flow<Boolean?>

    /**
     * Provides flow of a statically known string Feature Toggle value.
     */
    fun getFeatureToggleValueString(id: String): Flow<String?>

    /**
     * Suspend function for updating a Feature Toggle value.
     */
    suspend fun updateFeatureToggle(item: FeatureToggleValue)

    /**
     * A string describing the feature toggle values for A/B test tracking.
     */
    val abTestTracking: String
}

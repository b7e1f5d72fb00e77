/*
 * Holds one feature toggle's id, source and nullable value, typed as boolean or string by the
 * sealed subclass.
 */
package ch.srf.android.featureflags

sealed class FeatureToggleValue(open val id: String, open val source: FeatureToggleSource) {
    /**
     * Overriding id and source puts them in the data class equals and copy.
     */
    data class FeatureToggleBooleanValue(
        override val id: String,
        override val source: FeatureToggleSource,
        val value: Boolean?,
    ) : FeatureToggleValue(id, source)

    data class FeatureToggleStringValue(
        override val id: String,
        override val source: FeatureToggleSource,
        val value: String?,
    ) : FeatureToggleValue(id, source)
}

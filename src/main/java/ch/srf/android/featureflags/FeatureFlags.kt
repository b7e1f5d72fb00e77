package ch.srf.android.featureflags

/**
 * Determine if a feature is enabled or not.
 */
@Deprecated(message = "")
interface FeatureFlags {
	/**
	 * Determine if the given [ToggleableFeature] is enabled or not.
	 * @param feature The feature to check
	 * @return `true` if the feature is enabled, `false` otherwise. If the state of a feature is
	 * not known, `false` will be returned.
	 */
	fun isEnabled(feature: ToggleableFeature): Boolean
}

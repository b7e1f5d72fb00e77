/*
 * Supplies the feature toggle catalogue to the feature flags library. The injectable constructor
 * takes no arguments, so Hilt can build the class directly.
 */
package ch.srf.sport.more.featureflags

import ch.srf.android.featureflags.FeatureToggleItem
import ch.srf.android.featureflags.FeatureTogglesListConfig
import ch.srf.android.featureflags.JiraTicket
import ch.srf.sport.R
import javax.inject.Inject

/**
 * The app's feature toggles. The map key favoriteViewsActive is the lookup name for this toggle, so
 * renaming it disconnects any stored or queried value.
 */
class SportFeatureTogglesListConfig @Inject constructor() : FeatureTogglesListConfig {
    override val featureToggles: Map<String, FeatureToggleItem> = mapOf(
        "favoriteViewsActive" to FeatureToggleItem.BinaryToggle(
            title = R.string.favorite_views,
            jiraTicket = JiraTicket("SRFSPORT-1727"),
            defaultValue = false,
        ),
    )
}

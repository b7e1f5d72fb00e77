/*
 * Holds navigation helpers shared across screens: a composition local that hands composables the
 * NavController, and the deep-link patterns for the CMS web view.
 */
package ch.srf.sport.navigation

import android.content.Intent
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink

/**
 * It has no default value, so reading it without a provider throws this error.
 */
val LocalNavController = compositionLocalOf<NavController> { error("CompositionLocal NavController not present") }

fun getCmsWebviewDeeplinks(): List<NavDeepLink> {
    // The first pattern also captures an activity query argument. The last pattern repeats the
    // plain one but matches only VIEW intents.
    return listOf(
        navDeepLink { uriPattern = "srfsport://cms/{urn}?activity={activity}" },
        navDeepLink { uriPattern = "srfsport://cms/{urn}" },
        navDeepLink {
            uriPattern = "srfsport://cms/{urn}"
            action = Intent.ACTION_VIEW
        }
    )
}

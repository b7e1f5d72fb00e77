/*
 * Maps a destination to its bottom-bar tab for tracking. navLevel1 walks from the destination up
 * through its parent graphs and returns the first tab whose route plus "_tab" matches. A screen in
 * graph "results_tab" yields RESULTS, and one outside every tab graph yields null.
 */
package ch.srf.sport.tracking

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

import ch.srf.android.tracking.pageview.NavLevel1

/**
 * The bottom bar tabs as the first navigation level; each tab's graph has the route "<route>_tab".
 */
enum class SportNavLevel1(override val route: String) : NavLevel1 {
    HOME("home"),
    SPECIAL_EVENT("specialevent"),
    LIVESTREAMS("livestreams"),
    RESULTS("results"),
    MORE("more"),
}

/**
 * The tab whose graph holds this destination, or null outside the tabs.
 */
val NavDestination.navLevel1: SportNavLevel1?
    get() = hierarchy.firstNotNullOfOrNull { destination ->
        SportNavLevel1.entries.firstOrNull { it.route + "_tab" == destination.route }
    }

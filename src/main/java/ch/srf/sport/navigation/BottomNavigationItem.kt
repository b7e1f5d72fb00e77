/*
 * Lists the bottom bar tabs in declaration order. Each tab carries its route string, an optional
 * label resource, and icon resources for the unselected and selected states.
 */
package ch.srf.sport.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.srf.sport.R

/**
 * The tabs of the bottom bar. Each tab is the nested graph "[route]_tab" of the navigation graph,
 * whose start destination is [route]. The special event tab takes its label from the config.
 */
enum class BottomNavigationItem(
    val route: String,
    @StringRes val label: Int?,
    @DrawableRes val icon: Int,
    @DrawableRes val selectedIcon: Int,
) {
    HOME("home", R.string.bottom_nav_home, R.drawable.home_24, R.drawable.home_filled_24),
    /**
     * This tab's null label means callers cannot resolve a string resource for it and must handle
     * null.
     */
    SPECIAL_EVENT("specialevent", null, R.drawable.eventspecial_24, R.drawable.eventspecial_filled_24),
    LIVESTREAMS("livestreams", R.string.bottom_nav_livestreams, R.drawable.livestreams_24, R.drawable.livestreams_filled_24),
    RESULTS("results", R.string.bottom_nav_results, R.drawable.result_24, R.drawable.result_filled_24),
    /**
     * Uses the same drawable for both states, so the More icon does not change when it is
     * selected.
     */
    MORE("more", R.string.bottom_nav_more, R.drawable.more_24, R.drawable.more_24),
    ;

    /** The route of the tab's nested graph. */
    val graphRoute: String get() = route + "_tab"
}

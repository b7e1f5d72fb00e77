/*
 * Registers the SwissTxt results overview, live and calendar destinations. Each wraps its screen
 * in SwissTxtTheme with the current environment and the same fixed arguments.
 */
package ch.srf.sport.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import ch.srf.android.network.SrfEnvironment
import ch.srf.sport.theme.SwissTxtTheme

fun NavGraphBuilder.sportNavGraphThemed(
    environment: SrfEnvironment,
) {
    // None of these three routes reads arguments from its entry.
    composable<Route.SwissTxtResults.Overview> {
        // The environment is passed into the theme on every composition of the destination.
        SwissTxtTheme(false, environment, null) {
            SwissTxtOverviewScreen()
        }
    }
    composable<Route.SwissTxtResults.Live> {
        SwissTxtTheme(false, environment, null) {
            SwissTxtLiveScreen()
        }
    }
    composable<Route.SwissTxtResults.Calendar> {
        SwissTxtTheme(false, environment, null) {
            SwissTxtCalendarScreen()
        }
    }
}

/*
 * Registers three destinations: the special app deep link target, the event player and the
 * SwissTxt day view. The special app destination collects whichever path segments the matched deep
 * link supplied and rebuilds them into a SwissTxt special path shown in a web content screen. If
 * none arrived, it shows nothing and reports the incoming link's URL. The event player rejects a
 * zero event id, and the day view passes its day argument and the clock into a themed screen.
 */
package ch.srf.sport.navigation

import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.webview.LandingPageTitle
import ch.srf.sport.config.model.Special
import ch.srf.sport.player.event.EventPlayer
import ch.srf.sport.theme.SwissTxtTheme
import ch.srf.sport.web.swisstxt.SwissTxtWebContentScreen
import java.security.InvalidParameterException
import java.time.Clock

/**
 * SwissTxt Special App Deeplink
 */
fun NavGraphBuilder.sportNavGraphSpecialApp(
    special: Special,
    exceptionReporter: ExceptionReporter,
) {
    // The patterns from specialResultsDeepLinks fill the sportKey, contestKey and navLevel
    // arguments read below.
    composable<Route.DeepLink.SwissTxtSpecialApp>(
        deepLinks = specialResultsDeepLinks(special),
    ) { backStackEntry ->
        val sportKey = backStackEntry.arguments?.getString("sportKey")
        val contestKey = backStackEntry.arguments?.getString("contestKey")
        val navLevel1 = backStackEntry.arguments?.getString("navLevel1")
        val navLevel2 = backStackEntry.arguments?.getString("navLevel2")
        val navLevel3 = backStackEntry.arguments?.getString("navLevel3")
        // listOfNotNull drops the levels that the matched pattern lacked. With sportKey ski,
        // contestKey wc and navLevel1 men, the list is ski, wc, men and the path becomes
        // /KEY/results/ski/wc/men, where KEY is the special's key.
        val urlParts = listOfNotNull(
            sportKey,
            contestKey,
            navLevel1,
            navLevel2,
            navLevel3,
        )
        when {
            urlParts.isNotEmpty() -> SwissTxtWebContentScreen(
                urn = UrnResource.SwissTxt(
                    swissTxtNss = SwissTxtNss.Special("/${special.specialKey}/results/${urlParts.joinToString("/")}")
                ),
                scrollBehavior = null,
            )

            else -> {
                // Reached without any segment, for instance by navigating to the route directly,
                // the destination looks up the launching intent stored under the deep link key
                // only to report its URL, which is null when no such intent exists.
                val deeplinkIntent = backStackEntry.arguments
                    ?.get(NavController.KEY_DEEP_LINK_INTENT) as? Intent
                val url = deeplinkIntent?.data?.toString()
                exceptionReporter.record(InvalidParameterException("${backStackEntry.id}: Cannot parse SwissTxt Special App Link: $url"))
            }
        }
    }
}

/**
 * Adds the event player destination; only the content and landing page callbacks are forwarded.
 */
fun NavGraphBuilder.sportNavGraphEventPlayer(
    onOpenContent: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit,
) {
    composable<Route.EventPlayer> {
        val route = it.toRoute<Route.EventPlayer>()
        // A zero event id is treated as absent and throws during composition, so callers must
        // navigate with a nonzero id.
        if (route.eventId == 0) {
            throw IllegalArgumentException("eventId must not be null")
        }
        EventPlayer(onOpenContent, onOpenLandingPage, null)
    }
}

fun NavGraphBuilder.sportNavGraphSwissTxtDay(
    environment: SrfEnvironment,
    clock: Clock,
) {
    // day is read as a raw string argument and may be null; the screen receives it as it is,
    // together with the injected clock.
    composable<Route.SwissTxtResults.Day> { backStackEntry ->
        val day = backStackEntry.arguments?.getString("day")
        SwissTxtTheme(false, environment, null) {
            SwissTxtDayScreen(
                day = day,
                clock = clock,
            )
        }
    }
}

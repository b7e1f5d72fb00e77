package ch.srf.sport.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material3.ExitAlwaysScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import ch.srf.android.network.UrnResource
import ch.srf.android.network.ui.LocalExceptionReporter
import ch.srf.android.network.ui.LocalSrfEnvironment
import ch.srf.android.webview.LandingPageTitle
import ch.srf.sport.config.LocalConfigClient
import java.time.Clock

/**
 * Builds the single navigation host for the app. Every destination is registered here, so a route
 * that no builder below registers cannot be navigated to.
 */
@Composable
fun SportNavGraph(
    clock: Clock,
    scrollBehavior: ExitAlwaysScrollBehavior,
    modifier: Modifier,
) {
    // The cast to NavHostController below throws if the provided controller is a plain
    // NavController, so the local must supply a host controller.
    val navController = LocalNavController.current
    val exceptionReporter = LocalExceptionReporter.current
    val configClient = LocalConfigClient.current
    val environment = LocalSrfEnvironment.current

    // All four transitions are None, so screen changes and back presses switch instantly with no
    // animation.
    NavHost(
        navController = navController as NavHostController,
        startDestination = "home_tab",
        modifier = modifier,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        // Callbacks are bound once per graph build and shared by every destination, so each
        // section reopens landing pages in its own CMS route.
        val onOpenContent: (UrnResource, String) -> Unit = navController::navigateToContent
        val onOpenLink: (String, String) -> Unit = navController::navigateToLink
        val onOpenHomeLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit =
            navController::navigateHomeCms
        val onOpenSpecialLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit =
            navController::navigateSpecialCms
        val onOpenMoreLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit =
            navController::navigateMoreCms

        sportNavGraphHome(configClient, scrollBehavior, onOpenContent, onOpenHomeLandingPage, onOpenLink)
        sportNavGraphHomeCms(
            configClient,
            scrollBehavior,
            onOpenContent,
            onOpenHomeLandingPage,
            onOpenLink,
            exceptionReporter,
        )

        // One result-center tab destination and one deep-link destination are added per configured
        // special. With no specials, neither is registered.
        configClient.specials.forEach { special ->
            sportNavGraphSpecial(
                special,
                configClient,
                scrollBehavior,
                onOpenContent,
                onOpenSpecialLandingPage,
                onOpenLink,
            )
            // Deep links for this special carry its specialKey in the path, so links for keys not
            // in the config match no destination.
            sportNavGraphSpecialApp(special, exceptionReporter)
        }
        // The special CMS route is registered once, outside the loop, because it does not depend
        // on a particular special.
        sportNavGraphSpecialCms(
            configClient,
            scrollBehavior,
            onOpenContent,
            onOpenSpecialLandingPage,
            onOpenLink,
            exceptionReporter,
        )

        sportNavGraphMoreCms(
            configClient,
            scrollBehavior,
            onOpenContent,
            onOpenMoreLandingPage,
            onOpenLink,
            exceptionReporter,
        )
        sportNavGraphImprint(onOpenContent, onOpenMoreLandingPage, onOpenLink, scrollBehavior)
        sportNavGraphFaq(onOpenContent, onOpenMoreLandingPage, onOpenLink, scrollBehavior)
        sportNavGraphFeedback(onOpenContent, onOpenMoreLandingPage, onOpenLink, scrollBehavior)
        sportNavGraphPodcast(onOpenContent, onOpenMoreLandingPage, onOpenLink, scrollBehavior)
        sportNavGraphContest(onOpenContent, onOpenMoreLandingPage, onOpenLink, scrollBehavior)

        // The event player reopens landing pages through the home CMS route, not a section of its
        // own.
        sportNavGraphEventPlayer(onOpenContent, onOpenHomeLandingPage)

        sportNavGraphThemed(environment)

        sportNavGraphSwissTxtDay(environment, clock)
    }
}

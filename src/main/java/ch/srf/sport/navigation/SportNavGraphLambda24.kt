/*
 * Registers the more section's static pages (podcast, imprint, FAQ, feedback and contest), each
 * under its own typed route. None of these destinations reads arguments from its back stack entry.
 * Each one forwards the three open callbacks and the exit-always scroll behavior to its screen, so
 * the caller decides how content, landing pages and links opened from these pages are handled.
 */
package ch.srf.sport.navigation

import androidx.compose.material3.ExitAlwaysScrollBehavior
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import ch.srf.android.network.UrnResource
import ch.srf.android.webview.LandingPageTitle
import ch.srf.sport.more.contest.ContestScreen
import ch.srf.sport.more.faq.FaqScreen
import ch.srf.sport.more.feedback.FeedbackScreen
import ch.srf.sport.more.imprint.ImprintScreen
import ch.srf.sport.more.podcast.PodcastScreen

/**
 * The route carries no arguments, so the podcast screen starts the same way on every visit.
 */
fun NavGraphBuilder.sportNavGraphPodcast(
    onOpenContent: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit,
    onOpenLink: (String, String) -> Unit,
    scrollBehavior: ExitAlwaysScrollBehavior,
) {
    composable<Route.PodcastScreen> {
        PodcastScreen(onOpenContent, onOpenLandingPage, onOpenLink, scrollBehavior)
    }
}

fun NavGraphBuilder.sportNavGraphImprint(
    onOpenContent: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit,
    onOpenLink: (String, String) -> Unit,
    scrollBehavior: ExitAlwaysScrollBehavior,
) {
    // The imprint destination wires its screen exactly like the podcast one.
    composable<Route.ImprintScreen> {
        ImprintScreen(onOpenContent, onOpenLandingPage, onOpenLink, scrollBehavior)
    }
}

fun NavGraphBuilder.sportNavGraphFaq(
    onOpenContent: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit,
    onOpenLink: (String, String) -> Unit,
    scrollBehavior: ExitAlwaysScrollBehavior,
) {
    composable<Route.FaqScreen> {
        FaqScreen(onOpenContent, onOpenLandingPage, onOpenLink, scrollBehavior)
    }
}

fun NavGraphBuilder.sportNavGraphFeedback(
    onOpenContent: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit,
    onOpenLink: (String, String) -> Unit,
    scrollBehavior: ExitAlwaysScrollBehavior,
) {
    // The feedback screen takes a fifth argument, which is passed as null here.
    composable<Route.FeedbackScreen> {
        FeedbackScreen(onOpenContent, onOpenLandingPage, onOpenLink, scrollBehavior, null)
    }
}

fun NavGraphBuilder.sportNavGraphContest(
    onOpenContent: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit,
    onOpenLink: (String, String) -> Unit,
    scrollBehavior: ExitAlwaysScrollBehavior,
) {
    // The contest destination follows the same pattern as the other pages in this section.
    composable<Route.ContestScreen> {
        ContestScreen(onOpenContent, onOpenLandingPage, onOpenLink, scrollBehavior)
    }
}

/*
 * Registers destinations that show CMS web content for the home, special and more sections, plus
 * the tabbed pager of a configured special event. Each CMS destination rebuilds a resource from
 * the URN string carried in its typed route and keeps it only if it resolves to an SRF resource.
 * It then renders CmsWebContentScreen against the configured CMS host; otherwise it records an
 * InvalidParameterException through the given reporter and draws nothing. The special destination
 * can also be reached by deep link, and the link's tab segment picks the pager's starting page.
 */
package ch.srf.sport.navigation

import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.toRoute
import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.network.buildSrgNss
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.LandingPageTitle
import ch.srf.android.webview.SwissTxtHost
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.sport.columnpager.ColumnPagerScreen
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.config.model.Special
import ch.srf.sport.web.cmswebcontent.CmsWebContentScreen
import java.net.URI
import java.security.InvalidParameterException

/**
 * Adds the home section's CMS destination; the three open callbacks go unchanged to the web
 * content screen, so the caller decides where content, landing pages and links lead.
 */
fun NavGraphBuilder.sportNavGraphHomeCms(
    configClient: ConfigClient,
    scrollBehavior: BottomAppBarScrollBehavior,
    onOpenContent: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit,
    onOpenLink: (String, String) -> Unit,
    exceptionReporter: ExceptionReporter,
) {
    // The route object is decoded from the back stack entry, so urn, title and isLight arrive as
    // the values given to navigate.
    composable<Route.HomeCmsWebContentScreen> { backStackEntry ->
        val route = backStackEntry.toRoute<Route.HomeCmsWebContentScreen>()
        // Only SRF URNs can be shown; any other or unparsable URN counts as missing
        val srfUrn = try {
            // A malformed string makes the URI constructor throw, and the catch below turns that
            // into null.
            val uri = URI(route.urn)
            // For a string such as urn:a:b the scheme is urn and the scheme-specific part is a:b,
            // which is what buildSrgNss receives; any other scheme fails here.
            require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
            // The when sorts the namespace into SRF, SwissTxt or Play resources, but the cast
            // after it accepts only the SRF case, so a SwissTxt or Play URN throws
            // ClassCastException and also ends as null.
            when (val nss = uri.schemeSpecificPart.buildSrgNss()) {
                is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss)
                is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(nss)
                is PlayNss.PlayLivestreamNss,
                is PlayNss.PlayVideoNss,
                is PlayNss.PlayAudioNss,
                is PlayNss.SwissTxtPlayVideoNss,
                is PlayNss.SwissTxtPlayAudioNss,
                -> UrnResource.Play(nss)
            } as UrnResource.Srf
        } catch (e: Throwable) {
            // Every failure, whether from parsing, the scheme check, buildSrgNss or the cast,
            // yields null instead of propagating out of the destination.
            null
        }
        // When srfUrn is null the let is skipped and the elvis branch records the error, so the
        // user gets an empty destination instead of a screen.
        srfUrn?.let {
            // An isLight of true selects the light variant, and false or absent gives the standard
            // one; the screen name passed here is home.
            CmsWebContentScreen(
                WebViewResource.Cms(
                    it,
                    CmsHost(configClient.cmsHost),
                    if (route.isLight == true) WebViewVariant.Light else WebViewVariant.Standard,
                ),
                "home",
                route.title,
                scrollBehavior,
                onOpenContent,
                onOpenLandingPage,
                onOpenLink,
                null,
            )
        } ?: exceptionReporter.record(
            InvalidParameterException("${backStackEntry.id}: Webview URN is null!!")
        )
    }
}

/**
 * Adds the special event's tab destination; special supplies the pages, title and image, and its
 * key is fixed into the deep link pattern.
 */
fun NavGraphBuilder.sportNavGraphSpecial(
    special: Special,
    configClient: ConfigClient,
    scrollBehavior: BottomAppBarScrollBehavior,
    onOpenContent: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit,
    onOpenLink: (String, String) -> Unit,
) {
    composable<Route.SpecialPages.Tab>(
        deepLinks = listOf(
            navDeepLink {
                // Only links whose path carries this special's key match; host and tab are
                // placeholders, and tab becomes a string argument of the entry.
                uriPattern = "https://{host}.broadcaster.example/sport/resultcenter/${special.specialKey}/{tab}"
            },
        ),
    ) { navBackStackEntry ->
        val navTabTarget = navBackStackEntry.arguments?.getString("tab")
        // The start page is the first page whose URN text contains the tab segment. With pages A,
        // B and C and a tab found only in B's URN it is 1; with no match indexOfFirst gives -1,
        // which takeIf turns into 0. Because contains matches substrings, a short segment can
        // match an earlier page.
        val navTabIndex = if (navTabTarget != null) {
            special.pages
                .indexOfFirst { it.urn?.toString()?.contains(navTabTarget) == true }
                .takeIf { it >= 0 } ?: 0
        } else {
            // Without a tab argument, as when the route is navigated to directly, the pager starts
            // at the first page.
            0
        }

        // Both hosts are read from the config client each time the destination composes.
        ColumnPagerScreen(
            pages = special.pages,
            initialPage = navTabIndex,
            screenName = "specialevent",
            titleString = special.title,
            image = special.imageKey,
            cmsHost = CmsHost(configClient.cmsHost),
            swissTxtHost = SwissTxtHost(configClient.swissTxtHost),
            scrollBehavior = scrollBehavior,
            onOpenContent = onOpenContent,
            onOpenLandingPage = onOpenLandingPage,
            onOpenLink = onOpenLink,
        )
    }
}

/**
 * Works like the home CMS destination, but it is bound to the special section's route type, so its
 * entries stay apart from the home ones on the back stack.
 */
fun NavGraphBuilder.sportNavGraphSpecialCms(
    configClient: ConfigClient,
    scrollBehavior: BottomAppBarScrollBehavior,
    onOpenContent: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit,
    onOpenLink: (String, String) -> Unit,
    exceptionReporter: ExceptionReporter,
) {
    composable<Route.SpecialCmsWebContentScreen> { backStackEntry ->
        val route = backStackEntry.toRoute<Route.SpecialCmsWebContentScreen>()
        // Only SRF URNs can be shown; any other or unparsable URN counts as missing
        val srfUrn = try {
            // Parsing follows the home destination: a bad URI, a non-urn scheme, a failing
            // namespace build or a non-SRF resource all lead to null.
            val uri = URI(route.urn)
            require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
            when (val nss = uri.schemeSpecificPart.buildSrgNss()) {
                is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss)
                is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(nss)
                is PlayNss.PlayLivestreamNss,
                is PlayNss.PlayVideoNss,
                is PlayNss.PlayAudioNss,
                is PlayNss.SwissTxtPlayVideoNss,
                is PlayNss.SwissTxtPlayAudioNss,
                -> UrnResource.Play(nss)
            } as UrnResource.Srf
        } catch (e: Throwable) {
            null
        }
        srfUrn?.let {
            // An unset or false isLight gives the standard web view variant.
            CmsWebContentScreen(
                WebViewResource.Cms(
                    it,
                    CmsHost(configClient.cmsHost),
                    if (route.isLight == true) WebViewVariant.Light else WebViewVariant.Standard,
                ),
                "home",
                route.title,
                scrollBehavior,
                onOpenContent,
                onOpenLandingPage,
                onOpenLink,
                null,
            )
        } ?: exceptionReporter.record(
            InvalidParameterException("${backStackEntry.id}: Webview URN is null!!")
        )
    }
}

/**
 * Adds the more section's CMS destination, bound to its own route type so its entries stay
 * separate from the home and special ones.
 */
fun NavGraphBuilder.sportNavGraphMoreCms(
    configClient: ConfigClient,
    scrollBehavior: BottomAppBarScrollBehavior,
    onOpenContent: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit,
    onOpenLink: (String, String) -> Unit,
    exceptionReporter: ExceptionReporter,
) {
    composable<Route.MoreCmsWebContentScreen> { backStackEntry ->
        val route = backStackEntry.toRoute<Route.MoreCmsWebContentScreen>()
        // Only SRF URNs can be shown; any other or unparsable URN counts as missing
        val srfUrn = try {
            // The failure rules are the same as above: anything but an SRF URN becomes null and is
            // reported instead of shown.
            val uri = URI(route.urn)
            require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
            when (val nss = uri.schemeSpecificPart.buildSrgNss()) {
                is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss)
                is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(nss)
                is PlayNss.PlayLivestreamNss,
                is PlayNss.PlayVideoNss,
                is PlayNss.PlayAudioNss,
                is PlayNss.SwissTxtPlayVideoNss,
                is PlayNss.SwissTxtPlayAudioNss,
                -> UrnResource.Play(nss)
            } as UrnResource.Srf
        } catch (e: Throwable) {
            null
        }
        srfUrn?.let {
            // The screen name passed here is more, while the home and special destinations pass
            // home.
            CmsWebContentScreen(
                WebViewResource.Cms(
                    it,
                    CmsHost(configClient.cmsHost),
                    if (route.isLight == true) WebViewVariant.Light else WebViewVariant.Standard,
                ),
                "more",
                route.title,
                scrollBehavior,
                onOpenContent,
                onOpenLandingPage,
                onOpenLink,
                null,
            )
        } ?: exceptionReporter.record(
            InvalidParameterException("${backStackEntry.id}: Webview URN is null!!")
        )
    }
}

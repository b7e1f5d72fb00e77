/*
 * Registers the home tab as a column pager whose pages come from the config client and whose hosts
 * are built from its CMS and SwissTxt settings. Only UI test builds hand the pager an animated
 * URN, parsed from a fixed string with the same rules as the CMS destinations. Other builds pass
 * null, so no page is animated.
 */
package ch.srf.sport.navigation

import androidx.compose.material3.ExitAlwaysScrollBehavior
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.network.buildSrgNss
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.LandingPageTitle
import ch.srf.android.webview.SwissTxtHost
import ch.srf.sport.BuildConfig
import ch.srf.sport.columnpager.ColumnPagerScreen
import ch.srf.sport.config.ConfigClient
import java.net.URI

/**
 * The scroll behavior here is the exit-always kind, while the CMS destinations take a bottom app
 * bar behavior.
 */
fun NavGraphBuilder.sportNavGraphHome(
    configClient: ConfigClient,
    scrollBehavior: ExitAlwaysScrollBehavior,
    onOpenContent: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit,
    onOpenLink: (String, String) -> Unit,
) {
    // Registered with Route.Main.Home directly, and the content reads nothing from the back stack
    // entry.
    composable(Route.Main.Home) {
        ColumnPagerScreen(
            pages = configClient.homeScreenPages,
            screenName = "home",
            cmsHost = CmsHost(configClient.cmsHost),
            swissTxtHost = SwissTxtHost(configClient.swissTxtHost),
            scrollBehavior = scrollBehavior,
            animatedUrn = if (BuildConfig.IS_UI_TEST) {
                // The URN is a fixed string, so parsing gives the same result on every
                // composition.
                val uri = URI("urn:srf:landingpage:20211014")
                // Only an SRF URN is used; anything else leaves the animation off
                try {
                    // Any failure, whether the scheme check, buildSrgNss or the cast to an SRF
                    // resource, ends in null, so an unusable constant turns the animation off
                    // instead of failing the screen.
                    require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
                    when (val nss = buildSrgNss(uri.schemeSpecificPart)) {
                        is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss)
                        is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special ->
                            UrnResource.SwissTxt(nss)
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
            } else {
                // Outside UI test builds no animated URN is passed.
                null
            },
            onOpenContent = onOpenContent,
            onOpenLandingPage = onOpenLandingPage,
            onOpenLink = onOpenLink,
        )
    }
}

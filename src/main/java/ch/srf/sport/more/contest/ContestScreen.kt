package ch.srf.sport.more.contest

import androidx.compose.material3.ExitAlwaysScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.network.buildSrgNss
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.sport.R
import ch.srf.sport.config.LocalConfigClient
import ch.srf.sport.navigation.OnOpenLandingPage
import ch.srf.sport.web.cmswebcontent.CmsWebContentScreen
import java.net.URI

/**
 * Shows the contest page from the configured CMS urn, or nothing when that urn does not resolve to
 * an SRF resource.
 */
@Composable
internal fun ContestScreen(
    onBack: () -> Unit,
    onOpenLandingPage: OnOpenLandingPage,
    onPush: () -> Unit,
    behavior: ExitAlwaysScrollBehavior,
) {
    val client = LocalConfigClient.current
    // URI parsing runs outside runCatching, so a string that is not a valid URI throws here rather
    // than yielding null.
    val urn = URI(client.contestUrn)
    // Anything that is not a valid SRF urn leaves the screen empty
    val nss = runCatching {
        // An opaque urn such as "urn:x:y" gives scheme "urn" and the rest as its scheme-specific
        // part.
        require(urn.scheme == "urn") { "Scheme must be 'urn': $urn" }
        // Only Cms and Meteo ids survive; SwissTxt and Play results fail the cast below and become
        // null.
        when (
            val nss = urn.schemeSpecificPart.buildSrgNss()
        ) {
            is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss)

            is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(nss)

            is PlayNss.PlayLivestreamNss, is PlayNss.PlayVideoNss, is PlayNss.PlayAudioNss,
            is PlayNss.SwissTxtPlayVideoNss, is PlayNss.SwissTxtPlayAudioNss ->
                UrnResource.Play(nss)
        } as UrnResource.Srf
    }.getOrNull()
    // A null result renders no content at all.
    if (nss != null) {
        CmsWebContentScreen(
            resource = WebViewResource.Cms(nss, CmsHost(client.cmsHost), WebViewVariant.Light),
            bottomNavigationItem = "more",
            title = stringResource(R.string.more_contest_settings_item),
            behavior = behavior,
            onBack = onBack,
            onOpenLandingPage = onOpenLandingPage,
            onPush = onPush,
            null
        )
    }
}

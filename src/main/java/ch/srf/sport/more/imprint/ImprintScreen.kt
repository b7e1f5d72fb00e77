package ch.srf.sport.more.imprint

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
import ch.srf.sport.web.cmswebcontent.CmsWebContentScreen
import java.net.URI

@Composable
fun ImprintScreen(
    onBack: () -> Unit,
    onOpenLandingPage: () -> Unit,
    onMenuClick: () -> Unit,
    behavior: ExitAlwaysScrollBehavior,
) {
    val configClient = LocalConfigClient.current
    val imprintUrn = configClient.imprintUrn
    // URI construction sits outside runCatching, so a malformed configured URN throws during
    // composition instead of leaving the screen empty.
    val uri = URI(imprintUrn)
    // Only SRF URNs can be shown here; anything else leaves the screen empty
    val cmsResource = runCatching {
        require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
        uri.schemeSpecificPart.let(::buildSrgNss).let {
            // The exhaustive when maps every namespace kind, so adding a new Nss subtype forces a
            // branch here.
            when (it) {
                is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(it)
                is SwissTxtNss.Live, is SwissTxtNss.Results, is SwissTxtNss.Special -> UrnResource.SwissTxt(it)
                is PlayNss.PlayAudioNss, is PlayNss.PlayLivestreamNss, is PlayNss.PlayVideoNss,
                is PlayNss.SwissTxtPlayAudioNss, is PlayNss.SwissTxtPlayVideoNss -> UrnResource.Play(it)
            }
        } as UrnResource.Srf
    }.getOrNull()?.let {
        WebViewResource.Cms(
            it,
            CmsHost(configClient.cmsHost),
            WebViewVariant.Light,
        )
    }

    // A null resource renders nothing at all, not even the back navigation or title.
    if (cmsResource != null) {
        CmsWebContentScreen(
            cmsResource,
            "more",
            stringResource(R.string.more_imprint_settings_item),
            behavior,
            onBack,
            onOpenLandingPage,
            onMenuClick,
            null,
        )
    }
}

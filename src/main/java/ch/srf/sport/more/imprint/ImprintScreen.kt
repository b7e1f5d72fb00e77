/*
 * Shows the imprint page as CMS web content. It reads the imprint URN and the CMS host from the
 * config client, builds a light-variant CMS web-view resource, and hands it to CmsWebContentScreen
 * with the "more" section and a localized title. The navigation callbacks and the scroll behavior
 * are passed through unchanged.
 */
package ch.srf.sport.more.imprint

import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.srf.android.network.UrnResource
import ch.srf.android.network.toUrnResourceOrNull
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.LandingPageTitle
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.sport.R
import ch.srf.sport.config.LocalConfigClient
import ch.srf.sport.web.cmswebcontent.CmsWebContentScreen
import java.net.URI

@Composable
fun ImprintScreen(
    onBack: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit,
    onMenuClick: (String, String) -> Unit,
    behavior: BottomAppBarScrollBehavior?,
) {
    // The `!!` throws if no ConfigClient has been provided to the composition, so this screen must
    // sit under that provider.
    val configClient = LocalConfigClient.current!!
    val imprintUrn = configClient.imprintUrn
    // java.net.URI throws URISyntaxException on a malformed string, so a bad configured URN fails
    // here rather than leaving the screen blank.
    val uri = URI(imprintUrn)
    // Only SRF URNs can be shown here; anything else leaves the screen empty
    val cmsResource = uri.toUrnResourceOrNull<UrnResource.Srf>()?.let {
        WebViewResource.Cms(
            it,
            CmsHost(configClient.cmsHost),
            WebViewVariant.Light,
        )
    }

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

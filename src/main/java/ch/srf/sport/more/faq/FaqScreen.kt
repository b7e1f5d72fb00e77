/*
 * Shows the FAQ page of the "more" section: the configured FAQ urn is resolved to an SRF urn
 * resource and rendered by CmsWebContentScreen from the configured CMS host in the light variant.
 * The screen adds only the title and the "more" bottom navigation item.
 */
package ch.srf.sport.more.faq

import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.srf.android.network.UrnResource
import ch.srf.android.network.toUrnResourceOrNull
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.sport.R
import ch.srf.sport.config.LocalConfigClient
import ch.srf.android.webview.LandingPageTitle
import ch.srf.sport.web.cmswebcontent.CmsWebContentScreen
import java.net.URI

@Composable
internal fun FaqScreen(
    onBack: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit,
    onPush: (String, String) -> Unit,
    behavior: BottomAppBarScrollBehavior?,
) {
    // This composable needs a config client in the composition, since a missing one throws here.
    val client = LocalConfigClient.current!!
    // Text that is not valid URI syntax throws here, not in the urn conversion below.
    val urn = URI(client.faqUrn)
    // Anything that is not a valid SRF urn, or a urn of another kind, leaves the screen empty
    val nss = urn.toUrnResourceOrNull<UrnResource.Srf>()
    if (nss != null) {
        // The callbacks are forwarded unchanged, with onBack serving as the content handler.
        CmsWebContentScreen(
            resource = WebViewResource.Cms(nss, CmsHost(client.cmsHost), WebViewVariant.Light),
            bottomNavigationItem = "more",
            title = stringResource(R.string.more_faq_settings_item),
            behavior = behavior,
            onOpenContent = onBack,
            onOpenLandingPage = onOpenLandingPage,
            onOpenLink = onPush,
            anchor = null
        )
    }
}

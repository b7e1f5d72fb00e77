/*
 * Shows the feedback form as CMS web content inside the "more" section. The form URN and CMS host
 * come from the current config client. The query parameters come from FeedbackViewModel and are
 * appended to the request. Nothing is composed until both the URN parses and the query map exists.
 */
package ch.srf.sport.more.feedback

import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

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
fun FeedbackScreen(
    onBack: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit,
    onOpenUrl: (String, String) -> Unit,
    scrollBehavior: BottomAppBarScrollBehavior?,
    model: FeedbackViewModel = hiltViewModel(),
) {
    // Stays null until the view model's combined flow first emits, so the first compositions
    // return early.
    val queryParam = model.queryParam.collectAsState().value

    // Throws if no config client has been provided in the composition.
    val configClient = LocalConfigClient.current!!
    val feedbackFormUrn = configClient.feedbackFormUrn
    val uri = URI(feedbackFormUrn)
    // Only SRF resources can be shown; anything else or an invalid URN yields null
    val urn = uri.toUrnResourceOrNull<UrnResource.Srf>()
    // Returning here composes nothing, so the screen stays empty rather than showing an error.
    if (urn == null || queryParam == null) return

    CmsWebContentScreen(
        bottomNavigationItem = "more",
        title = stringResource(id = R.string.more_feedback_settings_item),
        resource = WebViewResource.Cms(
            urn = urn,
            host = CmsHost(configClient.cmsHost),
            variant = WebViewVariant.Light,
            query = queryParam.filterValues { it != null }.mapValues { it.value!! },
        ),
        behavior = scrollBehavior,
        onOpenContent = onBack,
        onOpenLink = onOpenUrl,
        onOpenLandingPage = onOpenLandingPage,
        anchor = null,
    )
}

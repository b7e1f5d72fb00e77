package ch.srf.sport.more.feedback

import androidx.compose.material3.ExitAlwaysScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import ch.srf.android.network.Nss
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
import ch.srf.sport.navigation.BottomNavigationItem
import ch.srf.sport.web.cmswebcontent.CmsWebContentScreen

import java.net.URI

@Composable
fun FeedbackScreen(
    onBack: () -> Unit,
    onOpenLandingPage: (BottomNavigationItem) -> Unit,
    onOpenUrl: () -> Unit,
    scrollBehavior: ExitAlwaysScrollBehavior,
    model: FeedbackViewModel = hiltViewModel(),
) {
    // Null until the ViewModel's combine has emitted, which keeps the screen empty meanwhile.
    val queryParam = model.queryParam.collectAsState().value

    val configClient = LocalConfigClient.current
    val feedbackFormUrn = configClient.feedbackFormUrn
    // Built outside the try, so a malformed URN string throws from composition instead of yielding
    // null.
    val uri = URI(feedbackFormUrn)
    // Only SRF resources can be shown; anything else or an invalid URN yields null
    val urn = try {
        require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
        val nss: Nss = buildSrgNss(uri.schemeSpecificPart)
        val resource = when (nss) {
            is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss as SrfNss)
            is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(nss as SwissTxtNss)
            is PlayNss.PlayLivestreamNss, is PlayNss.PlayVideoNss, is PlayNss.PlayAudioNss,
            is PlayNss.SwissTxtPlayVideoNss, is PlayNss.SwissTxtPlayAudioNss -> UrnResource.Play(nss as PlayNss)
        }
        // Swiss TXT and Play resources fail this cast and fall through to null like a bad URN.
        resource as UrnResource.Srf
    } catch (e: Throwable) {
        null
    }
    // Nothing is drawn until the config URN resolves to an SRF resource and the tracking values
    // have been combined at least once.
    if (urn == null || queryParam == null) return

    CmsWebContentScreen(
        feature = "more",
        title = stringResource(id = R.string.more_feedback_settings_item),
        cmsResource = WebViewResource.Cms(
            srfResource = urn,
            host = CmsHost(host = configClient.cmsHost),
            variant = WebViewVariant.Light,
            queryParam = queryParam,
        ),
        scrollBehavior = scrollBehavior,
        onBack = onBack,
        onOpenUrl = onOpenUrl,
        onOpenLandingPage = onOpenLandingPage,
    )
}

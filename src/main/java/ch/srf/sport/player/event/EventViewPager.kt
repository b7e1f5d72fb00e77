/*
 * Shows the event's tabs as a horizontal pager in which each page is CMS web content for a live
 * URN built from the sport key, the tab key and the event id. The composable owns one piece of
 * per-page state, a map from page index to whether swiping is allowed, which each page's content
 * writes and the pager reads for the settled page. Web view caches and login state live in the
 * view model, and each page's cache is created lazily by index and then reused. Login and logout
 * callbacks from the web content start suspend helpers on the composition's coroutine scope.
 */
package ch.srf.sport.player.event

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.webview.LandingPageTitle
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.isLight
import ch.srf.android.webview.rememberCmsWebViewState
import ch.srf.sport.columnpager.rememberMutableStateMapOf
import ch.srf.sport.config.model.SportTemplatePage
import ch.srf.sport.web.cmswebcontent.SportWebContent

import kotlinx.coroutines.launch

@Composable
fun EventViewPager(
    eventId: Int,
    sportKey: String,
    modifier: Modifier = Modifier,
    onOpenUrl: (String, Boolean?) -> Unit,
    pagerState: PagerState,
    tabs: List<SportTemplatePage>,
    onOpenUrn: (UrnResource.Srf, Boolean?) -> Unit,
    onOpenLandingPage: (UrnResource.Srf, LandingPageTitle, Boolean?) -> Unit,
    onPlayMedia: (UrnResource) -> Unit,
    viewModel: EventViewPagerViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val authenticationState by viewModel.authenticationState.collectAsStateWithLifecycle()
    // The callback ignores the activity result, so tokens are refreshed whenever the login
    // activity returns, even if it was cancelled.
    val loginLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refreshTokens()
    }
    // Keyed by page index, so a toggle on one page only blocks swiping while that page is the
    // settled one.
    val pagerScrollEnabledMap = rememberMutableStateMapOf<Int, Boolean>()
    // Swiping stays enabled unless the settled page's web content has disabled it
    val pagerScrollEnabled = pagerScrollEnabledMap[pagerState.settledPage] != false

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // With a single tab, both the tab strip and the page title are left out.
        if (tabs.size > 1) {
            EventPlayerTabs(pagerState, tabs)
        }
        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = 1,
            userScrollEnabled = pagerScrollEnabled,
        ) { columnPosition ->
            val tab = tabs[columnPosition]
            // Pages differ only by the tab key; the event id is widened to Long, so 42 becomes
            // 42L.
            val urn = UrnResource.SwissTxt(SwissTxtNss.Live(sportKey, tab.key, eventId.toLong()))

            val webViewState = rememberCmsWebViewState(
                WebViewResource.SwissTxt(
                    urn = urn,
                    host = viewModel.swissTxtHost,
                ),
                environment = viewModel.srfEnvironment
            )

            // The null check means a page that is composed again reuses its existing cache instead
            // of getting a new one.
            LaunchedEffect(urn) {
                if (viewModel.webViewCaches[columnPosition] == null) {
                    viewModel.webViewCaches[columnPosition] = WebViewCache()
                }
            }

            SportWebContent(
                true,
                webViewState = webViewState,
                isNotSettled = pagerState.settledPage != columnPosition,
                webViewCache = viewModel.webViewCaches[columnPosition],
                title = if (tabs.size > 1) tab.title else null,
                authenticationState = authenticationState,
                onToggle = { visible -> pagerScrollEnabledMap[columnPosition] = !visible },
                onLogin = { clientId -> scope.launch { loginWithBrowserEffect(context, viewModel, clientId) } },
                onLogout = { scope.launch { logoutEffect(viewModel, it) } },
                onOpenLogin = { viewModel.openProfile(loginLauncher) },
                onOpenUrl = onOpenUrl,
                onUrnSelected = { onOpenUrn(it, webViewState.webViewResource.isLight()) },
                onLandingPage = { urn, title -> onOpenLandingPage(urn, title, webViewState.webViewResource.isLight()) },
                onPlayMedia = onPlayMedia,
                onError = { },
            )
        }
    }
}

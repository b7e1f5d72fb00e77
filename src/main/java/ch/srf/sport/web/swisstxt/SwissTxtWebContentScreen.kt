/*
 * Shows one SwissTxt resource in a web view inside a scaffold with a back-enabled top bar.
 * Authentication state comes from the view model and is passed into the web content. The web
 * content's login, logout and profile requests are routed back to the view model. The profile
 * screen is started through an activity-result launcher, and its result triggers a token refresh.
 * Reselecting the current bottom-bar tab scrolls the page to the top, or leaves the screen if the
 * page is already at the top.
 */
package ch.srf.sport.web.swisstxt

import ch.srf.sport.appinfo.LocalAppInfo
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.network.UrnResource
import ch.srf.android.ui.isCompactHeight
import ch.srf.android.ui.LocalWindowSizeClass
import ch.srf.android.webview.LandingPageTitle
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.rememberCmsWebViewState
import ch.srf.sport.LocalIsOnline
import ch.srf.sport.navigation.BottomBarReselectNavigationListener
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.web.WebViewScrollBehavior
import ch.srf.android.webview.SrfWebContent
import android.app.Activity
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import ch.srf.sport.theme.SportScaffold
import ch.srf.sport.theme.SportTopAppBar
import kotlinx.coroutines.launch

/**
 * Callbacks the screen does not handle (articles, links, media, tracking, errors) are passed as
 * no-op lambdas, so those web events are ignored here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwissTxtWebContentScreen(txt: UrnResource.SwissTxt, viewModel: SwissTxtWebContentViewModel = hiltViewModel()) {
    val navigator = LocalNavController.current

    // The same resource instance is used for the web view state and for SrfWebContent, so both
    // refer to one page built from the given txt and the configured host.
    val webViewResource = WebViewResource.SwissTxt(txt, viewModel.swissTxtHost)
    val webViewState = rememberCmsWebViewState(webViewResource, viewModel.environment)
    val isOnline by LocalIsOnline.current.collectAsStateWithLifecycle()

    val verticalScroll by webViewState.verticalScroll.collectAsStateWithLifecycle()
    // derivedStateOf turns the scroll offset into a boolean, so readers only see a change when the
    // page crosses the top; for example, offsets 0 to 120 flip it from false to true, but 120 to
    // 300 changes nothing.
    val canScrollBackward by remember {
        derivedStateOf {
            verticalScroll > 0
        }
    }

    val coroutineScope = rememberCoroutineScope()

    val authenticationState by viewModel.authenticationState.collectAsStateWithLifecycle()

    // The result callback ignores the result code, so tokens are synchronized whenever the started
    // activity returns, including when it is cancelled.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            viewModel.refreshTokens()
        }
    )

    val context = LocalContext.current
    // The top bar collapses on scroll only in compact-height windows; otherwise
    // WebViewScrollBehavior gets null and the bar stays fixed.
    val enterAlwaysScrollBehavior = if (LocalWindowSizeClass.current.isCompactHeight) {
        TopAppBarDefaults.enterAlwaysScrollBehavior()
    } else {
        null
    }
    WebViewScrollBehavior(
        webViewState,
        topAppBarScrollBehavior = enterAlwaysScrollBehavior,
        bottomAppBarScrollBehavior = null
    )

    SportScaffold(
        topBar = {
            SportTopAppBar(
                canNavigateBack = true,
                scrollBehavior = enterAlwaysScrollBehavior
            )
        }
    ) { padding ->
        SrfWebContent(
            isOnline = isOnline,
            level1 = null,
            level2 = null,
            webViewCache = viewModel.webViewCache,
            environment = viewModel.environment,
            appInfo = LocalAppInfo.current,
            webViewResource = webViewResource,
            mediaItem = null,
            modifier = Modifier.padding(padding),
            onOpenArticle = { _, _ -> },
            onOpenLandingPage = { _: UrnResource.Srf, _: LandingPageTitle, _ -> },
            onOpenGallery = {},
            onOpenLink = { _, _ -> },
            onPlayMedia = {},
            onStopMedia = {},
            onPageView = {},
            onTrackingEvent = {},
            onFilePickerError = {},
            onSerializationError = {},
            authenticationState = authenticationState,
            onRequestAuthentication = { clientId ->
                coroutineScope.launch {
                    // Browser login needs an Activity; if the composition context is not one, the
                    // request is dropped without feedback.
                    val activity = context as? Activity ?: return@launch
                    viewModel.loginWithBrowser(activity, clientId)
                }
            },
            onRequestLogout = {
                coroutineScope.launch {
                    viewModel.logout(it)
                }
            },
            onOpenProfile = {
                viewModel.openProfile(launcher)
            },
            state = webViewState,
            content = {},
        )
    }

    // On tab reselect, a scrolled page is scrolled back to the top first, and only a second
    // reselect at offset 0 pops the back stack.
    BottomBarReselectNavigationListener { _, _ ->
        if (canScrollBackward) {
            // Scroll to top
            coroutineScope.launch {
                webViewState.scrollToTop()
            }
        } else {
            navigator.popBackStack()
        }
    }
}

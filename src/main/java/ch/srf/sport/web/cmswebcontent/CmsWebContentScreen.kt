/*
 * Feeds online and login state, collected as Compose state, to the shared web content composable,
 * together with the view model's cache and environment. One gallery object links the two halves of
 * the image gallery: the page opens it and reads its position, and gallery.Sheet draws it after
 * the page. Login and logout run as coroutines in this composition's scope.
 */
package ch.srf.sport.web.cmswebcontent

import ch.srf.sport.appinfo.LocalAppInfo
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.network.UrnResource
import ch.srf.android.webview.Anchor
import ch.srf.android.webview.LandingPageTitle
import ch.srf.android.webview.SrfWebContent
import ch.srf.android.webview.WebViewResource
import ch.srf.sport.LocalIsOnline
import ch.srf.sport.web.cmswebcontent.imagegallery.rememberPageImageGallery
import kotlinx.coroutines.launch

/**
 * A CMS article or landing page in a web view, under its title. Articles, landing pages, media and
 * links that the page opens are handed to the callbacks with the name of the tab it belongs to;
 * login, logout and the profile go through the view model.
 */
@Composable
fun CmsWebContentScreen(
    resource: WebViewResource.Cms,
    bottomNavigationItem: String,
    title: String?,
    behavior: BottomAppBarScrollBehavior?,
    onOpenContent: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit,
    onOpenLink: (String, String) -> Unit,
    anchor: Anchor?,
    viewModel: CmsWebContentViewModel = hiltViewModel(),
) {
    // Both flows are read only while the lifecycle is at least started; a change recomposes and
    // passes the new value to the page.
    val isOnline by LocalIsOnline.current.collectAsStateWithLifecycle()
    val authenticationState by viewModel.authenticationState.collectAsStateWithLifecycle()
    // This scope is cancelled when the screen leaves the composition, and a login or logout still
    // running in it ends with it.
    val scope = rememberCoroutineScope()
    // The context is kept for login. loginWithBrowser takes an Activity, so a login request
    // arriving while the context is no Activity does nothing.
    val context = LocalContext.current
    // The profile page reports back when it closes, and the tokens are synchronised then.
    val profileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refreshTokens()
    }
    val gallery = rememberPageImageGallery()

    Column(modifier = Modifier.fillMaxSize()) {
        // Without a title nothing is drawn above the page, and the page starts at the top of the
        // column.
        title?.let {
            Text(text = it, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
        }
        // Articles and played media both reach onOpenContent with this tab's name. Every landing
        // page is opened with false as the third argument, and the page's last callback argument
        // is ignored in both cases.
        SrfWebContent(
            isOnline = isOnline,
            level1 = null,
            level2 = null,
            webViewCache = viewModel.webViewCache,
            environment = viewModel.environment,
            appInfo = LocalAppInfo.current,
            webViewResource = resource,
            mediaItem = null,
            anchor = anchor,
            onOpenArticle = { urn, _ -> onOpenContent(urn, bottomNavigationItem) },
            onOpenLandingPage = { urn, landingPageTitle, _ -> onOpenLandingPage(urn, landingPageTitle, false) },
            onOpenGallery = gallery::open,
            onOpenLink = { _, url ->
                url?.let {
                    // A link event without a URL is dropped. Otherwise the URL goes first to the
                    // view model's trackSharedEvent and is then opened in this tab.
                    viewModel.trackSharedEvent(it)
                    onOpenLink(it, bottomNavigationItem)
                }
            },
            onPlayMedia = { urn -> onOpenContent(urn, bottomNavigationItem) },
            onStopMedia = {},
            onPageView = {},
            onTrackingEvent = {},
            onFilePickerError = {},
            onSerializationError = {},
            authenticationState = authenticationState,
            onRequestAuthentication = { clientId ->
                (context as? Activity)?.let { activity -> scope.launch { viewModel.loginWithBrowser(activity, clientId) } }
            },
            onRequestLogout = { clientIds -> scope.launch { viewModel.logout(clientIds) } },
            onOpenProfile = { viewModel.openProfile(profileLauncher) },
            galleryPosition = gallery.pagePosition,
            content = {},
        )
        gallery.Sheet()
    }
}

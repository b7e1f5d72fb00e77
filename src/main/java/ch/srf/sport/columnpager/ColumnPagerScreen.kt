/*
 * Draws the home tabs as a horizontal pager. Each page's URN picks a CMS or SwissTxt web view
 * resource, and the view model keeps one web view cache per page title. Club logos come from the
 * view model's competitors flow and open their team route. Web content events go up through the
 * callbacks together with the screen name. Tabs and pager share one pager state, so tapping a tab
 * scrolls the pager and swiping moves the tab selection.
 */
package ch.srf.sport.columnpager

import ch.srf.sport.appinfo.LocalAppInfo
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.network.UrnResource
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.LandingPageTitle
import ch.srf.android.webview.SrfWebContent
import ch.srf.android.webview.SwissTxtHost
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.sport.LocalIsOnline
import ch.srf.sport.config.model.Page
import ch.srf.sport.model.Competitor
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.navigation.Route
import ch.srf.sport.ui.ClubLogo
import ch.srf.sport.web.cmswebcontent.imagegallery.rememberPageImageGallery
import java.net.URL
import kotlinx.coroutines.launch

/**
 * The home pager: one tab per configured page, a CMS page or a SwissTxt page in a web view each.
 * While the favourite views are active, the Super League clubs stand in a row above the tabs and
 * each opens its club page.
 */
@Composable
fun ColumnPagerScreen(
    pages: List<Page>,
    screenName: String,
    cmsHost: CmsHost,
    swissTxtHost: SwissTxtHost,
    scrollBehavior: BottomAppBarScrollBehavior?,
    onOpenContent: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource, LandingPageTitle, Boolean) -> Unit,
    onOpenLink: (String, String) -> Unit,
    initialPage: Int = 0,
    titleString: String? = null,
    image: String? = null,
    animatedUrn: UrnResource.Srf? = null,
    viewModel: ColumnPagerViewModel = hiltViewModel(),
) {
    val navController = LocalNavController.current
    val competitors by viewModel.competitors.collectAsStateWithLifecycle()
    // The page count is read through the lambda, so a changed pages list changes the count without
    // a new state. initialPage only applies when the state is first remembered.
    val pagerState = rememberPagerState(initialPage = initialPage) { pages.size }
    // Tied to this composition, so a running tab animation stops when the screen leaves.
    val scope = rememberCoroutineScope()

    Column(modifier = Modifier.fillMaxSize()) {
        titleString?.let {
            Text(text = it, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
        }
        // An empty competitors list leaves the club row out entirely.
        if (competitors.isNotEmpty()) {
            ClubRow(competitors) { competitor -> navController.navigate(Route.TeamScreen(competitor.id)) }
        }
        // A single page shows no tab row; with no pages, only an empty pager remains.
        if (pages.size > 1) {
            // The selection follows currentPage, which changes once a swipe passes half a page.
            ScrollableTabRow(selectedTabIndex = pagerState.currentPage, edgePadding = 16.dp) {
                pages.forEachIndexed { index, page ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(page.title) },
                    )
                }
            }
        }
        // Pages are keyed by title, so titles must differ within the list. Thanks to the key, a
        // page keeps its state when the list is reordered.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize(), key = { pages[it].title }) { index ->
            val page = pages[index]
            // For example, a Srf URN on a page with isLight true gives a light CMS resource. A URN
            // of any other type gives null, and that page stays blank.
            val resource = when (val urn = page.urn) {
                is UrnResource.Srf -> WebViewResource.Cms(urn, cmsHost, if (page.isLight) WebViewVariant.Light else WebViewVariant.Standard)
                is UrnResource.SwissTxt -> WebViewResource.SwissTxt(urn, swissTxtHost)
                else -> null
            }
            resource?.let {
                // The landing page callback is adapted here: a null light flag becomes false,
                // since light == true is false for null.
                ColumnPage(
                    resource = it,
                    screenName = screenName,
                    webViewCacheKey = page.title,
                    viewModel = viewModel,
                    onOpenContent = onOpenContent,
                    onOpenLandingPage = ColumnPagerLandingPageCallback({ urn, title, light -> onOpenLandingPage(urn, title, light == true) }, page),
                    onOpenLink = onOpenLink,
                )
            }
        }
    }
}

/**
 * Lays out the club logos in a lazy row that takes the width left over by the trailing icon.
 */
@Composable
private fun ClubRow(competitors: List<Competitor>, onClick: (Competitor) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the list the remaining width, keeping the icon at the end even with
        // many clubs.
        LazyRow(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Keyed by competitor id, so ids must be unique within the list.
            items(competitors, key = { it.id }) { competitor ->
                Column(modifier = Modifier.clickable { onClick(competitor) }) {
                    // visualUrl passes through its string into java.net.URL, whose constructor
                    // throws for a string without a known protocol.
                    ClubLogo(URL(competitor.visualUrl.toString()))
                }
            }
        }
        Icon(Icons.Filled.MoreVert, contentDescription = "Clubs", tint = MaterialTheme.colorScheme.onPrimary)
    }
}

/**
 * One page of the pager; each page keeps its own web view cache in the view model, so swiping
 * back does not load the page again.
 */
@Composable
private fun ColumnPage(
    resource: WebViewResource,
    screenName: String,
    webViewCacheKey: String,
    viewModel: ColumnPagerViewModel,
    onOpenContent: (UrnResource, String) -> Unit,
    onOpenLandingPage: (UrnResource.Srf, LandingPageTitle) -> Unit,
    onOpenLink: (String, String) -> Unit,
) {
    // The online state comes from a composition local flow, not from the view model.
    val isOnline by LocalIsOnline.current.collectAsStateWithLifecycle()
    val authenticationState by viewModel.authenticationState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Whatever the profile screen returns, the result is ignored and the tokens are refreshed.
    val profileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refreshTokens()
    }
    // Gallery state remembered per page; the web content opens it and the sheet below shows it.
    val gallery = rememberPageImageGallery()
    // Article and media requests both go to onOpenContent with the screen name, and a link without
    // a URL is dropped. Stop, page view, tracking, file picker and serialization events are
    // ignored. Login needs an Activity, so when LocalContext is not one, the request does nothing.
    SrfWebContent(
        isOnline = isOnline,
        level1 = null,
        level2 = null,
        webViewCache = viewModel.webViewCaches.getOrPut(webViewCacheKey) { WebViewCache() },
        environment = viewModel.environment,
        appInfo = LocalAppInfo.current,
        webViewResource = resource,
        mediaItem = null,
        onOpenArticle = { urn, _ -> onOpenContent(urn, screenName) },
        onOpenLandingPage = { urn, title, _ -> onOpenLandingPage(urn, title) },
        onOpenGallery = gallery::open,
        onOpenLink = { _, url -> url?.let { onOpenLink(it, screenName) } },
        onPlayMedia = { urn -> onOpenContent(urn, screenName) },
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
    // Composed after the web content and reading the same gallery state that the content opens.
    gallery.Sheet()
}

/*
 * Renders a screen of video teasers from a GetVideoListState, showing an error view, a loading
 * indicator, a no-videos message or a multi-column teaser grid. VideoListScreen wires up tracking,
 * bottom-bar reselect, timed reload and pull-refresh state. It owns the scroll state it passes
 * into VideoTeaserLazyGrid, so reselect and reload can both scroll that same list back to the top.
 * A tapped teaser becomes a MediaItem held in local state; while that state is non-null a video
 * modal is shown, and dismissing the modal clears it again.
 */
package ch.srf.sport.more.videolist

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import ch.srf.android.network.ui.LocalSrfEnvironment
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.ui.LargeMediaTeaser
import ch.srf.android.teaser.uc.GetVideoListState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.ui.content.ContentExpiration
import ch.srf.sport.R
import ch.srf.sport.config.LocalAutoReloadTimeoutDuration
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.theme.SportTopAppBar
import ch.srf.sport.theme.SportTopAppBarType
import ch.srf.sport.tracking.CollectTracking
import ch.srf.sport.tracking.SportContentId
import ch.srf.sport.player.modal.SportVideoModal
import ch.srf.sport.tracking.navLevel1
import ch.srf.sport.navigation.BottomBarReselectNavigationListener
import ch.srf.android.ui.nointernet.NoInternetBannerColumn
import ch.srf.android.ui.error.ErrorView
import ch.srf.sport.theme.SportScaffold
import ch.srf.sport.ui.rememberDelayedTrigger
import java.time.Clock
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VideoListScreen(
    id: SportContentId,
    uiState: GetVideoListState,
    onRefresh: () -> Unit,
    @StringRes titleRes: Int
) {
    val navController = LocalNavController.current
    val coroutineScope = rememberCoroutineScope()
    val trackingService = LocalTrackingService.current
    val environment = LocalSrfEnvironment.current
    // Page views and events are sent through the tracking service in coroutines on this
    // composition's scope, so sends still pending are cancelled when the screen leaves
    // composition.
    CollectTracking(
        id,
        navController.currentDestination?.navLevel1,
        onPageView = { coroutineScope.launch { trackingService.sendPageView(it) } },
        onEvent = { coroutineScope.launch { trackingService.sendEvent(it) } })

    val listState = rememberLazyListState()
    // Reselecting the current bottom-bar tab ignores both callback arguments and just scrolls the
    // list to its first row.
    BottomBarReselectNavigationListener { _, _ ->
        coroutineScope.launch { listState.animateScrollToItem(0) }
    }

    val isRefreshing = rememberDelayedTrigger(uiState is GetVideoListState.Loading)
    // The refresh indicator follows the delayed trigger rather than the raw Loading check, and
    // onRefresh is the action handed to the pull-refresh state.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)
    val autoReloadDuration = LocalAutoReloadTimeoutDuration.current
    val now = Clock.systemDefaultZone()
    // When this expiration block runs, it reloads the content and then scrolls the same list state
    // that the grid uses.
    ContentExpiration(autoReloadDuration, true, now) {
        onRefresh()
        // give the reloaded list a moment before jumping back to the top
        coroutineScope.launch {
            delay(1000)
            listState.animateScrollToItem(0)
        }
    }

    // Null means no video is open; a teaser click stores its MediaItem here, which shows the
    // modal, and the modal's dismiss callback resets this to null.
    val videoParams = remember { mutableStateOf<MediaItem?>(null) }
    videoParams.value?.let { mediaItem -> SportVideoModal(mediaItem, { videoParams.value = null }) }

    SportScaffold(
        topBar = {
            SportTopAppBar(stringResource(titleRes), SportTopAppBarType.BACK, it)
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        NoInternetBannerColumn(Modifier.padding(padding)) {
            // Binding the subject to v lets the Result branch smart-cast and read v.teasers.
            when (val v = uiState) {
                GetVideoListState.Error -> ErrorView(
                    title = stringResource(R.string.error_column_video),
                    errorMessage = stringResource(R.string.error_message),
                    debugMessage = null,
                    onReloadClick = onRefresh
                )

                GetVideoListState.Loading -> Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                    PullRefreshIndicator(isRefreshing, pullRefreshState)
                }

                // An empty result says so instead of showing an empty grid.
                is GetVideoListState.Result -> if (v.teasers.isEmpty()) {
                    Text(
                        stringResource(R.string.there_are_no_videos_yet),
                        modifier = Modifier.padding(16.dp),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                } else {
                    VideoTeaserLazyGrid(v.teasers, listState) { video ->
                        videoParams.value = video.toMediaItem(environment)
                    }
                }
            }
        }
    }
}

/**
 * Lays teasers out as rows of equal-width cells inside one LazyColumn, where each row is one lazy
 * item holding up to `columns` teasers.
 */
@Composable
fun VideoTeaserLazyGrid(
    list: List<Teaser.Video>,
    state: LazyListState,
    onTeaserClicked: (Teaser.Video) -> Unit
) {
    // one column per 280dp of screen width, but never fewer than one
    val columns = (LocalConfiguration.current.screenWidthDp / 280).coerceAtLeast(1)
    // The same value is used for the vertical gap between rows and the horizontal gap between
    // cells.
    val gridSpacing = 10f
    LazyColumn(
        state = state,
        contentPadding = PaddingValues(start = 10.dp, end = 10.dp, top = 20.dp, bottom = 20.dp),
        verticalArrangement = spacedBy(gridSpacing.dp),
    ) {
        // For example, with 2 columns, five teasers chunk into rows of 2, 2 and 1, and only the
        // last row is incomplete.
        items(list.chunked(columns)) { rowData ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = spacedBy(gridSpacing.dp),
                verticalAlignment = Alignment.Top
            ) {
                rowData.forEach {
                    // The row's height is its intrinsic minimum, so with fillMaxHeight every box
                    // in a row stretches to the height of its tallest teaser.
                    Box(modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                        contentAlignment = Alignment.TopStart
                    ) { LargeMediaTeaser(it, Modifier.shadow(2.dp), onTeaserClicked) }
                }
                // fill the rest of an incomplete last row so the teasers keep their width
                if (rowData.size < columns) {
                    // For example, with 3 columns and a last row of 1 teaser, the spacer gets
                    // weight 2 against the teaser's 1. The lone teaser then keeps the one-third
                    // width it has in full rows.
                    Spacer(Modifier.weight(columns - rowData.size.toFloat()))
                }
            }
        }
    }
}

/*
 * Shows one day's programme guide as a pull-to-refresh list of teasers and plays a programme's
 * on-demand recording in a modal when its teaser is tapped. The view model, keyed by the day,
 * emits an error, loading or result state, and both loading and result render the list. A tap on
 * an Epg teaser with a vodUrn turns it into a media item kept in local state, which shows the
 * video modal until it is dismissed. When the content expires, the view reloads its data and
 * scrolls back to the top, and page views and events are tracked only when the day is not shown as
 * a favourite.
 */
package ch.srf.sport.epg

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.MediaItem

import ch.srf.android.media.AspectRatio
import ch.srf.android.media.MediaItemConfiguration.Audio
import ch.srf.android.media.MediaItemConfiguration.Video
import ch.srf.android.media.toMediaItem
import ch.srf.android.network.PlayContentType
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import ch.srf.android.network.playContentType
import ch.srf.android.network.ui.LocalSrfEnvironment
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.ui.content.ContentExpiration
import ch.srf.android.ui.error.ErrorView
import ch.srf.sport.R
import ch.srf.sport.config.LocalAutoReloadTimeoutDuration
import ch.srf.sport.model.Teaser
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.player.modal.SportVideoModal
import ch.srf.sport.tracking.CollectTracking
import ch.srf.sport.tracking.SportContentId
import ch.srf.sport.tracking.navLevel1
import ch.srf.sport.ui.pullRefreshIfOnline
import ch.srf.sport.ui.rememberDelayedTrigger
import ch.srf.sport.ui.TeaserList

import java.time.Clock
import java.time.Duration

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.time.toKotlinDuration

/**
 * The default view model uses day.name as its key, so each day gets its own instance built by the
 * factory for that day. The caller supplies listState, so the scroll position lives outside this
 * view.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun EpgDailyView(
    day: Day,
    id: SportContentId,
    isFavorite: Boolean,
    modifier: Modifier = Modifier,
    viewModel: EpgViewModel = hiltViewModel<EpgViewModel, EpgViewModel.Factory>(key = day.name) { factory ->
        factory.create(day)
    },
    listState: LazyListState,
) {
    val navController = LocalNavController.current
    val tracker = LocalTrackingService.current
    val env = LocalSrfEnvironment.current
    val scope = rememberCoroutineScope()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // A non-null item keeps the modal in composition, and dismissing it resets the state to null,
    // which removes the modal.
    var mediaItemState: MediaItem? by remember { mutableStateOf(null) }

    mediaItemState?.let { item ->
        SportVideoModal(
            mediaItem = item,
            onDismiss = { mediaItemState = null }
        )
    }

    // Tracking calls are launched on the composition scope so that sending never blocks
    // composition; navLevel1 is null when there is no current destination.
    if (!isFavorite) {
        CollectTracking(
            id = id,
            navLevel1 = navController.currentDestination?.navLevel1,
            navLevel2 = id.navLevel2,
            onPageView = { pageView -> scope.launch { tracker.sendPageView(pageView) } },
            onEvent = { event -> scope.launch { tracker.sendEvent(event) } },
        )
    }

    ContentExpiration(
        LocalAutoReloadTimeoutDuration.current,
        true,
        Clock.systemDefaultZone(),
    ) {
        // The scroll runs in its own coroutine so loadData() is not held up; the one-second delay
        // lets the reloaded list settle before scrolling to the top, otherwise the scroll could
        // target the old content.
        scope.launch {
            delay(1000)
            listState.animateScrollToItem(0)
        }
        viewModel.loadData()
    }

    // The refresh spinner follows this flag from rememberDelayedTrigger rather than the raw
    // Loading state.
    val loading = rememberDelayedTrigger(uiState is EpgViewUiState.Loading)
    val pullToRefreshState = rememberPullRefreshState(
        refreshing = loading,
        onRefresh = viewModel::loadData,
    )
    // The outer Box fills the screen with a fresh Modifier, while the caller's modifier is applied
    // to the TeaserList inside it.
    Box(modifier = Modifier.fillMaxSize().pullRefreshIfOnline(pullToRefreshState),
        contentAlignment = Alignment.TopCenter,
    ) {
        when(val state = uiState) {
            is EpgViewUiState.Error -> {
                // The retry button goes through the same loadData call as a pull or an expiry
                // reload.
                ErrorView(
                    title = stringResource(R.string.error_no_refresh),
                    errorMessage = state.error.message,
                    debugMessage = null,
                    onReloadClick = viewModel::loadData,
                )
            }
            // A reload keeps showing the events loaded before it.
            is EpgViewUiState.Loading,
            is EpgViewUiState.Result -> {
                TeaserList(
                    modifier = modifier.fillMaxSize(),
                    teasers = if (state is EpgViewUiState.Loading) state.epgEvents else (state as EpgViewUiState.Result).epgEvents,
                    listState = listState,
                    onTeaserClick = { event ->
                        if (event is Teaser.Epg) {
                            // Taps on teasers that are not Teaser.Epg, or that have no vodUrn, are
                            // ignored.
                            event.vodUrn?.let { vodUrn ->
                                mediaItemState = event.toMediaItem(vodUrn, env)
                            }
                        }
                    }
                )
            }
        }
        // The indicator comes after the list in the Box, so it draws on top of it at the top
        // centre.
        PullRefreshIndicator(
            refreshing = loading,
            state = pullToRefreshState,
        )
    }
}

/**
 * Builds a video configuration only when the URN's content type is VIDEO and an audio
 * configuration for every other type. For example, a slot from 20:00 to 21:30 gives a duration of
 * 90 minutes.
 */
private fun Teaser.Epg.toMediaItem(vodUrn: UrnResource.Play, env: SrfEnvironment): MediaItem {
    // The programme's slot gives the duration; its subtitle stands for the show.
    val duration = Duration.between(startTime, endTime).toKotlinDuration()
    return when (vodUrn.playContentType) {
        PlayContentType.VIDEO -> {
            Video.OnDemand(
                urn = vodUrn,
                title = title.value,
                artworkUri = teaserImage?.toString(),
                aspectRatio = AspectRatio.R_16_9,
                srfEnvironment = env,
                publishedDate = null,
                showTitle = subTitle?.value,
                duration = duration,
            )
        }
        else -> {
            // Unlike the video branch, the show title falls back to the title when subTitle is
            // null, and the aspect ratio and published date are not set.
            Audio.OnDemand(
                urn = vodUrn,
                title = title.value,
                artworkUri = teaserImage?.toString(),
                srfEnvironment = env,
                showTitle = subTitle?.value ?: title.value,
                duration = duration,
            )
        }
    }.toMediaItem()
}

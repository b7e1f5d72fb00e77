/*
 * Renders one day's sports results in Compose by collecting the view model's UI state and showing
 * a placeholder while loading, an error view with a retry button, or the event list with
 * favorites. Pull to refresh, the error view's reload button and an expiration timer all call
 * loadEvents on the same view model, and the timer also scrolls the list back to the top.
 * Page-view and banner tracking are skipped when skipTracking is set. Clicks on events and
 * contests are tracked in every case before the view navigates to the contest screen.
 */
package ch.srf.sport.result.daily

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.ui.content.ContentExpiration
import ch.srf.android.ui.error.ErrorView
import ch.srf.sport.ui.rememberDelayedTrigger
import ch.srf.sport.R
import ch.srf.sport.config.LocalAutoReloadTimeoutDuration
import ch.srf.sport.event.EventList
import ch.srf.sport.event.EventListPlaceholder
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.navigation.navigateToContest
import ch.srf.sport.onContestClickedTrackingEvent
import ch.srf.sport.result.favorite.suggestion.FavoritesSuggestion
import ch.srf.sport.result.favorite.suggestion.FavoritesSuggestion.Visible
import ch.srf.sport.tracking.CollectTracking
import ch.srf.sport.tracking.SportContentId
import ch.srf.sport.tracking.navLevel1
import ch.srf.sport.ui.MockDataStripe
import ch.srf.sport.ui.pullRefreshIfOnline

import java.time.Clock
import java.time.LocalDate

import kotlinx.coroutines.launch

/**
 * The default view model is keyed by date.toString() and built through the factory with that date,
 * so each displayed date gets its own ResultsDailyViewModel instance.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ResultsDailyView(
    date: LocalDate,
    contentId: SportContentId,
    skipTracking: Boolean,
    modifier: Modifier = Modifier,
    favoritesSuggestion: FavoritesSuggestion,
    viewModel: ResultsDailyViewModel = hiltViewModel(key = date.toString(), creationCallback = { factory: ResultsDailyViewModel.ResultsDailyViewModelFactory ->
        factory.create(date = date)
    }),
    listState: LazyListState
) {
    val navController: NavController = LocalNavController.current
    val trackingService = LocalTrackingService.current

    // Tracking sends and scroll animations run in this scope, which is tied to the composition and
    // cancelled when the view leaves it.
    val scope = rememberCoroutineScope()

    // Only page-view collection and the banner event depend on this flag; the click tracking
    // further down ignores it.
    if (!skipTracking) {
        CollectTracking(
            id = contentId,
            navLevel1 = navController.currentDestination?.navLevel1,
            navLevel2 = contentId.navLevel2,
            contentCategory2 = contentId.contentCategory2,
            contentCategory3 = contentId.contentCategory3,
            onPageView = { pageView -> scope.launch { trackingService.sendPageView(pageView) } },
            onEvent = { mappEvent -> scope.launch { trackingService.sendEvent(mappEvent) } },
        )

        // Keyed on the suggestion value, so the banner event is sent again only when the
        // suggestion changes to a Visible value, not on every recomposition.
        LaunchedEffect(key1 = favoritesSuggestion) {
            if (favoritesSuggestion is Visible)
                trackingService.sendEvent(
                    TrackingEvent.Mapp(
                        MappEventData("favorite", "banner_shown", event_type = "hidden_event")
                    )
                )
        }
    }

    val autoReloadTimeout = LocalAutoReloadTimeoutDuration.current
    val clock = Clock.systemDefaultZone()
    // When the auto-reload timeout expires, events are reloaded and the list animates back to its
    // first item, so fresh results are shown from the top.
    ContentExpiration(
        timeout = autoReloadTimeout,
        ignoreExpiration = true,
        clock = clock,
        onExpired = {
            viewModel.loadEvents()
            scope.launch {
                listState.animateScrollToItem(0)
            }
        }
    )

    // Collection pauses while the lifecycle is below STARTED, so a view in the background does not
    // keep receiving state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Shows the refresh indicator while loading or while content is being refreshed
    val isRefreshing = rememberDelayedTrigger(
        when (val state = uiState) {
            is ResultsDailyUiState.Content -> state.isRefreshing
            else -> state is ResultsDailyUiState.Loading
        }
    )

    // The pull gesture calls the same loadEvents as the timer and the error view, and the
    // indicator stays visible until the state stops being Loading or refreshing Content.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = viewModel::loadEvents
    )

    // The caller's modifier is passed to EventList, not to this Box, which always fills the
    // available space.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefreshIfOnline(pullRefreshState),
        contentAlignment = Alignment.TopCenter
    ) {
        when (val currentUiState = uiState) {
            is ResultsDailyUiState.Content -> {
                Column {
                    // The stripe sits above the list only when the state marks its data as mock
                    // data.
                    if (currentUiState.isMockData) MockDataStripe()

                    val events = currentUiState.dailyEventData.events
                    val favoriteEvents = currentUiState.dailyEventData.favoriteEvents
                    val hasFavorites = currentUiState.hasFavorites
                    // An event counts as favorite when any favorite group's events contain it; if
                    // it sits in the first favorite group, "true" becomes the event's second
                    // field.
                    EventList(
                        events = events,
                        hasFavorites = hasFavorites,
                        displayedDate = date,
                        modifier = modifier,
                        onItemClick = { event ->
                            val isFavorite = currentUiState.dailyEventData.favoriteEvents.any { it.events.contains(event) }
                            scope.launch {
                                // The label joins the sport and contest keys with a colon, so
                                // sport "ski" and contest "wc" give "ski:wc". The send is
                                // launched, so navigation below does not wait for it.
                                trackingService.sendEvent(
                                    TrackingEvent.Mapp(
                                        MappEventData(
                                            contentId.description,
                                            isFavorite.toString(),
                                            "${event.sport.key.value}:${event.contest.key.value}",
                                            "click",
                                        )
                                    )
                                )
                            }
                            navController.navigateToContest(
                                event = event,
                                contentId = contentId,
                                referringBannerKey = null,
                                autoplayNext = false,
                            )
                        },
                        onContestClick = { contestKey, sportKey ->
                            val isFavorite = currentUiState.dailyEventData.favoriteEvents.any { sport -> sport.events.any { it.contest.key == contestKey } }
                            scope.launch {
                                // Here favorite status is matched by contest key across all
                                // favorite groups, because only the keys are known, not the
                                // clicked event.
                                trackingService.sendEvent(
                                    contestKey.onContestClickedTrackingEvent(sportKey, isFavorite, contentId)
                                )
                            }
                            navController.navigateToContest(
                                contestKey = contestKey,
                                sportKey = sportKey,
                                contentId = contentId,
                            )
                        },
                        list = listState,
                        favoriteEvents = favoriteEvents,
                        favoritesSuggestion = favoritesSuggestion
                    )
                }
            }

            is ResultsDailyUiState.Error -> {
                // The message comes from the error state, and reload retries through loadEvents.
                ErrorView(
                    title = stringResource(id = R.string.error_no_refresh),
                    errorMessage = currentUiState.errorMsg,
                    onReloadClick = viewModel::loadEvents
                )
            }

            ResultsDailyUiState.Loading -> {
                // While loading, the placeholder is shown and the indicator also appears, because
                // isRefreshing is derived as true for Loading.
                EventListPlaceholder()
            }
        }

        // The indicator is placed last in the Box, so it draws above the list, error or
        // placeholder at top centre.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState
        )
    }
}

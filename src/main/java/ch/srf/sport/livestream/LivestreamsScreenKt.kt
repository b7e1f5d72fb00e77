/*
 * Shows the livestream list with pull-to-refresh, tracking, automatic reload and scroll-to-top.
 * LivestreamsScreen reads the view model's UI state and sends page views and events through
 * coroutines in a remembered scope. It owns one list state, which expiry reload and bottom-bar
 * reselect both scroll, and passes it with the state to LivestreamsContent. Reloads come from
 * pulling the list or from content expiry; expiry also scrolls to the top a second later.
 * LivestreamsContent shows error text, the empty state or the list, and a tapped row goes to
 * navigateToLivestreamEvent.
 */
package ch.srf.sport.livestream

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.sport.R
import ch.srf.sport.config.LocalAutoReloadTimeoutDuration
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.theme.SportScaffold
import ch.srf.sport.tracking.CollectTracking
import ch.srf.sport.tracking.SportContentId
import ch.srf.sport.tracking.navLevel1
import ch.srf.sport.navigation.BottomBarReselectNavigationListener
import ch.srf.sport.ui.rememberDelayedTrigger
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.ui.content.ContentExpiration
import androidx.navigation.NavController
import ch.srf.sport.model.Teaser
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.Clock

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LivestreamsScreen(model: LivestreamsViewModel = hiltViewModel()) {
    // Collected with lifecycle awareness, so new states are observed only while the screen is at
    // least started.
    val state by model.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    val scope = rememberCoroutineScope()
    val trackingService = LocalTrackingService.current
    // Remembered with scope and service as keys, so CollectTracking gets the same lambda across
    // recompositions; each call launches a coroutine because the send functions suspend.
    val onPageView: (PageView) -> Unit = remember(scope, trackingService) {
        { scope.launch { sendLivestreamPageView(trackingService, it) } }
    }
    val onEvent: (TrackingEvent) -> Unit = remember(scope, trackingService) {
        { scope.launch { sendLivestreamEvent(trackingService, it) } }
    }

    // navLevel1 is null when the nav controller has no current destination.
    CollectTracking(
        id = SportContentId.LIVESTREAMS,
        navLevel1 = navController.currentDestination?.navLevel1,
        onPageView = onPageView,
        onEvent = onEvent,
    )

    // Hoisted here so the expiry and reselect handlers scroll the same list that
    // LivestreamsContent shows.
    val listState = rememberLazyListState()

    val timeout = LocalAutoReloadTimeoutDuration.current
    // loadData is started first; the scroll runs in its own coroutine and waits one second before
    // animating, so the callback returns at once.
    val onExpired: () -> Unit = remember(model, scope, listState) {
        {
            model.loadData()
            scope.launch { listState.scrollToTopAfterDelay() }
        }
    }
    // Expiry is measured against a clock in the device's default time zone.
    ContentExpiration(
        timeout,
        true,
        Clock.systemDefaultZone(),
        onExpired = onExpired,
    )

    // Reselecting the tab only scrolls to the top and does not reload; both listener arguments are
    // ignored.
    BottomBarReselectNavigationListener(
        action = remember(listState, scope) {
            { _, _ -> scope.launch { listState.scrollToTop() } }
        }
    )

    val refreshing =
        rememberDelayedTrigger(state is LivestreamsUiState.Loading) // Only show progress indicator if loading does not finish right away
    // The indicator follows the view model: a pull calls loadData, and it spins only once the
    // state is Loading and the delayed trigger has fired.
    val pullRefreshState = rememberPullRefreshState(refreshing = refreshing, onRefresh = model::loadData)

    SportScaffold(
        topBar = { LivestreamsTopBar() },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        LivestreamsContent(pullRefreshState = pullRefreshState, newRefreshing = refreshing, model = model, scope = scope, navController = navController, state = state, padding = padding, listState = listState)
    }
}

/**
 * The column scrolls vertically so that a drag on it produces the nested scroll the pullRefresh
 * modifier listens to, letting an empty list still be refreshed.
 */
@Composable
fun ScrollableEmptyState() {
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(32.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(24.dp))
        Text(text = stringResource(R.string.livestreams_empty_state_title), style = MaterialTheme.typography.labelLarge)
        Spacer(Modifier.height(48.dp))
        Text(text = stringResource(R.string.livestreams_empty_state_hint), style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
private fun LivestreamsTopBar() {
    Text(text = stringResource(R.string.bottom_nav_livestreams), style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
}

/**
 * The list of livestreams under pull-to-refresh; a tap opens the event player. With no livestream
 * the empty state is shown, and a failed load shows its message.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun LivestreamsContent(
    pullRefreshState: PullRefreshState,
    newRefreshing: Boolean,
    model: LivestreamsViewModel,
    scope: CoroutineScope,
    navController: NavController,
    state: LivestreamsUiState,
    padding: PaddingValues,
    listState: LazyListState = rememberLazyListState(),
) {
    // The scaffold padding is applied before pullRefresh, so the gesture area and the top-centred
    // indicator sit below the top bar.
    Box(modifier = Modifier.padding(padding).fillMaxSize().pullRefresh(pullRefreshState), contentAlignment = Alignment.TopCenter) {
        // Loading carries the current events, so during a reload with three events the three rows
        // stay visible; Error keeps none.
        val events = when (state) {
            is LivestreamsUiState.Loading -> state.livestreamEvents
            is LivestreamsUiState.Result -> state.livestreamEvents
            is LivestreamsUiState.Error -> emptyList()
        }
        when {
            state is LivestreamsUiState.Error -> Text(text = state.error.localizedMessage ?: "", modifier = Modifier.padding(32.dp))
            // An empty Loading state falls through to an empty LazyColumn, so the empty hint
            // appears only after a finished load.
            events.isEmpty() && state is LivestreamsUiState.Result -> ScrollableEmptyState()
            else -> LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Keys keep row identity across reloads and must be unique; two events with the
                // same eventId make the list throw.
                items(events, key = { it.eventId }) { livestream ->
                    LivestreamItem(livestream) { navigateToLivestreamEvent(livestream, navController) }
                }
            }
        }
        // Placed last in the Box so it is drawn above the list or empty state.
        PullRefreshIndicator(refreshing = newRefreshing, state = pullRefreshState)
    }
}

@Composable
private fun LivestreamItem(livestream: Teaser.Livestream, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp)) {
        // Two-digit day and month followed by 24-hour time, with no year.
        Text(text = livestream.startTime.format(DateTimeFormatter.ofPattern("dd.MM. HH:mm")), style = MaterialTheme.typography.labelMedium)
        Text(text = livestream.title.value, style = MaterialTheme.typography.titleMedium)
    }
}

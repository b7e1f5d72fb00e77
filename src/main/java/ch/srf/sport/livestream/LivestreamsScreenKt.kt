package ch.srf.sport.livestream

import androidx.compose.foundation.layout.Arrangement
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
import ch.srf.sport.tracking.CollectTracking
import ch.srf.sport.tracking.SportContentId
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.ui.content.ContentExpiration
import kotlinx.coroutines.launch
import java.time.Clock

@Composable
fun LivestreamsScreen(model: LivestreamsViewModel = hiltViewModel()) {
    val state by model.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    val scope = rememberCoroutineScope()
    val trackingService = LocalTrackingService.current
    // Remembered on scope and tracking service so CollectTracking gets a stable callback and does
    // not re-run on every recomposition.
    val onPageView: (PageView.Native) -> Unit = remember(scope, trackingService) {
        { scope.launch { sendLivestreamPageView(trackingService, it) } }
    }
    val onEvent: (TrackingEvent) -> Unit = remember(scope, trackingService) {
        { scope.launch { sendLivestreamEvent(trackingService, it) } }
    }

    CollectTracking(
        contentId = SportContentId.LIVESTREAMS,
        navLevel1 = navController.currentDestination?.getNavLevel1(),
        onPageView = onPageView,
        onEvent = onEvent,
    )

    val listState = rememberLazyListState()

    val timeout = LocalAutoReloadTimeoutDuration.current
    // Keyed on model, scope and list state so the expiry callback is rebuilt only when one of them
    // changes.
    val onExpired: () -> Unit = remember(model, scope, listState) {
        {
            // Reload first, then scroll, so the list shows fresh content before it jumps back to
            // the top.
            model.reload()
            scope.launch { listState.scrollToTopAfterDelay() }
        }
    }
    ContentExpiration(
        timeout,
        true,
        Clock.systemDefaultZone(),
        onExpired = onExpired,
    )

    // Reselecting the current bottom bar tab scrolls the list back to the top; both callback
    // arguments are ignored.
    BottomBarReselectNavigationListener(
        action = remember(listState, scope) {
            { _, _ -> scope.launch { listState.scrollToTop() } }
        }
    )

    // The Loading state is passed as the trigger, so the pull-refresh indicator is driven by
    // loading rather than by the gesture alone.
    val refreshing =
        rememberDelayedTrigger(triggerImmediate = state is LivestreamsUiState.Loading) // Only show progress indicator if loading does not finish right away
    // A pull gesture calls the same reload as content expiry.
    val pullRefreshState = rememberPullRefreshState(refreshing = refreshing, onRefresh = model::reload)

    SportScaffold(
        topBar = { LivestreamsTopBar() },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        LivestreamsContent(pullRefreshState = pullRefreshState, newRefreshing = refreshing, model = model, scope = scope, navController = navController, state = state, padding = padding)
    }
}

@Composable
fun ScrollableEmptyState() {
    // Vertical scrolling lets the empty state take part in pull-to-refresh even with nothing to
    // list.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(32.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(24.dp))
        Text(text = stringResource(R.string.livestreams_empty_state_title), style = MaterialTheme.typography.labelLarge)
        Spacer(Modifier.height(48.dp))
        Text(text = stringResource(R.string.livestreams_empty_state_hint), style = MaterialTheme.typography.bodyMedium)
    }
}

/*
 * Renders the list of all results. ResultsAllView collects the view model's state while the
 * lifecycle is active, registers page-view and event tracking unless it sits on the favorites
 * screen, and passes the state to ResultsAll. ResultsAll picks a placeholder, an error view or a
 * lazy list for Loading, Error and Content. The lazy list starts with the favorites section, then
 * one expandable row per sport, and each sport row opens onto SecondLevel rows. Tapping a contest
 * row launches a click event on a coroutine and navigates to the contest at once.
 */
package ch.srf.sport.result.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.ui.error.ErrorView
import ch.srf.android.ui.list.ListItem
import ch.srf.android.ui.list.ListItemDivider
import ch.srf.sport.R
import ch.srf.sport.model.Contest
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.navigation.navigateToContest
import ch.srf.sport.onContestClickedTrackingEvent
import ch.srf.sport.result.SecondLevelItem
import ch.srf.sport.result.favorite.AccordionState
import ch.srf.sport.result.favorite.rememberAccordionState
import ch.srf.sport.tracking.CollectTracking
import ch.srf.sport.tracking.SportContentId
import ch.srf.sport.tracking.navLevel1
import ch.srf.sport.ui.Subtitle
import kotlinx.coroutines.launch
import net.datafaker.Faker
import ch.srf.sport.result.SecondLevelItem.Group
import ch.srf.sport.result.SecondLevelItem.Selectable
import ch.srf.sport.result.GroupItem.Navigable
import ch.srf.sport.result.GroupItem.Selectable as GroupSelectable

@Composable
fun ResultsAllView(
    isFavoriteScreen: Boolean,
    lazyListState: LazyListState,
    viewModel: ResultsAllViewModel = hiltViewModel(),
) {
    val navController = LocalNavController.current
    val trackingService = LocalTrackingService.current
    val scope = rememberCoroutineScope()
    // The state is a delegated property, so reading uiState subscribes this composable and
    // recomposes it when the view model emits.
    val uiState by viewModel.uiStateAll.collectAsStateWithLifecycle()

    // When this list is shown inside the favorites screen, no tracking is registered here.
    if (!isFavoriteScreen) {
        CollectTracking(
            id = SportContentId.RESULTS_ALL,
            navLevel1 = navController.currentDestination?.navLevel1,
            navLevel2 = SportContentId.RESULTS_ALL.navLevel2,
            contentCategory2 = SportContentId.RESULTS_ALL.contentCategory2,
            contentCategory3 = SportContentId.RESULTS_ALL.contentCategory3,
            onPageView = remember(scope, trackingService) {
                { pageView: PageView ->
                    scope.launch {
                        // Sending suspends, so it runs in the composition's coroutine scope. The
                        // lambda is remembered per scope and service, so CollectTracking gets the
                        // same instance across recompositions.
                        sendPageViewEvent(trackingService, pageView)
                    }
                }
            },
            onEvent = remember(scope, trackingService) {
                { event: TrackingEvent ->
                    scope.launch {
                        sendTrackingEvent(trackingService, event)
                    }
                }
            },
        )
    }

    // No accordion state is passed, so ResultsAll creates its own through rememberAccordionState.
    ResultsAll(
        uiState,
        lazyListState
    )
}

/**
 * Draws only from its arguments. Accordion state defaults to a remembered one, so callers may
 * supply their own to share or control expansion.
 */
@Composable
fun ResultsAll(
    uiStateAll: ResultsAllUiState,
    lazyListState: LazyListState,
    accordionState: AccordionState = rememberAccordionState(),
) {
    when (uiStateAll) {
        is ResultsAllUiState.Loading -> {
            ResultsAllPlaceholder()
        }

        is ResultsAllUiState.Content -> {
            LazyColumn(
                state = lazyListState,
                contentPadding = if (uiStateAll.favoriteContests.isNotEmpty()) {
                    PaddingValues(vertical = 24.dp)
                } else {
                    PaddingValues(0.dp)
                },
                content = remember(
                    uiStateAll,
                    accordionState
                ) {
                    {
                        // This item is always added, even with no favorites. In that case
                        // FavoriteContestsSection emits nothing, so the item takes no visible
                        // space.
                        item {
                            FavoriteContestsSection(uiStateAll.favoriteContests)
                        }
                        sportNavigation(
                            uiStateAll.sportNavigation,
                            uiStateAll.favoriteContests,
                            accordionState,
                        )
                    }
                }

            )
        }

        is ResultsAllUiState.Error -> {
            ErrorView(
                title = stringResource(R.string.error_no_refresh),
                onReloadClick = {},
            )
        }
    }
}

@Composable
fun SecondLevel(items: List<SecondLevelItem>, favoriteContests: List<Contest>) {
    Column {
        // Top-level entries are either a titled group of children or a single selectable contest.
        // Both kinds end in ContestListItem rows.
        items.forEachIndexed { index, item ->
            when (item) {
                is Group -> {
                    Subtitle(item.title)
                    item.items.forEachIndexed { childIndex, child ->
                        when (child) {
                            is Navigable -> {
                                // navigable entries get no row here
                            }

                            is GroupSelectable -> {
                                ContestListItem(child.contest, favoriteContests)
                            }
                        }
                        // Dividers go only between siblings. For example, a group with three
                        // children gets two dividers and none after the last child.
                        if (childIndex != item.items.lastIndex) {
                            ListItemDivider()
                        }
                    }
                }

                is Selectable -> {
                    ContestListItem(item.contest, favoriteContests)
                }
            }
            // The same between-items rule applies at the top level, so the column never ends with
            // a divider.
            if (index != items.lastIndex) {
                ListItemDivider()
            }
        }
    }
}

@Composable
fun ResultsAllPlaceholder() {
    // A new Faker is made on each composition. The 20 dummy rows take random names from it and
    // have no click action or side content.
    val faker = Faker()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        repeat(20) {
            ListItem(
                onClick = {},
                leadingContent = {},
                trailingContent = {},
            ) {
                Text(faker.backToTheFuture().character())
            }
            ListItemDivider()
        }
    }
}

/**
 * These are thin suspend forwarders to TrackingService. They let the lambdas above launch sends
 * without touching the service API directly.
 */
private suspend inline fun sendTrackingEvent(
    trackingService: TrackingService,
    event: TrackingEvent,
) = trackingService.sendEvent(event)

private suspend inline fun sendPageViewEvent(
    trackingService: TrackingService,
    pageView: PageView
) = trackingService.sendPageView(pageView)

/**
 * Builds the click event from the contest key and its sport key. The selected flag records whether
 * the contest was a favorite at the time of the tap, and every event is tagged with RESULTS_ALL.
 */
private suspend inline fun sendContestClickedEvent(
    trackingService: TrackingService,
    contest: Contest,
    isFavorite: Boolean
) {
    val trackingEvent = contest.key.onContestClickedTrackingEvent(
        sportKey = contest.sport.key,
        selected = isFavorite,
        trackingId = SportContentId.RESULTS_ALL
    )
    sendTrackingEvent(
        trackingService,
        trackingEvent
    )
}

@Composable
fun ContestListItem(
    contest: Contest,
    favoriteContests: List<Contest>
) {
    val navController = LocalNavController.current
    val analytics = LocalTrackingService.current
    val coroutineScope = rememberCoroutineScope()
    ListItem(
        onClick = remember(navController, contest, favoriteContests, coroutineScope, analytics) {
            {
                // Membership is checked at click time with Contest equality against the favorites
                // list captured when the lambda was remembered.
                val isFavorite = contest in favoriteContests
                // Navigation below does not wait for this launched send to finish.
                coroutineScope.launch {
                    sendContestClickedEvent(analytics, contest, isFavorite)
                }
                navController.navigateToContest(contest)
            }
        },
        leadingContent = {},
        trailingContent = {},
    ) {
        Text(contest.title.value)
    }
}

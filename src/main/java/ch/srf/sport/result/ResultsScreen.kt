/*
 * Builds the results tab from a header row, a tab row and a horizontal pager that share one
 * PagerState, so tapping a tab and swiping stay in step. The first three pages each show one day
 * around the clock's current date, and the last shows all results. ResultsViewModel feeds three
 * flows: the suggestion state goes to the banner and to each day page, while the sheet's
 * visibility and content drive EditFavoritesSheet, which is drawn after the column. The star, the
 * banner's call to action and the sheet's dismissal all go through setShowEditFavoritesSheet.
 */
package ch.srf.sport.result

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.network.SrfEnvironment
import ch.srf.sport.R
import ch.srf.sport.result.all.ResultsAllView
import ch.srf.sport.result.daily.ResultsDailyView
import ch.srf.sport.result.favorite.EditFavoritesSheet
import ch.srf.sport.result.favorite.ResultsEditFavoritesUiState
import ch.srf.sport.result.favorite.suggestion.FavoritesSuggestionBanner
import ch.srf.sport.tracking.SportContentId
import java.time.Clock
import java.time.LocalDate
import kotlinx.coroutines.launch

/**
 * The results tab: yesterday, today and tomorrow, then all sports and contests. Today is shown
 * first. The star opens the sheet in which favourite contests are chosen and sorted.
 */
@Composable
fun ResultsScreen(
    environment: SrfEnvironment,
    clock: Clock,
    viewModel: ResultsViewModel = hiltViewModel(),
) {
    // The date is read from the passed clock on every recomposition; for a day D, the three day
    // pages are D−1, D and D+1.
    val today = LocalDate.now(clock)
    val days = listOf(today.minusDays(1), today, today.plusDays(1))
    // Four titles give four pages; index 3 has no date and is the all-sports page.
    val titles = listOf(stringResource(R.string.yesterday), stringResource(R.string.today), stringResource(R.string.tomorrow), stringResource(R.string.all_sports))
    // Only the three day pages have a tracking id, matched to days by index.
    val contentIds = listOf(SportContentId.RESULTS_YESTERDAY, SportContentId.RESULTS_TODAY, SportContentId.RESULTS_TOMORROW)
    // Page 1, today, is shown first; the page count lambda reads titles.size, which is 4.
    val pagerState = rememberPagerState(initialPage = 1) { titles.size }
    val scope = rememberCoroutineScope()
    // Each flow is collected only while the lifecycle is at least started, and each new value
    // recomposes the screen.
    val favoritesSuggestion by viewModel.favoritesSuggestionUiState.collectAsStateWithLifecycle()
    val showEditFavorites by viewModel.showEditFavoritesSheet.collectAsStateWithLifecycle()
    val editFavoritesUiState by viewModel.uiStateEditFavorites.collectAsStateWithLifecycle()

    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.bottom_nav_results), style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
            IconButton(onClick = { viewModel.setShowEditFavoritesSheet(true) }) {
                Icon(painter = painterResource(R.drawable.star_pen_24), contentDescription = stringResource(R.string.cd_button_edit_favorites))
            }
        }
        // The selected tab follows the pager's current page, so a swipe moves the indicator too.
        TabRow(selectedTabIndex = pagerState.currentPage) {
            // A tap on a tab animates the pager in a coroutine from the remembered scope, because
            // animateScrollToPage suspends.
            titles.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(title) },
                )
            }
        }
        // The suggestion's call to action opens the sheet in which favourites are chosen.
        FavoritesSuggestionBanner(
            favoritesSuggestion = favoritesSuggestion,
            onCtaClick = { viewModel.onCtaClicked(); viewModel.setShowEditFavoritesSheet(true) },
            onClose = viewModel::onBannerClosed,
        )
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            if (page < days.size) {
                // skipTracking is true for any page that is composed but not current, such as a
                // neighbour half shown during a swipe, so only the settled page reports its
                // content id.
                ResultsDailyView(
                    date = days[page],
                    contentId = contentIds[page],
                    skipTracking = pagerState.currentPage != page,
                    favoritesSuggestion = favoritesSuggestion,
                    listState = rememberLazyListState(),
                )
            } else {
                // The all-sports page is the non-favourite variant of ResultsAllView, with its own
                // remembered list state.
                ResultsAllView(isFavoriteScreen = false, lazyListState = rememberLazyListState())
            }
        }
    }

    // The sheet's position-based callbacks are resolved against this list; any state other than
    // Content leaves it empty.
    val favorites = (editFavoritesUiState as? ResultsEditFavoritesUiState.Content)?.favorites.orEmpty()
    EditFavoritesSheet(
        visible = showEditFavorites,
        sortFavoritesUiState = editFavoritesUiState,
        onSportSwapped = { from, to ->
            if (from in favorites.indices && to in favorites.indices) {
                // Positions are checked against the current list first, so a move from 0 to 2 in a
                // list of two does nothing; otherwise the view model gets the sport keys at both
                // positions, not the indices.
                viewModel.onSportSwapped(favorites[from].sport.key, favorites[to].sport.key)
            }
        },
        onFavoriteToggled = { item -> viewModel.onFavoriteContestClicked(item.contest) },
        onSelectAllClicked = viewModel::onSelectAllClicked,
        onDismiss = { viewModel.setShowEditFavoritesSheet(false) },
    )
}

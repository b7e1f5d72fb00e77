/*
 * Builds the TV programme screen from a heading, a TabRow and a HorizontalPager that share one
 * PagerState. The pager's current page decides which tab is selected, and tapping a tab animates
 * the pager to that index, so tabs and pages stay in step. Titles and contentIds are indexed by
 * page alongside Day.entries, so all three must have the same length and order.
 */
package ch.srf.sport.more.epg

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.srf.sport.R
import ch.srf.sport.epg.Day
import ch.srf.sport.epg.EpgDailyView
import ch.srf.sport.tracking.SportContentId
import kotlinx.coroutines.launch

/**
 * The TV programme: yesterday, today and tomorrow as tabs over a pager, today first. Only the
 * page on screen sends its page view.
 */
@Composable
fun EpgScreen() {
    val titles = listOf(stringResource(R.string.yesterday), stringResource(R.string.today), stringResource(R.string.tomorrow))
    // Index-aligned with titles and Day.entries: page 0 uses EPG_YESTERDAY and page 2 uses
    // EPG_TOMORROW.
    val contentIds = listOf(SportContentId.EPG_YESTERDAY, SportContentId.EPG_TODAY, SportContentId.EPG_TOMORROW)
    // The page count comes from Day.entries. initialPage 1 opens on index 1, the page under the
    // today title.
    val pagerState = rememberPagerState(initialPage = 1) { Day.entries.size }
    val scope = rememberCoroutineScope()

    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = stringResource(R.string.more_tv_program_settings_item),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        )
        TabRow(selectedTabIndex = pagerState.currentPage) {
            titles.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(title) },
                )
            }
        }
        // beyondViewportPageCount = 1 keeps the neighbouring pages composed, so while today is
        // shown the pages for both other days are built too.
        HorizontalPager(state = pagerState, beyondViewportPageCount = 1) { page ->
            EpgDailyView(
                day = Day.entries[page],
                id = contentIds[page],
                // A page beside the one on screen is composed too; it sends no page view.
                isFavorite = pagerState.currentPage != page,
                listState = rememberLazyListState(),
            )
        }
    }
}

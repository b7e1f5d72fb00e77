/*
 * Draws a scrollable tab row bound to a PagerState that the caller also gives to its pager. Tab
 * indices must therefore match the pager's page indices.
 */
package ch.srf.sport.player.event

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import ch.srf.sport.config.model.SportTemplatePage
import kotlinx.coroutines.launch

/** One tab per live-view page of the event; the pager's page is the selected tab, a tap scrolls to its page. */
@Composable
fun EventPlayerTabs(pagerState: PagerState, tabs: List<SportTemplatePage>) {
    val coroutineScope = rememberCoroutineScope()
    // divider is an empty lambda, so no line is drawn under the row. edgePadding insets the row's
    // content by 16 dp at both ends.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        edgePadding = 16.dp,
        divider = {},
    ) {
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                text = { Text(tab.title) },
            )
        }
    }
}

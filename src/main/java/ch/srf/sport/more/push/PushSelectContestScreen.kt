/*
 * Shows a push-settings screen for picking a contest, or for searching across contests and
 * competitors. PushSelectContestScreen collects uiState and searchString from the view model and
 * passes them to the stateless PushContestSelection. That composable draws a search field followed
 * by either the full contest list or the mixed search results. Text typed into the field goes back
 * through setSearchString, so what is listed follows the view model's flows. Tapping a row
 * navigates onward, and the listener registered at the end pops back to Route.PushScreen.
 */
package ch.srf.sport.more.push

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.ui.list.ListItem
import ch.srf.android.ui.list.ListItemDivider
import ch.srf.sport.AsyncData
import ch.srf.sport.R
import ch.srf.sport.ui.ClubLogo
import ch.srf.sport.navigation.BottomBarReselectNavigationListener
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.navigation.Route

/**
 * Draws one row with the club logo, the name and a caret, then a divider, which also follows the
 * last row.
 */
@Composable
fun ContestListItem(
    item: PushContestItem,
    searchString: String? = null,
    onClick: () -> Unit
) {
    // A null searchString becomes an empty highlight, so the unfiltered list shows names without
    // any highlighting.
    ListItem(
        onClick = onClick,
        leadingContent = { ClubLogo(item.iconUrl) },
        trailingContent = { Icon(painterResource(R.drawable.caret_outline_24), contentDescription = null) },
        content = { HighlightedText(text = item.name, highlight = searchString ?: "") },
    )
    ListItemDivider()
}

@Composable
fun PushSelectContestScreen(viewModel: PushSelectContestViewModel = hiltViewModel()) {
    // Collection is tied to the lifecycle, so it pauses while the screen is not at least started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val searchString by viewModel.searchString.collectAsStateWithLifecycle()
    PushContestSelection(
        uiState = uiState,
        sportKey = viewModel.sportKey.value,
        searchString = searchString,
        onSearchStringChange = viewModel::setSearchString,
        modifier = Modifier,
    )
    val navController = LocalNavController.current
    // Keying remember on navController keeps one callback instance across recompositions. With
    // inclusive = false, PushScreen itself stays on the back stack.
    BottomBarReselectNavigationListener(remember(navController) {
        { _, _ ->
            navController.popBackStack(route = Route.PushScreen, inclusive = false)
        }
    })
}

@Composable
fun PushContestSelection(
    uiState: AsyncData<PushSelectContestUiState>,
    sportKey: String,
    searchString: String,
    onSearchStringChange: (String) -> Unit,
    modifier: Modifier
) {
    val navController = LocalNavController.current
    LazyColumn(modifier = modifier) {
        item {
            OutlinedTextField(
                value = searchString,
                onValueChange = onSearchStringChange,
                label = { Text(stringResource(R.string.push_settings_search)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
        }
        // Until the data is Ready, only the search field is emitted, so loading and error states
        // show no rows.
        if (uiState !is AsyncData.Ready) return@LazyColumn
        val state = uiState.data as PushSelectContestUiState
        // Only an empty query shows the full contest list. Any other text, even a single space,
        // switches to searchResults.
        if (searchString.isEmpty()) {
            items(state.pushContests) { pushContest ->
                ContestListItem(item = pushContest) {
                    // The contest's key value and name go into the route for the competitor
                    // picker.
                    navController.navigate(Route.PushSelectCompetitorScreen(pushContest.key.value, pushContest.name))
                }
            }
        } else {
            // Search results can contain both contests and competitors
            items(state.searchResults.items) { item ->
                when (item) {
                    is PushSportItem.Contest -> ContestListItem(
                        item = item.pushContest,
                        searchString = searchString
                    ) {
                        navController.navigate(
                            Route.PushSelectCompetitorScreen(item.pushContest.key.value, item.pushContest.name)
                        )
                    }

                    is PushSportItem.Competitor -> CompetitorListItem(
                        competitor = item.pushCompetitor,
                        subtitle = searchString
                    ) {
                        // A competitor skips the competitor picker and opens game updates
                        // directly, using its own sportKey and key.
                        navController.navigate(
                            Route.PushGameUpdatesScreen(item.pushCompetitor.sportKey.value, item.pushCompetitor.key)
                        )
                    }
                }
            }
        }
    }
}

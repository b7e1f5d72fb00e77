/*
 * Shows the list of sports a user can pick for push notifications. The screen collects the view
 * model's async state and passes it to `PushSportSelection`. That function renders either an error
 * row or one row per sport, and each row navigates to contest selection with the sport's key. A
 * bottom-bar reselect while this screen is shown pops it off the back stack.
 */
package ch.srf.sport.more.push

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.ui.list.ListItem
import ch.srf.android.ui.list.ListItemDivider
import ch.srf.sport.AsyncData
import ch.srf.sport.R
import ch.srf.sport.icon
import ch.srf.sport.model.SportKey
import ch.srf.sport.more.push.swisstxt.PushSport
import ch.srf.sport.navigation.BottomBarReselectNavigationListener
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.navigation.Route
import ch.srf.sport.theme.LocalSportColors
import ch.srf.android.ui.error.ErrorView
import ch.srf.sport.theme.SportScaffold

@Composable
fun PushSelectSportScreen(model: PushSelectSportViewModel = hiltViewModel()) {
    // Collected with lifecycle awareness, so each new `uiState` emission recomposes the screen.
    val sportsResult by model.uiState.collectAsStateWithLifecycle()

    SportScaffold(
        title = {
            Text(stringResource(R.string.push_select_sport_title))
        },
        content = { contentPadding ->
            PushSportSelection(sportsResult, Modifier.padding(contentPadding))
        }
    )

    val navController = LocalNavController.current
    // Both callback arguments are ignored; any reselect event simply pops this screen.
    BottomBarReselectNavigationListener { _, _ ->
        navController.popBackStack()
    }
}

@Composable
fun PushSportSelection(sportsResult: AsyncData<List<PushSport>>, modifier: Modifier) {
    val navController = LocalNavController.current

    LazyColumn(modifier = modifier) {

        // Only the `Error` state adds a row here; loading or any other state adds nothing, so the
        // list stays empty until data is ready.
        when (sportsResult) {
            is AsyncData.Error -> item {
                // The throwable's message can be null, and the row is fixed at 100dp high.
                ErrorView(stringResource(R.string.error_title), sportsResult.throwable.message, null, {}, Modifier.height(100.dp))
            }
            else -> Unit
        }

        // Rows come only from `Ready` data; every other state yields an empty list, so an error
        // shows just the error row.
        items((sportsResult as? AsyncData.Ready)?.data as? List<PushSport> ?: emptyList()) { pushSport ->
            ListItem(
                onClick = {
                    navController.navigate(Route.PushSelectContestScreen(pushSport.key))
                },
                leadingContent = {
                    Icon(
                        painterResource(SportKey(pushSport.key).icon),
                        null,
                        tint = LocalSportColors.current.iconDefault
                    )
                },
                trailingContent = {
                    Icon(painterResource(R.drawable.ic_chevron_right), null)
                },
                content = {
                    Text(pushSport.name)
                }
            )
            // A divider follows every sport row, including the last.
            ListItemDivider()
        }
    }
}

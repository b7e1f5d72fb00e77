/*
 * Lists the favourite contests in a column, each row showing the contest title with a caret. A tap
 * starts click tracking in a coroutine and navigates to the contest at once, so navigation does
 * not wait for tracking. The navigation controller and the tracking service come from composition
 * locals.
 */
package ch.srf.sport.result.favorite

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.painterResource
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.ui.list.ListItem
import ch.srf.android.ui.list.ListItemDivider
import ch.srf.sport.model.Contest
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.navigation.navigateToContest
import ch.srf.sport.theme.LocalSportColors
import kotlinx.coroutines.launch

/**
 * The favourite contests at the top of all results: a tap sends the click event and opens the
 * contest. Dividers go between the rows only.
 */
@Composable
fun FavoriteContestsList(favoriteContests: List<Contest>) {
    val navController = LocalNavController.current
    val trackingService = LocalTrackingService.current
    val scope = rememberCoroutineScope()
    Column {
        // The tracking object is built from the tapped contest and the whole list, then invoked in
        // the remembered scope.
        favoriteContests.forEachIndexed { index, contest ->
            ListItem(
                onClick = {
                    scope.launch { FavoriteContestClickTracking(trackingService, contest, favoriteContests)() }
                    navController.navigateToContest(contest)
                },
                leadingContent = {},
                trailingContent = {
                    Icon(
                        painter = painterResource(ch.srf.android.icons.R.drawable.icon_caret_tiny_outline_24),
                        contentDescription = null,
                        tint = LocalSportColors.current.iconDefault
                    )
                },
            ) {
                Text(contest.title.value)
            }
            // Every row but the last is followed by a divider: three contests give two dividers,
            // one contest gives none, and an empty list draws nothing.
            if (index != favoriteContests.lastIndex) {
                ListItemDivider()
            }
        }
    }
}

/*
 * Builds the favorites heading area of the results list. FavoriteContestsSection draws nothing for
 * an empty list. Otherwise it shows an expandable favorites list under a large title, then
 * spacing, an all-sports title and more spacing before the sport rows follow. FavoritesTitle picks
 * between an add label and an edit label depending on whether favorites exist.
 */
package ch.srf.sport.result.all

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.srf.android.ui.expandable.Expandable
import ch.srf.android.ui.expandable.mutableTransitionStateSaver
import ch.srf.sport.R
import ch.srf.sport.model.Contest
import ch.srf.sport.result.favorite.FavoriteContestsList
import ch.srf.sport.ui.LargeTitle
import ch.srf.sport.ui.TitleLarge

@Composable
fun FavoriteContestsSection(favoriteContests: List<Contest>) {
    if (favoriteContests.isNotEmpty()) {
        // The transition state is saved with the expandable library's saver, so its value survives
        // configuration changes and process recreation. It starts as true.
        val transitionState = rememberSaveable(saver = mutableTransitionStateSaver()) {
            MutableTransitionState(true)
        }
        Expandable(
            iconHeader = {
                LargeTitle(
                    Modifier.padding(horizontal = 18.dp),
                    stringResource(R.string.favorites),
                )
            },
            state = transitionState,
        ) {
            FavoriteContestsList(favoriteContests)
        }
        // The 40 dp gap separates the favorites block from the all-sports title. The 12 dp gap
        // below that title leads into the first sport row.
        Spacer(Modifier.height(40.dp))
        LargeTitle(
            Modifier.padding(horizontal = 18.dp),
            stringResource(R.string.all_sports),
        )
        Spacer(Modifier.height(12.dp))
    }
}

@Composable
fun FavoritesTitle(favoriteContests: List<Contest>) {
    // An empty list gets the add-favorites string. Any non-empty list gets the edit-favorites
    // string.
    if (favoriteContests.isEmpty()) {
        TitleLarge(
            title = stringResource(R.string.cd_button_add_favorites),
        )
    } else {
        TitleLarge(
            title = stringResource(R.string.cd_button_edit_favorites),
        )
    }
}

/*
 * Toggles one contest in the user's favorites and sends a matching tracking event. It reads a
 * single snapshot of the stored favorites and looks for an entry equal to a FavoriteContest built
 * from the contest's sport key and contest key. If one is found the contest is removed, otherwise
 * it is added. The event goes out only after the add or remove call returns. The event name says
 * which branch ran, and its value joins sport key and contest key with a colon.
 */
package ch.srf.sport.result

import androidx.lifecycle.viewModelScope
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.sport.model.Contest
import ch.srf.sport.preferences.SportUserPreferencesRepository
import ch.srf.sport.result.favorite.FavoriteContest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

fun ResultsViewModel.onFavoriteContestClicked(contest: Contest) {
    viewModelScope.launch {
        // first() takes the current stored list once, so later changes to favorites do not restart
        // this check.
        val favoriteContests = (userPreferencesRepository as SportUserPreferencesRepository)
            .favoriteContests
            .first()

        // Removes the contest if it is already a favorite, otherwise adds it
        if (favoriteContests.any { favoriteContest ->
                favoriteContest == FavoriteContest(
                    sportKey = contest.sport.key,
                    contestKey = contest.key
                )
            }) {
            removeContestFromFavorites(contests = listOf(contest))

            trackingService.sendEvent(
                TrackingEvent.Mapp(
                    MappEventData(
                        event_source = "Resultate-Favoriten",
                        event_name = "favorite_deleted",
                        event_value = "${contest.sport.key}:${contest.key}",
                        event_type = "click",
                    )
                )
            )
        } else {
            addContestToFavorites(contests = listOf(contest))

            trackingService.sendEvent(
                TrackingEvent.Mapp(
                    MappEventData(
                        event_source = "Resultate-Favoriten",
                        event_name = "favorite_added",
                        event_value = "${contest.sport.key}:${contest.key}",
                        event_type = "click",
                    )
                )
            )
        }
    }
}

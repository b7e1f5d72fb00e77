/*
 * Toggles all contests of one sport as favorites. It compares the contest keys favorited for that
 * sport with the keys of every contest the sport has. If the two sets are equal, all contests are
 * removed; otherwise all are added. For example, favorites {a, b} against contests {a, b, c} are
 * not equal, so a, b and c are added.
 */
package ch.srf.sport.result

import androidx.lifecycle.viewModelScope
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.sport.model.Sport
import ch.srf.sport.preferences.SportUserPreferencesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

fun ResultsViewModel.onSelectAllClicked(sport: Sport) {
    viewModelScope.launch {
        val favoriteContests = (userPreferencesRepository as SportUserPreferencesRepository)
            .favoriteContests
            .first()
            .filter { favoriteContest -> favoriteContest.sportKey == sport.key }

        // A failed load or a sport that is not listed gives an empty list, and that empty list is
        // then passed to add or remove.
        val allContests = try {
            getSportsWithContests()
                .firstOrNull { sportWithContests -> sportWithContests.sport == sport }
                ?.contests
                ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }

        val allSelected = favoriteContests
            .map { favoriteContest -> favoriteContest.contestKey }.toSet() ==
                allContests.map { contest -> contest.key }.toSet()

        if (allSelected.not()) {
            addContestToFavorites(allContests)
        } else {
            removeContestFromFavorites(allContests)
        }

        trackingService.sendEvent(
            TrackingEvent.Mapp(
                MappEventData(
                    event_source = "Resultate-Favoriten",
                    event_name = when {
                        // The event name comes from allSelected as it was before the change: true
                        // means the contests were just removed.
                        allSelected -> "favorite_all_deleted"
                        else -> "favorite_all_added"
                    },
                    event_value = sport.key.value,
                    event_type = "click",
                )
            )
        )
    }
}

/*
 * Sends a tracking event when a contest is clicked. The event carries the sport key, whether the
 * contest is among the given favourites, and the fixed all-results content id. An instance is
 * built with this data, then invoked as a suspend call.
 */
package ch.srf.sport.result.favorite

import ch.srf.android.tracking.service.TrackingService
import ch.srf.sport.model.Contest
import ch.srf.sport.onContestClickedTrackingEvent
import ch.srf.sport.tracking.SportContentId

class FavoriteContestClickTracking(
    private val trackingService: TrackingService,
    private val contest: Contest,
    private val favoriteContests: List<Contest>
) {
    suspend operator fun invoke() {
        trackingService.sendEvent(
            contest.key.onContestClickedTrackingEvent(
                contest.sport.key,
                favoriteContests.contains(contest),
                SportContentId.RESULTS_ALL,
            )
        )
    }
}

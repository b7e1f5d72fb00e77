package ch.srf.sport.navigation

import androidx.navigation.NavController
import ch.srf.sport.event.model.Event
import ch.srf.sport.model.Contest
import ch.srf.sport.model.ContestKey
import ch.srf.sport.model.SportKey
import ch.srf.sport.tracking.SportContentId

/** Opens the contest's results page (the results tab's SwissTxt web page). */
fun NavController.navigateToContest(contest: Contest) =
    navigate(Route.SportContestScreen(contest.sport.key.value, contest.key.value))

/** Opens the contest's results page from a list that [contentId] names. */
@Suppress("UNUSED_PARAMETER")
fun NavController.navigateToContest(contestKey: ContestKey, sportKey: SportKey, contentId: SportContentId) =
    navigate(Route.SportContestScreen(sportKey.value, contestKey.value))

/** Opens the event in the event player (its live centre). */
@Suppress("UNUSED_PARAMETER")
fun NavController.navigateToContest(event: Event, contentId: SportContentId, referringBannerKey: String?, autoplayNext: Boolean) =
    navigate(Route.EventPlayer(eventId = event.id, sportKey = event.sport.key.value))

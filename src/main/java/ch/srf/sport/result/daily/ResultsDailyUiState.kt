/*
 * Models the daily results screen as loading, as content or as an error message; content carries
 * all and favorite sports with contests, event data and refreshing and mock flags.
 */
package ch.srf.sport.result.daily

import ch.srf.sport.model.SportWithContests

sealed interface ResultsDailyUiState {

    data object Loading : ResultsDailyUiState

    data class Content(
        val sportWithContestsList: List<SportWithContests>,
        val favoriteSportWithContestsList: List<SportWithContests>,
        val hasFavorites: Boolean,
        val dailyEventData: DailyEventData,
        val isRefreshing: Boolean,
        val isMockData: Boolean,
    ) : ResultsDailyUiState

    data class Error(val errorMsg: String) : ResultsDailyUiState
}

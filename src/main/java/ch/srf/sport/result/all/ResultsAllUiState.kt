/*
 * Describes the all-results screen as one of three states: loaded content, loading, or an error
 * that carries no data.
 */
package ch.srf.sport.result.all

import ch.srf.sport.model.Contest
import ch.srf.sport.result.TopLevelItem

sealed interface ResultsAllUiState {
    data class Content(
        val sportNavigation: List<TopLevelItem>,
        val favoriteContests: List<Contest>,
    ) : ResultsAllUiState
    data object Loading : ResultsAllUiState
    class Error : ResultsAllUiState {
        /**
         * Every Error instance equals every other one, so repeated errors count as one unchanged
         * state.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Error
        override fun hashCode(): Int = -638597026
        override fun toString(): String = "Error(errorMsg=No internet connection)"
    }
}

package ch.srf.sport.result.favorite

import ch.srf.sport.model.Contest
import ch.srf.sport.model.Sport
import ch.srf.sport.model.SportWithContests

/**
 * Edit favorites screen state: Loading until data arrives, then Content.
 */
sealed interface ResultsEditFavoritesUiState {

    data object Loading : ResultsEditFavoritesUiState

    data class Content(
        val sportNavigation: List<Sport>,
        val items: List<SelectableTopLevelItem>,
        val favorites: List<SportWithContests>
    ) : ResultsEditFavoritesUiState
}

/**
 * A contest in the favourites sheet with whether it is a favourite now.
 */
data class ResultsEditFavoritesUiFavoriteItem(
    val contest: Contest,
    val isFavorite: Boolean,
)

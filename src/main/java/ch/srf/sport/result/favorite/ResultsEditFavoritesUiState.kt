package ch.srf.sport.result.favorite

import ch.srf.sport.result.TopLevelItem

/**
 * Edit favorites screen state: Loading until data arrives, then Content.
 */
internal sealed interface ResultsEditFavoritesUiState {

    data object Loading : ResultsEditFavoritesUiState

    data class Content(
        val sportNavigation: List<TopLevelItem>,
        val favoriteSports: ArrayList<SelectableTopLevelItem>,
        val favoriteSportWithContestsList: List<SelectableSportWithSelectableContests>
    ) : ResultsEditFavoritesUiState
}

/*
 * Holds the state for the results favorites screen: whether the edit-favorites sheet is shown, the
 * favorites suggestion banner, and the edit-favorites content built from the sport navigation and
 * the user's favorite sports with contests. The edit state combines a one-shot navigation load
 * with the favorites flow and passes both to produceEditFavoritesUiState. That function can insert
 * an extra Super League teams entry when a feature toggle is on, and marks whether each sport is
 * fully selected. User actions are extension functions in sibling files that reach the
 * dependencies exposed here as public properties.
 */
package ch.srf.sport.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.featureflags.FeatureToggleManager
import ch.srf.android.tracking.service.TrackingService
import ch.srf.sport.ContestKeys
import ch.srf.sport.GetSportsWithContests
import ch.srf.sport.SportKeys
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.model.SportWithContests
import ch.srf.sport.preferences.UserPreferencesRepository
import ch.srf.sport.result.favorite.AddContestToFavorites
import ch.srf.sport.result.favorite.GetFavoriteSportsWithContests
import ch.srf.sport.result.favorite.RemoveContestFromFavorites
import ch.srf.sport.result.favorite.ReorderSportInFavorites
import ch.srf.sport.result.favorite.ResultsEditFavoritesUiState
import ch.srf.sport.result.favorite.SelectableTopLevelItem
import ch.srf.sport.result.favorite.suggestion.DismissFavoritesSuggestion
import ch.srf.sport.result.favorite.suggestion.FavoritesSuggestion
import ch.srf.sport.result.favorite.suggestion.IsLastFavoritesSuggestionDismissal
import ch.srf.sport.result.favorite.suggestion.ShowFavoritesSuggestion
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

/**
 * The dependencies kept as public vals are the ones the extension handlers call; the others are
 * only used while building the flows below.
 */
@HiltViewModel
class ResultsViewModel @Inject constructor(
    getFavoriteSportsWithContests: GetFavoriteSportsWithContests,
    getSportNavigation: GetSportNavigation,
    val getSportsWithContests: GetSportsWithContests,
    val addContestToFavorites: AddContestToFavorites,
    val removeContestFromFavorites: RemoveContestFromFavorites,
    val reorderSportInFavorites: ReorderSportInFavorites,
    val userPreferencesRepository: UserPreferencesRepository,
    val trackingService: TrackingService,
    showFavoritesSuggestion: ShowFavoritesSuggestion,
    isLastFavoritesSuggestionDismissal: IsLastFavoritesSuggestionDismissal,
    val dismissFavoritesSuggestion: DismissFavoritesSuggestion,
    private val configClient: ConfigClient,
    featureToggleManager: FeatureToggleManager,
) : ViewModel() {
    /**
     * Starts hidden, and only setShowEditFavoritesSheet changes it.
     */
    private val _showEditFavoritesSheet: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val showEditFavoritesSheet: StateFlow<Boolean> = _showEditFavoritesSheet

    fun setShowEditFavoritesSheet(show: Boolean) {
        _showEditFavoritesSheet.value = show
    }

    /**
     * Null toggle values are dropped, so the last non-null value is kept. Eager sharing starts
     * collecting at construction, and the value reads false until the first non-null value
     * arrives.
     */
    private val _isFavoriteViewsActive =
        featureToggleManager.getFeatureToggleValueBoolean("favoriteViewsActive")
            .mapNotNull { it }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * isLastFavoritesSuggestionDismissal is called again on every true emission. The state starts
     * as Hidden, and sharing stops 2 ms after the last subscriber leaves.
     */
    val favoritesSuggestionUiState: StateFlow<FavoritesSuggestion> =
        showFavoritesSuggestion()
            .map { showSuggestion ->
                if (showSuggestion) {
                    FavoritesSuggestion.Visible(isLastSuggestion = isLastFavoritesSuggestionDismissal())
                } else {
                    FavoritesSuggestion.Hidden
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), FavoritesSuggestion.Hidden)

    /**
     * combine emits nothing until both sources have emitted, so subscribers see Loading until
     * then. The navigation loads once, and each later favorites emission reuses it.
     */
    val uiStateEditFavorites =
        combine(
            flow {
                // Falls back to an empty navigation when loading fails
                try {
                    emit(getSportNavigation())
                } catch (e: Exception) {
                    // This keeps combine able to emit Content, with no navigation items, instead
                    // of letting the exception end the flow.
                    emit(emptyList())
                }
            },
            getFavoriteSportsWithContests(),
            ::produceEditFavoritesUiState
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), ResultsEditFavoritesUiState.Loading)

    /**
     * Reads the toggle's current value whenever a new combination is produced; only football items
     * containing the Super League contest are changed.
     */
    private fun produceEditFavoritesUiState(
        topLevelItems: List<TopLevelItem>,
        sportsWithContests: List<SportWithContests>,
    ): ResultsEditFavoritesUiState.Content {
        val recreatedTopLevelItems = topLevelItems.map { topLevelItem ->
            // When the favorite views feature toggle is active and the top level item is football
            // containing the Super League contest, a navigable Super League teams item is inserted
            // before the Super League contest in each group.
            if (_isFavoriteViewsActive.value && topLevelItem.sport.key == SportKeys.Football) {
                val contests = topLevelItem.items.getContests()
                if (contests.isNotEmpty() && contests.any { it.key == ContestKeys.SuperLeague }) {
                    // Second-level items other than groups, such as single contests, are kept
                    // as they are.
                    val groups = topLevelItem.items
                        .map { group ->
                            if (group !is SecondLevelItem.Group) return@map group
                            // Changes go into a new list, and the group is replaced through copy.
                            val groupItems = group.items.toMutableList()
                            // Only a Selectable entry whose contest is Super League and whose
                            // sport is football matches; the result is -1 when there is none.
                            val superLeagueIndex = groupItems
                                .indexOfFirst { groupItem -> groupItem is GroupItem.Selectable && groupItem.contest.key == ContestKeys.SuperLeague && groupItem.contest.sport.key == SportKeys.Football }
                            if (superLeagueIndex != -1) {
                                // Inserting at the found index puts the teams entry right before
                                // the contest; for example [A, SuperLeague, B] with index 1
                                // becomes [A, Teams, SuperLeague, B].
                                groupItems.add(
                                    index = superLeagueIndex,
                                    element = GroupItem.Navigable(
                                        parentSportKey = SportKeys.Football,
                                        contestKey = ContestKeys.SuperLeague,
                                        title = "Super League Teams",
                                        imageUrl = URL("https://${configClient.swissTxtCdnHost}/images/competition/${SportKeys.Football}/${ContestKeys.SuperLeague}.png"),
                                    ),
                                )
                                group.copy(items = groupItems)
                            } else {
                                group
                            }
                        }
                    topLevelItem.copy(items = groups)
                } else {
                    topLevelItem
                }
            } else {
                topLevelItem
            }
        }
        // allSelected is true only when the favorite entry for the same sport contains every
        // contest of the item. With no such entry it is false. An item with no contests counts as
        // fully selected once its sport is among the favorites.
        return ResultsEditFavoritesUiState.Content(
            sportNavigation = sportsWithContests.map { sportWithContest -> sportWithContest.sport },
            items = recreatedTopLevelItems.map { topLevelItem ->
                SelectableTopLevelItem(
                    topLevelItem = topLevelItem,
                    allSelected = sportsWithContests
                        .firstOrNull { sportWithContest -> topLevelItem.sport == sportWithContest.sport }
                        ?.contests?.containsAll(topLevelItem.items.getContests())
                        ?: false,
                )
            },
            favorites = sportsWithContests,
        )
    }
}

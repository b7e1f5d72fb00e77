/*
 * Reorders a favorite sport from one key's position to another's in viewModelScope.
 */
package ch.srf.sport.result

import androidx.lifecycle.viewModelScope
import ch.srf.sport.model.SportKey
import kotlinx.coroutines.launch

fun ResultsViewModel.onSportSwapped(from: SportKey, to: SportKey) {
    viewModelScope.launch {
        reorderSportInFavorites(from, to)
    }
}

/*
 * Launches token synchronization in viewModelScope, which cancels it when the view model is
 * cleared.
 */
package ch.srf.sport.columnpager

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ColumnPagerViewModel.refreshTokens() {
    viewModelScope.launch {
        synchronizeAccessTokens()
    }
}

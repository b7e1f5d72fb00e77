/*
 * Livestream screen states: Loading still carries an event list, Result holds the loaded events,
 * and Error holds the failure.
 */
package ch.srf.sport.livestream

import ch.srf.sport.model.Teaser

sealed interface LivestreamsUiState {
    data class Loading(val livestreamEvents: List<Teaser.Livestream>) : LivestreamsUiState
    data class Result(val livestreamEvents: List<Teaser.Livestream>) : LivestreamsUiState
    data class Error(val error: Throwable) : LivestreamsUiState
}

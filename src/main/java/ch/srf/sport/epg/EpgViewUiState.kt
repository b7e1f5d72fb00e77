/*
 * Screen states for the EPG list; Loading carries earlier events so refreshing needn't clear
 * content.
 */
package ch.srf.sport.epg

import ch.srf.sport.model.Teaser

internal sealed interface EpgViewUiState {
    data class Loading(val epgEvents: List<Teaser.Epg>) : EpgViewUiState
    data class Result(val epgEvents: List<Teaser.Epg>) : EpgViewUiState
    data class Error(val error: Throwable) : EpgViewUiState
}

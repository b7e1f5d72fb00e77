/*
 * Handles closing the favorites suggestion banner: it dismisses the suggestion and then sends a
 * "reject" click event. Both run in viewModelScope, so they end when the ViewModel is cleared.
 */
package ch.srf.sport.result

import androidx.lifecycle.viewModelScope
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.TrackingEvent
import kotlinx.coroutines.launch

fun ResultsViewModel.onBannerClosed() {
    viewModelScope.launch {
        dismissFavoritesSuggestion()

        trackingService.sendEvent(
            TrackingEvent.Mapp(
                MappEventData(
                    event_source = "favorite",
                    event_name = "reject",
                    event_type = "click"
                )
            )
        )
    }
}

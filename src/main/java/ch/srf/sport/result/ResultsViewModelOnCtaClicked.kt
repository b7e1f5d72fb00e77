/*
 * Sends only an "accept" click event for the favorites suggestion call to action, and does not
 * change the suggestion state itself.
 */
package ch.srf.sport.result

import androidx.lifecycle.viewModelScope
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.TrackingEvent
import kotlinx.coroutines.launch

fun ResultsViewModel.onCtaClicked() {
    viewModelScope.launch {
        trackingService.sendEvent(
            TrackingEvent.Mapp(
                MappEventData(
                    event_source = "favorite",
                    event_name = "accept",
                    event_type = "click"
                )
            )
        )
    }
}

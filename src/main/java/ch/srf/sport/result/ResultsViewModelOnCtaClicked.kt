package ch.srf.sport.result

import androidx.lifecycle.viewModelScope
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.TrackingEvent
import kotlinx.coroutines.launch

/**
 * Only tracks the accept; any navigation from the call to action happens elsewhere.
 */
fun ResultsViewModel.onCtaClicked() {
    viewModelScope.launch {
        trackingService.sendEvent(
            TrackingEvent.Mapp(
                MappEventData(
                    mappTitleLevel1 = "favorite",
                    level2 = "accept",
                    pageViewVariant = "click"
                )
            )
        )
    }
}

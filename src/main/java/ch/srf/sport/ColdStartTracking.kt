/*
 * Reports an app start the first time and an app resume on later calls, keyed on a flag stored on
 * the SportApplication instance.
 */
package ch.srf.sport

import android.app.Application
import ch.srf.android.tracking.service.NavigationEvent

internal suspend fun MainActivity.trackColdStart(application: Application) {
    // The application must be a SportApplication, or the cast throws.
    if (!(application as SportApplication).isColdStartTracked) {
        viewModel.trackingService.sendNavigationEvent(NavigationEvent.AppStart)
        // The flag is set only after the start event is sent.
        application.isColdStartTracked = true
    } else {
        viewModel.trackingService.sendNavigationEvent(NavigationEvent.AppResume)
    }
}

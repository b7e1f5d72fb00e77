/*
 * Reports a back navigation event to the tracking service held by the activity's view model.
 */
package ch.srf.sport

import ch.srf.android.tracking.service.NavigationEvent

suspend fun MainActivity.`mainActivityOnBackPressed`() {
    viewModel.trackingService.sendNavigationEvent(NavigationEvent.Back)
}

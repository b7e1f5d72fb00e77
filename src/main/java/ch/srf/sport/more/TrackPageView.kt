/*
 * Sends a native page view through the service's sendPageView and waits for that call.
 */
package ch.srf.sport.more

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingService

suspend fun TrackingService.trackImpl(pageView: PageView.Native) {
    this@trackImpl.sendPageView(pageView)
}

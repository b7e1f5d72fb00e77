/*
 * Forwards a page view to the tracking service, suspending until its send returns.
 */
package ch.srf.sport.livestream

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingService

suspend fun sendLivestreamPageView(trackingService: TrackingService, pageView: PageView) = trackingService.sendPageView(pageView)

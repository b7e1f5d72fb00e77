/*
 * Suspending sends for page views, navigation events and other tracking events, plus flows
 * exposing errors and debug output.
 */
package ch.srf.android.tracking.service

import ch.srf.android.tracking.pageview.PageView
import kotlinx.coroutines.flow.Flow

interface TrackingService {

    suspend fun sendPageView(pageView: PageView)

    suspend fun sendNavigationEvent(navigationEvent: NavigationEvent)

    suspend fun sendEvent(event: TrackingEvent)

    val error: Flow<TrackingError>

    val debug: Flow<Any>

}

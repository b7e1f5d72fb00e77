/*
 * Forwards one sport screen's tracking inputs to the shared page-view and keep-alive collectors,
 * tagging page views with the sport app type, with page views sent to onPageView and keep-alive
 * events to onEvent.
 */
package ch.srf.sport.tracking

import androidx.compose.runtime.Composable

import ch.srf.android.tracking.keepalive.CollectKeepAlive
import ch.srf.android.tracking.metadata.AppType
import ch.srf.android.tracking.pageview.CollectPageViews
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent

@Composable
fun CollectTracking(
    id: SportContentId,
    navLevel1: SportNavLevel1?,
    navLevel2: String? = null,
    contentCategory2: String? = null,
    contentCategory3: String? = null,
    onPageView: (PageView) -> Unit,
    onEvent: (TrackingEvent) -> Unit,
) {
    // Arguments are positional, so their order must match the parameter order of CollectPageViews.
    CollectPageViews(AppType.SPORT.value, contentCategory2, contentCategory3, id, navLevel1, navLevel2, onPageView)
    CollectKeepAlive(id, onEvent)
}

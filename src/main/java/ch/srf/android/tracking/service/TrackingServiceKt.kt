/*
 * Pairs each page view with the navigation that preceded it. Navigation elements are buffered
 * until a page view arrives; then the highest-priority buffered event is emitted alongside it and
 * the buffer is cleared, so a navigation counts toward one page view only.
 */
@file:JvmName("TrackingServiceKt")

package ch.srf.android.tracking.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun Flow<PageImpression>.foldToResult(): Flow<PageImpressionResult> {
    val navigationElements = mutableListOf<PageImpression.NavigationElement>()
    return flow {
        collect { impression ->
            when (impression) {
                is PageImpression.NavigationElement -> {
                    navigationElements.add(impression)
                }
                is PageImpression.PageViewElement -> {
                    val pageView = impression.pageView
                    // for a [PageView] we take the [NavigationEvent] with the greatest priority
                    val navigationEvent = navigationElements
                        .maxByOrNull { it.event.priority }
                        ?.event
                    // With buffered priorities 1 and 3, the priority-3 event is attached; with
                    // none buffered, the event is null.
                    emit(PageImpressionResult(pageView, navigationEvent))
                    navigationElements.clear()
                }
            }
        }
    }
}

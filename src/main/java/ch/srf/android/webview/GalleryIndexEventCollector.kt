/*
 * Every GalleryPosition emitted into this collector becomes one SetImageGalleryIndex event for the
 * wrapped collector.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.toSetImageGalleryIndexEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps Flow<GalleryPosition> into Flow<OutgoingEvent.SetImageGalleryIndex>.
 */
class GalleryIndexEventCollector(
    private val collector: FlowCollector<OutgoingEvent.SetImageGalleryIndex>,
) : FlowCollector<GalleryPosition> {
    override suspend fun emit(value: GalleryPosition) {
        // Suspends until the downstream collector has handled the event.
        collector.emit(value.toSetImageGalleryIndexEvent())
    }
}

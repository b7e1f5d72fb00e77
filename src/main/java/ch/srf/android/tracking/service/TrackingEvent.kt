package ch.srf.android.tracking.service

import ch.srf.android.tracking.mapp.MappMetaData
import ch.srf.android.tracking.pageview.ContentId
import kotlin.time.Duration

/**
 * Marker interface for a tracking event that can be tracked.
 */
sealed interface TrackingEvent {

    /**
     * @property contentId The content id of the PageView under which this event should be tracked.
     */
    data class NativeKeepAlive(val contentId: ContentId, val elapsedTime: Duration) : TrackingEvent

    /**
     * @property pageUrlLike The pageUrlLike of the current AppView content page.
     * @property metaData The [MappMetaData] from the currently opened page.
     */
    data class WebKeepAlive(val elapsedTime: Duration, val pageUrlLike: String, val metaData: MappMetaData) : TrackingEvent

    /**
     * Sends an UDP event.
     * @property pageUrlLike The pageUrlLike of the current AppView content page.
     * @property metaData The [MappMetaData] from the currently opened page.
     */
    data class Udp(val data: UdpEventData, val pageUrlLike: String, val metaData: MappMetaData) : TrackingEvent

    /**
     * Mapp metadata is optional here, unlike the web and UDP events.
     */
    data class Mapp(val data: MappEventData, val metaData: MappMetaData? = null) : TrackingEvent {

        object Name {
            /**
             * Event name sent when the user reaches the bottom of a page.
             */
            const val REACH_BOTTOM = "reach_bottom"
        }

    }

    /**
     * Sends an arbitrary page.
     */
    data class ArbitraryPageReached(val contentId: ContentId, val currentPageIndex: Int) : TrackingEvent
}

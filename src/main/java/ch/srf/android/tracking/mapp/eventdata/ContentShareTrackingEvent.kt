/*
 * Models share actions from several screens: each subclass picks only the event source, while the
 * base class builds a Mapp event named "share" of type "click", with the content id as its value.
 */
package ch.srf.android.tracking.mapp.eventdata

import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.TrackingEvent

sealed class ContentShareTrackingEvent(source: String, contentId: String?) {
    val trackingEvent = TrackingEvent.Mapp(
        MappEventData(event_source = source, event_name = "share", event_value = contentId, event_type = "click")
    )

    data class Article(val contentId: String? = null): ContentShareTrackingEvent(source = "Article", contentId = contentId)
    data class Audio(val contentId: String? = null): ContentShareTrackingEvent(source = "Audioplayer", contentId = contentId)
    data class LocalForecast(val contentId: String? = null): ContentShareTrackingEvent(source = "Local Forecast", contentId = contentId)
    /**
     * Uses the same "Video Overlay" source as CommonTrackingEvent.Pip, so only the event name
     * tells the two apart.
     */
    data class Video(val contentId: String? = null): ContentShareTrackingEvent(source = "Video Overlay", contentId = contentId)
    data class WeatherReport(val contentId: String? = null): ContentShareTrackingEvent(source = "Weather Report", contentId = contentId)
}

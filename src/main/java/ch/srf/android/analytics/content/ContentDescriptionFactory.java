/*
 * Turns supported analytics events into ContentDescription values by an instanceof dispatch to one
 * overload per event kind. Article events take ID, type and title from their model's JSON. Media
 * view events take them from the MediaInfo model, and app page views from the event's own target,
 * type and title.
 */
package ch.srf.android.analytics.content;

import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.analytics.event.app.AppPageViewEvent;
import ch.srf.android.analytics.event.cms.ArticleEvent;
import ch.srf.android.core.util.JsonAccessor;
import ch.srf.android.media.analytics.MediaViewEvent;
import ch.srf.android.media.entity.MediaInfo;

public class ContentDescriptionFactory {
    /**
     * Create a {@link ContentDescription} from an {@link AnalyticsEvent}
     *
     * @param event the event
     * @return the content description
     */
    public ContentDescription createContentDescription(AnalyticsEvent<?> event) {
        // The checks run in this order. A plain AppPageEvent that is not a page view, or any other
        // type, falls through to the exception, and a null event fails at getClass.
        if (event instanceof ArticleEvent)
            return toContentDescription((ArticleEvent) event);
        if (event instanceof MediaViewEvent)
            return toContentDescription((MediaViewEvent) event);
        if (event instanceof AppPageViewEvent)
            return toContentDescription(event);

        throw new IllegalArgumentException("Unsupported analytics event type: " + event.getClass().getName());
    }

    protected ContentDescription toContentDescription(AnalyticsEvent<?> event) {
        return new ContentDescriptionImpl(event.getTarget(), event.getType(), event.getTitle());
    }

    protected ContentDescription toContentDescription(ArticleEvent event) {
        JsonAccessor json = new JsonAccessor(event.getModel().getJson());
        return new ContentDescriptionImpl(
                json.getAsString("webtrekk/content_id"),
                json.getAsString("webtrekk/content_page_type"),
                json.getAsString("webtrekk/content_title_pretty"));
    }

    protected ContentDescription toContentDescription(MediaViewEvent event) {
        MediaInfo media = event.getModel();
        return new ContentDescriptionImpl(media.getUrn(), media.getMediaType(), media.getTitle());
    }
}

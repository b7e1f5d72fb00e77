/*
 * Carries an analytics event together with a measurement type and the content description that
 * shortcuts turn into measurements.
 */
package ch.srf.android.shortcut.event;

import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.analytics.content.ContentDescription;
import ch.srf.android.analytics.content.ContentDescriptionFactory;
import ch.srf.android.shortcut.entity.Measurement;

public class MeasureEvent {
    private AnalyticsEvent<?> source;
    private Measurement.Type type;

    private ContentDescriptionFactory factory;
    private ContentDescription contentDescription;

    /**
     * The description is built here, at construction time, so any slow factory work (such as a
     * network fetch) happens in the constructor, and the result may be null.
     */
    public MeasureEvent(AnalyticsEvent<?> source, Measurement.Type type, ContentDescriptionFactory factory) {
        this.source = source;
        this.type = type;
        this.factory = factory;
        contentDescription = factory.createContentDescription(source);
    }

    /**
     * Leaves source null, so consumers that inspect getSource see no originating event.
     */
    public MeasureEvent(Measurement.Type type, ContentDescription contentDescription) {
        this.type = type;
        this.contentDescription = contentDescription;
    }

    public AnalyticsEvent<?> getSource() {
        return source;
    }

    public Measurement.Type getType() {
        return type;
    }

    public ContentDescription getContentDescription() {
        return contentDescription;
    }
}

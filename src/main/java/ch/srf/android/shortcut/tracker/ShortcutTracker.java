/*
 * Analytics tracker that feeds the shortcut measurer; events that are neither hidden nor page
 * views are ignored.
 */
package ch.srf.android.shortcut.tracker;

import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.analytics.content.ContentDescriptionFactory;
import ch.srf.android.analytics.tracker.Tracker;
import ch.srf.android.shortcut.ShortcutMeasurer;
import ch.srf.android.shortcut.entity.Measurement;
import ch.srf.android.shortcut.event.MeasureEvent;

/**
 * Turns the analytics page views into shortcut measurements: a page view leaves the previous
 * page and enters the new one; a hidden event leaves the current page.
 */
public class ShortcutTracker implements Tracker {

    private final ShortcutMeasurer measurer;
    private final ContentDescriptionFactory factory;

    public ShortcutTracker(ShortcutMeasurer measurer, ContentDescriptionFactory factory) {
        this.measurer = measurer;
        this.factory = factory;
    }

    @Override
    public void sendEvent(final AnalyticsEvent<?> event) {
        if (event.isHidden()) {
            // Hidden events only close the open visit and record no new one.
            measurer.measureOnLeave();
        } else if (event.isPageView()) {
            // Leaving first closes the previous page's visit before the new page's enter row is
            // measured, so visits do not overlap.
            measurer.measureOnLeave();
            // The enter measurement is built from the event through the content description
            // factory.
            measurer.measure(new MeasureEvent(event, Measurement.Type.ENTER, factory), ".measurements-default");
        }
    }
}

/*
 * Hidden analytics event for a share action; onPrepare labels it as a Share Button click, using
 * the given event name and the model as the value.
 */
package ch.srf.android.analytics.event;

import ch.srf.android.analytics.AnalyticsContext;
import ch.srf.android.analytics.AnalyticsEvent;

public class ShareEvent extends AnalyticsEvent<String> {
    private final String eventName;

    public ShareEvent(String target, String eventName) {
        super("Share", target);

        this.eventName = eventName;

        setIsHidden(true);
    }

    @Override
    protected void onPrepare(AnalyticsContext context) {
        setLabel("eventType", "click");
        setLabel("eventGroup", "Share Button");
        setLabel("eventName", eventName);
        setLabel("eventValue", getModel());
    }
}

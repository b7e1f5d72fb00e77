/*
 * Contract through which analytics events are handed to a tracking backend.
 */
package ch.srf.android.analytics.tracker;

import ch.srf.android.analytics.AnalyticsEvent;

public interface Tracker {

	void sendEvent(final AnalyticsEvent<?> event);

}

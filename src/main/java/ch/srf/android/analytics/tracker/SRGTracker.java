/*
 * Routes analytics events to one of two SRGAnalytics delegates. Hidden events go to the forward
 * delegate's trackHidden, and page views marked as back navigation go to the back delegate. All
 * other page views go to the forward delegate. start registers only the forward delegate for
 * application and player events.
 */
package ch.srf.android.analytics.tracker;

import android.app.Application;

import androidx.annotation.NonNull;

import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.ArrayUtils;
import ch.srf.android.core.util.Functions;
import ch.srg.analytics.HiddenEventLabels;
import ch.srg.analytics.SRGAnalytics;

public class SRGTracker implements Tracker {

	@NonNull
	private final SRGAnalytics forwardDelegate;
	@NonNull
	private final SRGAnalytics backDelegate;

	public SRGTracker(@NonNull final SRGAnalytics forwardDelegate, @NonNull final SRGAnalytics backDelegate) {
		this.forwardDelegate = forwardDelegate;
		this.backDelegate = backDelegate;
	}

	@Override
	public void sendEvent(final @NonNull AnalyticsEvent<?> event) {
		if (LogHelper.isEnabled(LogHelper.DEBUG)) {
			LogHelper.log(this, LogHelper.DEBUG, "publish analytics event: {0}", event);
		}

		Functions.uncheckedException(() -> {
			// Hidden events are checked first, so a hidden event goes through trackHidden even if
			// its module labels mark back navigation.
			if (event.isHidden()) {
				final HiddenEventLabels hiddenEventLabels = new HiddenEventLabels(event.getLabel("eventType"),
						event.getLabel("eventValue"), event.getLabel("eventGroup"));

				forwardDelegate.trackHidden(event.getLabel("eventName"), hiddenEventLabels);
			} else if (isBackNavigation(event)) {
				backDelegate.trackPageView(event.getTitle(), event.getRawLabels(), event.getLevels());
			} else {
				forwardDelegate.trackPageView(event.getTitle(), event.getRawLabels(), event.getLevels());
			}
		});
	}

	@NonNull
	public SRGTracker start(@NonNull Application application) {
		Functions.uncheckedException(() -> forwardDelegate.registerApplicationAndPlayerEvents(application), "connect tracker");
		return this;
	}

	/**
	 * True when ArrayUtils.contains finds "Back-Navigation" among the labels module1 to module4;
	 * e.g. module2 set to it sends the page view to backDelegate.
	 */
	private boolean isBackNavigation(@NonNull AnalyticsEvent<?> event) {
		return ArrayUtils.contains(new String[] {
				event.getLabel("module1"),
				event.getLabel("module2"),
				event.getLabel("module3"),
				event.getLabel("module4")
		}, "Back-Navigation");
	}
}

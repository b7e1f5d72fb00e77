/*
 * Sends analytics events to Firebase as screen views and writes key/value breadcrumbs to
 * Crashlytics. sendEvent asks the current ContentDescriptionFactory for a description and lets
 * toScreenArgs pack it into a Bundle. Only a non-null Bundle is logged as SCREEN_VIEW. The static
 * provideContentDescriptionFactory replaces the factory on every FirebaseTracker held by the
 * configured analytics context.
 */
package ch.srf.android.analytics.tracker;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ch.srf.android.Srf;
import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.analytics.content.ContentDescription;
import ch.srf.android.analytics.content.ContentDescriptionFactory;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FirebaseTracker implements Tracker {

	private ContentDescriptionFactory contentDescriptionFactory = new ContentDescriptionFactory();

	/**
	 * Trackers of other types in the analytics context are skipped and keep their state.
	 */
	public static void provideContentDescriptionFactory(final ContentDescriptionFactory factory) {
		Functions.each(Srf.Configuration.getAnalyticsContext().getTrackers(), tracker -> {
			if (tracker instanceof FirebaseTracker) {
				((FirebaseTracker) tracker).setContentDescriptionFactory(factory);
			}
		});
	}

	/**
	 * The custom key keeps at most 100 characters, while the log line carries the full value; e.g.
	 * a 150-character value is cut to its first 100 for the key only.
	 */
	public static void log(final String key, final @NonNull Object value) {
		String stringValue = String.valueOf(value);

		FirebaseCrashlytics.getInstance().setCustomKey(key, truncate(stringValue));
		FirebaseCrashlytics.getInstance().log(key + ": " + stringValue);
	}

	private static String truncate(String value) {
		return value.length() > 100 ? value.substring(0, 100) : value;
	}

	public void setContentDescriptionFactory(ContentDescriptionFactory contentDescriptionFactory) {
		this.contentDescriptionFactory = contentDescriptionFactory;
	}

	@SuppressLint("MissingPermission")
	@Override
	public void sendEvent(final AnalyticsEvent<?> event) {
		Functions.uncheckedException(() -> {
			Bundle screenArgs = toScreenArgs(event);

			if (screenArgs != null) {
				if (LogHelper.isEnabled(LogHelper.DEBUG)) {
					LogHelper.log(this, LogHelper.DEBUG, "Screen changed: {0}", screenArgs);
				}
				FirebaseAnalytics
						.getInstance(Srf.Configuration.getApplication())
						.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, screenArgs);
			}
		});
	}

	private Bundle toScreenArgs(final AnalyticsEvent<?> event) {
		final ContentDescription description = contentDescriptionFactory.createContentDescription(event);

		// A description without a content type yields null, so sendEvent sends nothing for that
		// event.
		if (description.getContentType() != null) {
			final Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, truncate(description.getContentType()));
			// The screen name is content id and title joined by a colon, e.g. "123:News", then cut
			// to 100 characters.
			bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, truncate(description.getContentId() + ":" + description.getTitle()));
			return bundle;
		}
		return null;
	}
}

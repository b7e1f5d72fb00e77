/*
 * Stores the settings that WebViewFragment's analytics delegate exposes: an optional level cap, a
 * custom view event and an enabled flag. It also publishes events, applying the cap to each event
 * before sending it.
 */
package ch.srf.sport.web;

import android.content.Context;

import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.component.fragment.WebViewFragment;

/**
 * Adapter implementation for ch.srf.android.component.fragment.WebViewFragment.AnalyticsDelegate for usage in WebViewFragment
 */
public class AnalyticsDelegateAdapter implements WebViewFragment.AnalyticsDelegate {

    /**
     * -1 means no cap, and publish then leaves the event's own max level untouched.
     */
    private int maxLevel = -1;
    private AnalyticsEvent customViewEvent;
    private boolean isEnabled;

    public AnalyticsDelegateAdapter() {
        this(-1);
    }

    public AnalyticsDelegateAdapter(int maxLevels) {
        this.setMaxLevel(maxLevels);
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    @Override
    public void publish(AnalyticsEvent event, Context context) {
        if (maxLevel != -1) {
            event.setMaxLevel(maxLevel);
        }
        // publish does not check isEnabled, which is only stored and returned.
        event.publish(context);
    }

    @Override
    public void setCustomViewEvent(AnalyticsEvent customViewEvent) {
        this.customViewEvent = customViewEvent;
    }

    @Override
    public AnalyticsEvent getCustomViewEvent() {
        return customViewEvent;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }
}

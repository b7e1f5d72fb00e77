// Stand-in for the maker's older player library (not served), written from its callers: sends a hidden event when a media starts on a Cast device.
package ch.srg.analytics.cast;

import ch.srg.analytics.HiddenEventLabels;
import ch.srg.analytics.SRGAnalytics;
import ch.srg.srgmediaplayer.fragment.utils.SRGChromeCastManager;

public class ChromeCastTracker implements SRGChromeCastManager.Tracker {
    private final SRGAnalytics analytics;

    public ChromeCastTracker(SRGAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onCastStarted(String urn) {
        analytics.trackHidden("chromecast", new HiddenEventLabels("chromecast", urn, "player"));
    }
}

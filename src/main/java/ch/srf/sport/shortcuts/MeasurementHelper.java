/*
 * Records contest visits for the shortcut feature. Result infos and live elements are turned into
 * content descriptions by ContentDescriptionFactory and sent as ENTER events to the
 * ShortcutManager's measurer. measureContestOnLeave reports leaving under the same origin.
 */
package ch.srf.sport.shortcuts;

import android.content.Context;

import ch.srf.android.analytics.content.ContentDescription;
import ch.srf.android.shortcut.ShortcutManager;
import ch.srf.android.shortcut.entity.Measurement;
import ch.srf.android.shortcut.event.MeasureEvent;
import ch.srf.sport.analytics.content.ContentDescriptionFactory;
import ch.srf.sport.model.SportResultInfo;
import ch.srf.sport.model.live.apimodels.SportLiveElement;

public class MeasurementHelper {
    private final ContentDescriptionFactory contentDescriptionFactory = new ContentDescriptionFactory();

    public MeasurementHelper() {
    }

    public void measureContest(Context context, SportResultInfo info) {
        // A null input is ignored and nothing is measured.
        if (info == null) return;
        measureContest(context, contentDescriptionFactory.toContentDescription(info));
    }

    public void measureContest(Context context, SportLiveElement sportLiveElement) {
        if (sportLiveElement == null) return;
        measureContest(context, contentDescriptionFactory.toContentDescription(sportLiveElement));
    }

    public void measureContest(Context context, ContentDescription contentDescription) {
        // ResultContestShortcut turns an event into a measurement only when the description is a
        // ContestContentDescription with a non-empty title, id and sport key.
        MeasureEvent event = new MeasureEvent(Measurement.Type.ENTER, contentDescription);
        // The enter and leave calls use the same origin string, so a change must be made in both
        // places.
        String origin = ".measurements-manual";
        ShortcutManager.getInstance(context).getMeasurer().measure(event, origin);
    }

    public void measureContestOnLeave(Context context) {
        String origin = ".measurements-manual";
        ShortcutManager.getInstance(context).getMeasurer().measureOnLeave(origin);
    }
}

/*
 * Builds the Intent that opens the live-center screen for one event, contest, column and sport
 * key, with a media URN added only if withUrn was called. buildIntent asks getActivityClass for
 * the target, so a subclass can send the same extras to another activity.
 */
package ch.srf.sport.activities.command;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ch.srf.android.core.activity.command.ActivityCommand;
import ch.srf.android.media.util.Urn;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.activities.LiveCenterActivity;

public class OpenLiveCenter extends ActivityCommand {

    private final String column;
    private final String contestId;
    private final String eventId;
    private final String sportKey;
    /**
     * Not final because withUrn sets it after construction; null means no URN extra is written.
     */
    private Urn urn;

    public OpenLiveCenter(String eventId, String contestId, String column, String sportKey) {
        this.eventId = eventId;
        this.contestId = contestId;
        this.column = column;
        this.sportKey = sportKey;
    }

    /**
     * Parses the string into an Urn, and passing null clears any URN set earlier. It returns this
     * so it can be chained after the constructor.
     */
    public OpenLiveCenter withUrn(String urn) {
        this.urn = (urn != null) ? Urn.parse(urn) : null;
        return this;
    }

    /**
     * buildIntent reads this hook, so overriding it changes only the target and keeps every extra.
     */
    protected Class<? extends Activity> getActivityClass() {
        return LiveCenterActivity.class;
    }

    @Override
    protected Intent buildIntent(Context context) {
        Intent intent = new Intent(context, getActivityClass());
        // Computed each time the intent is built, not at construction, so it reflects which
        // activity is current at that moment.
        intent.putExtra("suppressSharedMediaController", suppressSharedMediaController());
        intent.putExtra("eventId", eventId);
        intent.putExtra("cId", contestId);
        intent.putExtra("column", column);
        intent.putExtra("sportKey", sportKey);
        if (urn != null) {
            // Written only when a URN is set, so the receiver sees a missing key rather than a
            // null string.
            intent.putExtra("ch.srf.android.media.URN", urn.toString());
        }
        return intent;
    }

    private boolean suppressSharedMediaController() {
        // Calling equals on the literal makes a null sportKey give false instead of throwing.
        return SrfSportApplication.isCurrent(LiveCenterActivity.class) || "olympia".equals(sportKey);
    }

}

/*
 * Sends the same extras as OpenLiveCenter but opens MultiAngleActivity, because it overrides only
 * getActivityClass.
 */
package ch.srf.sport.activities.command;

import android.app.Activity;

import ch.srf.sport.activities.MultiAngleActivity;

public class OpenMultiAngle extends OpenLiveCenter {

    public OpenMultiAngle(String eventId, String contestId, String column, String sportKey) {
        super(eventId, contestId, column, sportKey);
    }

    @Override
    protected Class<? extends Activity> getActivityClass() {
        return MultiAngleActivity.class;
    }

}

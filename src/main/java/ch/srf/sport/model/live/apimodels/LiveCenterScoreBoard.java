/*
 * Adds an event edits block to the fields inherited from SportLiveElement; the block is filled
 * from JSON and can be replaced through the setter.
 */
package ch.srf.sport.model.live.apimodels;

import com.google.gson.annotations.SerializedName;

public class LiveCenterScoreBoard extends SportLiveElement {

    @SerializedName("eventEdits")
    private EventEdits mEventEdits;

    public EventEdits getEventEdits() {
        return mEventEdits;
    }

    public void setEventEdits (EventEdits eventEdits) {
        mEventEdits = eventEdits;
    }
}

/*
 * Carries the external match id that Gson reads from an event's integration block.
 */
package ch.srf.sport.model.live.apimodels;

import com.google.gson.annotations.SerializedName;

public class Integration {

    @SerializedName("deltatreMatchId")
    private String mDeltatreMatchId;

    public String getDeltatreMatchId() {
        return mDeltatreMatchId;
    }
}

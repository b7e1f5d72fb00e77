/*
 * Maps the exact JSON strings Planned, Live and Finished to enum constants, with case significant.
 */
package ch.srf.sport.model.live.apimodels;

import com.google.gson.annotations.SerializedName;

public enum LiveState {

    @SerializedName("Planned")
    PLANNED,

    @SerializedName("Live")
    LIVE,

    @SerializedName("Finished")
    FINISHED
}

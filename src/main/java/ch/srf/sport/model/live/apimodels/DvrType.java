/*
 * Maps the JSON values none and limiteddvr onto DVR modes; Gson leaves unknown values null.
 */
package ch.srf.sport.model.live.apimodels;

import com.google.gson.annotations.SerializedName;

public enum DvrType {

    @SerializedName("none")
    NONE,

    @SerializedName("limiteddvr")
    LIMITEDDVR
}

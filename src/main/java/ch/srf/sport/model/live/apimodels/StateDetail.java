/*
 * Lists the detailed states Gson can read from the stateDetail value; NONE has no annotation, so
 * it maps to the text NONE and is the default used by SportLiveElement and LiveModel.
 */
package ch.srf.sport.model.live.apimodels;

import com.google.gson.annotations.SerializedName;

public enum StateDetail {

  @SerializedName("AfterOvertime")
  OVERTIME,

  @SerializedName("AfterPenalty")
  PENALTY_SHOOTING,

  @SerializedName("Canceled")
  CANCELED,

  @SerializedName("Interrupted")
  INTERRUPTED,

  @SerializedName("Forfait")
  FORFAIT,

  @SerializedName("Annulled")
  ANNULLED,

  @SerializedName("Delayed")
  DELAYED,

  @SerializedName("Aborted")
  ABORTED,

  NONE
}

/*
 * Maps sport keys to constants in two ways: Gson uses the SerializedName text, and fromString uses
 * the stored key, which equals that text for each annotated constant. UNKNOWN has no annotation
 * and exists for classification inside the app.
 */
package ch.srf.sport.model.live.apimodels;

import com.google.gson.annotations.SerializedName;

public enum SportType {

  @SerializedName("football")
  FOOTBALL("football"),

  @SerializedName("tennis")
  TENNIS("tennis"),

  @SerializedName("hockey")
  HOCKEY("hockey"),

  @SerializedName("ski")
  SKI("ski"),

  @SerializedName("others")
  OTHERS("others"),

  @SerializedName("generic")
  GENERIC("generic"),

  //Only for internal sport classification, therefore no @SerializedName
  UNKNOWN("unknown"),

  @SerializedName("biathlon")
  BIATHLON("biathlon"),

  @SerializedName("cross-country")
  CROSS_COUNTRY("cross-country"),

  @SerializedName("f1")
  FORMULA_1("f1"),

  @SerializedName("volleyball")
  VOLLEYBALL("volleyball"),

  @SerializedName("schwingen")
  SCHWINGEN("schwingen"),

  @SerializedName("rugby")
  RUGBY("rugby");

  private final String mSportKey;

  SportType(String value) {
    this.mSportKey = value;
  }

  /**
   * Compares case-sensitively against each stored key in declaration order and returns null, not
   * UNKNOWN, when nothing matches; a null text also gives null, and "unknown" does return UNKNOWN.
   */
  public static SportType fromString(String text) {
    for (SportType b : SportType.values()) {
      if (b.mSportKey.equals(text)) {
        return b;
      }
    }
    return null;
  }

  /**
   * Each constant passes a non-null literal to the constructor, so the generic fallback is not
   * reached for the declared constants.
   */
  public String getSportKey() {
    return mSportKey != null ? mSportKey : SportType.GENERIC.getSportKey();
  }

}

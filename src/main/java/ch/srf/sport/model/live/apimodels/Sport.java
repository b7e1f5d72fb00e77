/*
 * Describes the sport of a live element as Gson parses it, with accessors that tolerate a missing
 * sport key.
 */
package ch.srf.sport.model.live.apimodels;

import com.google.gson.annotations.SerializedName;

public class Sport {

  @SerializedName("id")
  private String mId;

  @SerializedName("key")
  private SportType mKey;

  @SerializedName("name")
  private String mName;

  public Sport(String id, SportType key, String name) {
    this.mId = id;
    this.mKey = key;
    this.mName = name;
  }

  public String getId() {
    return mId;
  }

  /**
   * Returns UNKNOWN when no key was parsed, so callers never get null from this method.
   */
  public SportType getType() {
    return mKey == null ? SportType.UNKNOWN : mKey;
  }

  public String getName() {
    return mName;
  }

  /**
   * Falls back to the generic key, not the unknown one, so for a null key getType gives UNKNOWN
   * while getKey gives "generic".
   */
  public String getKey() {
    return (mKey != null) ? mKey.getSportKey() : SportType.GENERIC.getSportKey();
  }

  @Override
  public String toString() {
    return "Sport{" +
        "mId='" + mId + '\'' +
        ", mKey='" + mKey + '\'' +
        ", mName=" + mName +
        '}';
  }
}

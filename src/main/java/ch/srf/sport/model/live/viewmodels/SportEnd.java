/*
 * Teaser with no fields whose only content is its SPORT_END teaser type, so writing to and reading
 * from a Parcel does nothing and CREATOR just builds a new instance.
 */
package ch.srf.sport.model.live.viewmodels;

import android.os.Parcel;

import ch.srf.sport.model.cms.Teaser;

public class SportEnd implements LiveTeaser, Teaser {


  @Override
  public LiveTeaserType getLiveTeaserType() {
    return LiveTeaserType.SPORT_END;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "Sport End";
  }

  /**
   * Nothing to write; the Parcel constructor reads nothing to match.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  public SportEnd() {
  }

  protected SportEnd(Parcel in) {
  }

  public static final Creator<SportEnd> CREATOR = new Creator<SportEnd>() {
    @Override
    public SportEnd createFromParcel(Parcel source) {
      return new SportEnd(source);
    }

    @Override
    public SportEnd[] newArray(int size) {
      return new SportEnd[size];
    }
  };


}

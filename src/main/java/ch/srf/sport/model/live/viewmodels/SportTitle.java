/*
 * Teaser holding one title string and reporting the SPORT_START teaser type; its Parcel form is
 * that single string, written by writeToParcel and read back by the Parcel constructor that
 * CREATOR calls.
 */
package ch.srf.sport.model.live.viewmodels;

import android.os.Parcel;

import ch.srf.sport.model.cms.Teaser;

public class SportTitle implements LiveTeaser, Teaser {

  private final String mSportTitle;

  public SportTitle(String sportTitle) {
    mSportTitle = sportTitle;
  }

  public String getSportTitle() {
    return mSportTitle;
  }

  @Override
  public String toString() {
    return "SportTitle{" +
        "mSportTitle='" + mSportTitle + '\'' +
        '}';
  }

  @Override
  public LiveTeaserType getLiveTeaserType() {
    return LiveTeaserType.SPORT_START;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This is the only value in the Parcel, so the Parcel constructor must read exactly one
    // string; a null title comes back as null through writeString and readString.
    dest.writeString(this.mSportTitle);
  }

  protected SportTitle(Parcel in) {
    this.mSportTitle = in.readString();
  }

  public static final Creator<SportTitle> CREATOR = new Creator<SportTitle>() {
    public SportTitle createFromParcel(Parcel source) {
      return new SportTitle(source);
    }

    public SportTitle[] newArray(int size) {
      return new SportTitle[size];
    }
  };
}

/*
 * Teaser holding a label string and an anchor date that can be set after construction, and
 * reporting the TOURNAMENT_LABEL teaser type. Both values are written to a Parcel, label first,
 * and read back in that order.
 */
package ch.srf.sport.model.live.viewmodels;

import android.os.Parcel;

import ch.srf.sport.model.cms.Teaser;

import java.util.Date;

public class TournamentLabel implements LiveTeaser, Teaser {

  private final String mLabel;
  /**
   * Not final and null until setAnchorDate is called; it is written to the Parcel even when null.
   */
  private Date mAnchorDate;

  public TournamentLabel(String label) {
    this.mLabel = label;
  }

  public String getLabel() {
    return mLabel;
  }

  public Date getAnchorDate() {
    return mAnchorDate;
  }

  public void setAnchorDate(Date anchorDate) {
    mAnchorDate = anchorDate;
  }

  @Override
  public String toString() {
    return "TournamentLabel{" +
        "mLabel='" + mLabel + '\'' +
        "mAnchorDate='" + mAnchorDate + '\'' +
        '}';
  }

  @Override
  public LiveTeaserType getLiveTeaserType() {
    return LiveTeaserType.TOURNAMENT_LABEL;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.mLabel);
    // Date goes through Java serialization, so the reader casts the result of readSerializable
    // back to Date; null comes back as null.
    dest.writeSerializable(this.mAnchorDate);
  }

  protected TournamentLabel(Parcel in) {
    this.mLabel = in.readString();
    this.mAnchorDate = (Date) in.readSerializable();
  }

  public static final Creator<TournamentLabel> CREATOR = new Creator<TournamentLabel>() {
    public TournamentLabel createFromParcel(Parcel source) {
      return new TournamentLabel(source);
    }

    public TournamentLabel[] newArray(int size) {
      return new TournamentLabel[size];
    }
  };
}

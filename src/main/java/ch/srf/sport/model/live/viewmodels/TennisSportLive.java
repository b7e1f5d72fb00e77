/*
 * Live model for a tennis match whose two competitors each carry their own set list, on top of the
 * shared fields in LiveModel; it reports the TENNIS teaser type. Its Parcel layout is the
 * LiveModel fields followed by competitor 1 and competitor 2, read back in that order by the
 * Parcel constructor that CREATOR calls.
 */
package ch.srf.sport.model.live.viewmodels;

import android.os.Parcel;

import ch.srf.sport.model.live.apimodels.LiveState;
import ch.srf.sport.model.live.apimodels.StateDetail;

import org.joda.time.DateTime;

public class TennisSportLive extends LiveModel {


  private final TennisCompetitor mTennisCompetitor1;
  private final TennisCompetitor mTennisCompetitor2;

  public TennisSportLive(LiveState liveState,
                         DateTime liveLastModified,
                         TennisCompetitor tennisCompetitor1,
                         TennisCompetitor tennisCompetitor2,
                         StateDetail stateDetail,
                         String eventId,
                         long timestampNanosUtc,
                         String eventName,
                         String subStageText,
                         String assetId,
                         String commentText,
                         boolean showLiveLabel,
                         boolean noUpdateHinttext) {
    // Every value except the two competitors goes to LiveModel unchanged.
    super(liveState, liveLastModified, stateDetail, eventId, timestampNanosUtc, eventName, subStageText,
        assetId, commentText, showLiveLabel, noUpdateHinttext);
    this.mTennisCompetitor1=tennisCompetitor1;
    this.mTennisCompetitor2=tennisCompetitor2;
  }

  @Override
  public LiveTeaserType getLiveTeaserType() {
    return LiveTeaserType.TENNIS;
  }


  public TennisCompetitor getTennisCompetitor1() {
    return mTennisCompetitor1;
  }

  public TennisCompetitor getTennisCompetitor2() {
    return mTennisCompetitor2;
  }

  @Override
  public String toString() {
    return "TennisSportLive{" +
        "mTennisCompetitor1=" + mTennisCompetitor1 +
        ", mTennisCompetitor2=" + mTennisCompetitor2 +
        "} " + super.toString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Competitors are written with their class names, so the reader passes TennisCompetitor's
    // class loader; they get the flag value 0, and the shown TennisCompetitor write code does not
    // act on flags.
    dest.writeParcelable(this.mTennisCompetitor1, 0);
    dest.writeParcelable(this.mTennisCompetitor2, 0);
  }

  protected TennisSportLive(Parcel in) {
    super(in);
    // Read in the order written, competitor 1 before competitor 2; a null competitor comes back as
    // null.
    this.mTennisCompetitor1 = in.readParcelable(TennisCompetitor.class.getClassLoader());
    this.mTennisCompetitor2 = in.readParcelable(TennisCompetitor.class.getClassLoader());
  }

  public static final Creator<TennisSportLive> CREATOR = new Creator<TennisSportLive>() {
    public TennisSportLive createFromParcel(Parcel source) {
      return new TennisSportLive(source);
    }

    public TennisSportLive[] newArray(int size) {
      return new TennisSportLive[size];
    }
  };
}

/*
 * View model for a live teaser of type OTHERS that adds contest info to the LiveModel base fields.
 * It follows the same parcel layout as the other subclasses: base fields first, then its contest
 * info, read back in the same order.
 */
package ch.srf.sport.model.live.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import ch.srf.sport.model.live.apimodels.ContestInfo;
import ch.srf.sport.model.live.apimodels.LiveState;
import ch.srf.sport.model.live.apimodels.StateDetail;

import org.joda.time.DateTime;

public class OthersLive extends LiveModel {

  private final ContestInfo mContestInfo;

  public OthersLive(
      LiveState liveState,
      DateTime startTime,
      StateDetail stateDetail,
      String videoAssetId,
      long liveId,
      String displayTitle,
      ContestInfo contestInfo,
      String sportKey,
      String contestSeasonName,
      boolean isClickable,
      boolean isStreamAvailable) {
    // Passes an empty tournament string, so getTournament returns "" for these teasers rather than
    // null.
    super(liveState, startTime, stateDetail, videoAssetId, liveId, "", sportKey, displayTitle, contestSeasonName, isClickable, isStreamAvailable);
    mContestInfo = contestInfo;
  }

  @Override
  public LiveTeaserType getLiveTeaserType() {
    return LiveTeaserType.OTHERS;
  }

  public ContestInfo getContestInfo() {
    return mContestInfo;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Written with its class name so the read side can find ContestInfo's CREATOR through its
    // class loader; a null contest info is read back as null.
    dest.writeParcelable(this.mContestInfo, flags);
  }

  protected OthersLive(Parcel in) {
    super(in);
    this.mContestInfo = in.readParcelable(ContestInfo.class.getClassLoader());
  }

  public static final Parcelable.Creator<OthersLive> CREATOR = new Parcelable.Creator<OthersLive>() {
    @Override public OthersLive createFromParcel(Parcel source) {
      return new OthersLive(source);
    }

    @Override public OthersLive[] newArray(int size) {
      return new OthersLive[size];
    }
  };
}

/*
 * Holds the data shared by all live teasers and defines the common parcel layout; subclasses call
 * the matching constructor and then append their own fields, both when writing and when reading.
 * The public constructor replaces a null live state with PLANNED and a null state detail with
 * NONE. The source element can be attached afterwards with setSportLiveElement; it is the only
 * mutable field and is not parcelled, so it is null after unparcelling.
 */
package ch.srf.sport.model.live.viewmodels;

import android.os.Parcel;

import ch.srf.sport.model.live.apimodels.LiveState;
import ch.srf.sport.model.live.apimodels.SportLiveElement;
import ch.srf.sport.model.live.apimodels.StateDetail;

import java.util.Optional;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

public abstract class LiveModel implements LiveTeaser {

  protected final LiveState mLiveState;

  protected final DateTime mStartTime;

  protected final StateDetail mStateDetail;

  protected final String mVideoAssetUrl;

  protected final long mLiveId;

  private final String mTournament;

  private final String mSportKey;

  private final boolean mIsClickable;

  private final boolean mIsStreamAvailable;

  private final String mDisplayTitle;

  private final String mContestSeasonName;

  /**
   * Set after construction and left out of writeToParcel, so only the instance it was set on
   * carries it.
   */
  private SportLiveElement sportLiveElement;
  public void setSportLiveElement(SportLiveElement element) {
    sportLiveElement = element;
  }

  public SportLiveElement getSportLiveElement() {
    return sportLiveElement;
  }

  //placeholder start time from SwissTxt; treated as no known start time
  private final static LocalTime SWISS_TEXT_DUMMY_TIME = LocalTime.parse("00:07");

  protected LiveModel(
      LiveState liveState,
      DateTime startTime,
      StateDetail stateDetail,
      String videoAssetId,
      long liveId,
      String tournament,
      String sportKey,
      String displayTitle,
      String contestSeasonName,
      boolean isClickable,
      boolean isStreamAvailable) {
    mTournament = tournament;
    mLiveState = liveState == null ? LiveState.PLANNED : liveState;
    mStartTime = startTime;
    mStateDetail = stateDetail == null ? StateDetail.NONE : stateDetail;
    mVideoAssetUrl = videoAssetId;
    mLiveId = liveId;
    mSportKey = sportKey;
    mIsClickable = isClickable;
    mIsStreamAvailable = isStreamAvailable;
    mDisplayTitle = displayTitle;
    mContestSeasonName = contestSeasonName;
  }

  public LiveState getLiveState() {
    return mLiveState;
  }

  /**
   * Only the time of day in the start time's own zone is compared, whatever the date: 00:07 on any
   * day gives empty and 00:08 gives the value. The start time must not be null, because
   * toLocalTime is called on it.
   */
  public Optional<DateTime> getStartTime() {
    if ( SWISS_TEXT_DUMMY_TIME.equals(mStartTime.toLocalTime())) {
      return Optional.empty();
    }
    return Optional.of(mStartTime);
  }

  public StateDetail getStateDetail() {
    return mStateDetail;
  }

  public String getVideoAssetUrl() {
    return mVideoAssetUrl;
  }

  public long getLiveId() {
    return mLiveId;
  }

  public String getSportKey() {
    return mSportKey;
  }

  public boolean isClickable() {
    return mIsClickable;
  }

  public boolean isStreamAvailable() {
    return mIsStreamAvailable;
  }

  public String getDisplayTitle() {
    return mDisplayTitle;
  }

  public String getContestSeasonName() {
    return mContestSeasonName;
  }

  @Override
  public String toString() {
    return "LiveModel{" +
        "mLiveState=" + mLiveState +
        ", mStartTime=" + mStartTime +
        ", mStateDetail=" + mStateDetail +
        ", mLiveId=" + mLiveId +
        ", mVideoAssetUrl=" + mVideoAssetUrl +
        ", mSportKey=" + mSportKey +
        ", mIsClickable=" + mIsClickable +
        ", mIsStreamAvailable=" + mIsStreamAvailable +
        '}';
  }

  public String getTournament() {
    return mTournament;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Enums are written as their ordinal, with -1 for null, so the writing and reading sides need
    // the same constant order in LiveState and StateDetail.
    dest.writeInt(this.mLiveState == null ? -1 : this.mLiveState.ordinal());
    // Joda-Time's DateTime is Serializable, so it goes through Java serialization here and is cast
    // back on reading.
    dest.writeSerializable(this.mStartTime);
    dest.writeInt(this.mStateDetail == null ? -1 : this.mStateDetail.ordinal());
    dest.writeString(this.mVideoAssetUrl);
    dest.writeLong(this.mLiveId);
    dest.writeString(this.mTournament);
    dest.writeString(this.mSportKey);
    // Each boolean takes one byte, 1 or 0; the reader treats any non-zero byte as true.
    dest.writeByte((byte) (mIsClickable ? 1 : 0));
    dest.writeByte((byte) (mIsStreamAvailable ? 1 : 0));
    dest.writeString(this.mDisplayTitle);
    dest.writeString(this.mContestSeasonName);
  }

  protected LiveModel(Parcel in) {
    int tmpMLiveState = in.readInt();
    // Unlike the public constructor, this one turns -1 into null instead of PLANNED or NONE;
    // writeToParcel only writes -1 when the field was null.
    this.mLiveState = tmpMLiveState == -1 ? null : LiveState.values()[tmpMLiveState];
    this.mStartTime = (DateTime) in.readSerializable();
    int tmpMStateDetail = in.readInt();
    this.mStateDetail = tmpMStateDetail == -1 ? null : StateDetail.values()[tmpMStateDetail];
    this.mVideoAssetUrl = in.readString();
    this.mLiveId = in.readLong();
    this.mTournament = in.readString();
    this.mSportKey = in.readString();
    this.mIsClickable = in.readByte() != 0;
    this.mIsStreamAvailable = in.readByte() != 0;
    this.mDisplayTitle = in.readString();
    this.mContestSeasonName = in.readString();
  }
}

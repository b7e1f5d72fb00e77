/*
 * Team sport live model for the MEGA_EVENT teaser type that adds an event location, a group prefix
 * and an event start time to what TeamSportLive carries. Its data goes up to TeamSportLive with no
 * first-leg value, and it also keeps its own references to both competitors, which its getter
 * overrides return. Writing to a Parcel appends its fields after everything TeamSportLive writes,
 * so the two competitors appear twice in the stream, and the Parcel constructor reads them back in
 * that same order.
 */
package ch.srf.sport.model.live.viewmodels;

import android.os.Parcel;

import ch.srf.sport.model.live.apimodels.LiveState;
import ch.srf.sport.model.live.apimodels.StateDetail;

import org.joda.time.DateTime;

public class TeamSportContest extends TeamSportLive {

  private final TeamSportCompetitor mTeamSportCompetitor1;
  private final TeamSportCompetitor mTeamSportCompetitor2;
  private final String mEventLocation;
  private final String mGroupPefix;
  /**
   * The only non-final field here; within this class it is assigned only by the two constructors.
   */
  private DateTime mEventStart;

  public TeamSportContest(LiveState liveState,
                          DateTime liveLastModified,
                          TeamSportCompetitor teamSportCompetitor1,
                          TeamSportCompetitor teamSportCompetitor2,
                          String groupPrefix,
                          StateDetail stateDetail,
                          String eventId,
                          long nanosSinceEpoch,
                          String title,
                          String subTitle,
                          String eventLocation,
                          DateTime eventStart,
                          String assetId,
                          String commentText,
                          boolean showLiveLabel,
                          boolean noUpdateHinttext,
                          String keyAndSeason
  ) {
    // firstLeg is passed as null, so getFirstLeg on a contest returns null, also after a Parcel
    // round trip because writeString carries null through.
    super(liveState, liveLastModified, teamSportCompetitor1, teamSportCompetitor2, stateDetail,
        eventId, nanosSinceEpoch, title, subTitle, assetId, commentText, showLiveLabel,
        noUpdateHinttext, keyAndSeason, null);
    mTeamSportCompetitor1 = teamSportCompetitor1;
    mTeamSportCompetitor2 = teamSportCompetitor2;
    mEventLocation = eventLocation;
    mGroupPefix = groupPrefix;
    mEventStart = eventStart;
  }


  @Override public LiveTeaserType getLiveTeaserType() {
    return LiveTeaserType.MEGA_EVENT;
  }

  @Override
  public TeamSportCompetitor getTeamSportCompetitor1() {
    return mTeamSportCompetitor1;
  }

  @Override
  public TeamSportCompetitor getTeamSportCompetitor2() {
    return mTeamSportCompetitor2;
  }

  public String getGroupPefix() {
    return mGroupPefix;
  }

  public String getEventLocation() {
    return mEventLocation;
  }

  public DateTime getEventStart() {
    return mEventStart;
  }

  @Override public String toString() {
    return "TeamSportLive{" +
        "mTeamSportCompetitor1=" + mTeamSportCompetitor1 +
        ", mTeamSportCompetitor2=" + mTeamSportCompetitor2 +
        ", mStateDetail=" + mStateDetail +
        ", mGroupPefix=" + mGroupPefix +
        ", mEventStart=" + mEventStart +
        "} " + super.toString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // These repeat the competitors already written by TeamSportLive; the Parcel constructor reads
    // them again at this position to fill this class's own fields.
    dest.writeParcelable(this.mTeamSportCompetitor1, flags);
    dest.writeParcelable(this.mTeamSportCompetitor2, flags);
    dest.writeString(this.mEventLocation);
    dest.writeString(this.mGroupPefix);
    // DateTime goes through Java serialization rather than Parcelable, so reading it needs
    // readSerializable and a cast; a null start is written and read back as null.
    dest.writeSerializable(this.mEventStart);
  }

  protected TeamSportContest(Parcel in) {
    super(in);
    this.mTeamSportCompetitor1 = in.readParcelable(TeamSportCompetitor.class.getClassLoader());
    this.mTeamSportCompetitor2 = in.readParcelable(TeamSportCompetitor.class.getClassLoader());
    this.mEventLocation = in.readString();
    this.mGroupPefix = in.readString();
    this.mEventStart = (DateTime) in.readSerializable();
  }

  public static final Creator<TeamSportContest> CREATOR = new Creator<TeamSportContest>() {
    @Override public TeamSportContest createFromParcel(Parcel source) {
      return new TeamSportContest(source);
    }

    @Override
    public TeamSportContest[] newArray(int size) {
      return new TeamSportContest[size];
    }
  };
}

/*
 * Live model for a match between two team sport competitors, adding both competitors, a first-leg
 * string and a key-and-season string to the shared fields kept by LiveModel, and reporting the
 * TEAM_SPORT teaser type. TeamSportContest builds on it. Its Parcel layout is the LiveModel
 * fields, then competitor 1, competitor 2, keyAndSeason and firstLeg, and the Parcel constructor
 * reads them in exactly that order, so subclasses must write their own fields only after calling
 * this writeToParcel.
 */
package ch.srf.sport.model.live.viewmodels;

import android.os.Parcel;

import ch.srf.sport.model.live.apimodels.LiveState;
import ch.srf.sport.model.live.apimodels.StateDetail;

import org.joda.time.DateTime;

public class TeamSportLive extends LiveModel {

  private final TeamSportCompetitor mTeamSportCompetitor1;
  private final TeamSportCompetitor mTeamSportCompetitor2;
  private final String firstLeg;
  private final String keyAndSeason;

  public TeamSportLive(LiveState liveState,
                       DateTime liveLastModified,
                       TeamSportCompetitor teamSportCompetitor1,
                       TeamSportCompetitor teamSportCompetitor2,
                       StateDetail stateDetail,
                       String eventId,
                       long timestampNanosUtc,
                       String eventName,
                       String subStageText,
                       String assetId,
                       String commentText,
                       boolean showLiveLabel,
                       boolean noUpdateHinttext,
                       String keyAndSeason,
                       String firstLeg) {
    // Only the competitors, firstLeg and keyAndSeason stay in this class; every other argument
    // goes to LiveModel unchanged.
    super(liveState, liveLastModified, stateDetail, eventId, timestampNanosUtc, eventName, subStageText,
        assetId, commentText, showLiveLabel, noUpdateHinttext);
    mTeamSportCompetitor1 = teamSportCompetitor1;
    mTeamSportCompetitor2 = teamSportCompetitor2;
    this.keyAndSeason = keyAndSeason;
    this.firstLeg = firstLeg;
  }

  @Override public LiveTeaserType getLiveTeaserType() {
    return LiveTeaserType.TEAM_SPORT;
  }

  /**
   * TeamSportContest overrides this and the next getter to return its own stored competitors.
   */
  public TeamSportCompetitor getTeamSportCompetitor1() {
    return mTeamSportCompetitor1;
  }

  public TeamSportCompetitor getTeamSportCompetitor2() {
    return mTeamSportCompetitor2;
  }

  public String getFirstLeg() {
    return firstLeg;
  }

  public String getKeyAndSeason() { return keyAndSeason;}

  @Override public String toString() {
    return "TeamSportLive{" +
        "mTeamSportCompetitor1=" + mTeamSportCompetitor1 +
        ", mTeamSportCompetitor2=" + mTeamSportCompetitor2 +
        ", mStateDetail=" + mStateDetail +
        ", firstLeg=" + firstLeg +
        "} " + super.toString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Competitors are written as Parcelables with their class names, which is why the reader
    // passes TeamSportCompetitor's class loader; a null competitor is written and read back as
    // null.
    dest.writeParcelable(this.mTeamSportCompetitor1, flags);
    dest.writeParcelable(this.mTeamSportCompetitor2, flags);
    dest.writeString(this.keyAndSeason);
    dest.writeString(this.firstLeg);
  }

  protected TeamSportLive(Parcel in) {
    super(in);
    this.mTeamSportCompetitor1 = in.readParcelable(TeamSportCompetitor.class.getClassLoader());
    this.mTeamSportCompetitor2 = in.readParcelable(TeamSportCompetitor.class.getClassLoader());
    this.keyAndSeason = in.readString();
    this.firstLeg = in.readString();
  }

  /**
   * Android calls this to rebuild a TeamSportLive; TeamSportContest has its own CREATOR, so its
   * extra fields are read too.
   */
  public static final Creator<TeamSportLive> CREATOR = new Creator<TeamSportLive>() {
    @Override public TeamSportLive createFromParcel(Parcel source) {
      return new TeamSportLive(source);
    }

    @Override
    public TeamSportLive[] newArray(int size) {
      return new TeamSportLive[size];
    }
  };
}

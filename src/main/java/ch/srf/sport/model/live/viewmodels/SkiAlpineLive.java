/*
 * Holds the live data for one alpine skiing event: contest info, the competitor list, the leader,
 * location, category and an image wrapper, on top of the shared live fields kept by LiveModel.
 * Instances are built either directly from these values or rebuilt from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, after the
 * superclass's own fields.
 */
package ch.srf.sport.model.live.viewmodels;

import android.os.Parcel;

import ch.srf.sport.config.util.SwissTxtImageWrapper;
import ch.srf.sport.model.live.apimodels.Competitor;
import ch.srf.sport.model.live.apimodels.ContestInfo;
import ch.srf.sport.model.live.apimodels.Leader;
import ch.srf.sport.model.live.apimodels.LiveState;
import ch.srf.sport.model.live.apimodels.StateDetail;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class SkiAlpineLive extends LiveModel {

  private final List<Competitor> mCompetitors;
  private final ContestInfo mContestInfo;
  private final Leader mLeader;
  private final String mLocation;
  private final String mCategory;
  private final SwissTxtImageWrapper mSwissTxtImageWrapper;

  /**
   * Shared live values go to LiveModel and the rest are kept as passed; the competitor list is
   * stored by reference, so later changes the caller makes to it show through getCompetitors.
   */
  public SkiAlpineLive(LiveState liveState, DateTime lastModified,
                       StateDetail stateDetail, String sportUnitId, long nanosSinceEpoch,
                       String assetId, ContestInfo contestInfo, List<Competitor> competitors,
                       Leader leader,
                       SwissTxtImageWrapper swissTxtImageWrapper, String subTitle, String location,
                       String category, String title, boolean showLiveLable, boolean showUpdateTime) {
    super(liveState, lastModified, stateDetail, sportUnitId, nanosSinceEpoch, title, subTitle, assetId,
        title, showLiveLable, showUpdateTime);
    mContestInfo = contestInfo;
    mLocation = location;
    mCategory = category;
    mCompetitors = competitors;
    mLeader = leader;
    mSwissTxtImageWrapper = swissTxtImageWrapper;
  }

  @Override
  public LiveTeaserType getLiveTeaserType() {
    return LiveTeaserType.SKI_ALPIN;
  }

  public List<Competitor> getCompetitors() {
    return mCompetitors;
  }

  public Leader getLeader() {
    return mLeader;
  }

  public ContestInfo getContestInfo() {
    return mContestInfo;
  }

  public String getLocation() {
    return mLocation;
  }

  public String getCategory() {
    return mCategory;
  }

  public SwissTxtImageWrapper getSwissTxtImageWrapper() {
    return mSwissTxtImageWrapper;

  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Superclass fields go first because the Parcel constructor calls super(in) before reading
    // anything else; the six writes after it must stay in the order the constructor reads them.
    super.writeToParcel(dest, flags);
    dest.writeParcelable(this.mContestInfo, flags);
    // writeList writes each element together with its type, which is why the reader passes
    // Competitor's class loader.
    dest.writeList(this.mCompetitors);
    dest.writeParcelable(this.mLeader, flags);
    dest.writeString(this.mLocation);
    dest.writeString(this.mCategory);
    dest.writeParcelable(this.mSwissTxtImageWrapper, flags);
  }

  protected SkiAlpineLive(Parcel in) {
    super(in);
    this.mContestInfo = in.readParcelable(ContestInfo.class.getClassLoader());
    // readList appends into an existing list, so a fresh ArrayList is created first; after a round
    // trip the list is always an ArrayList, whatever List type was passed in.
    this.mCompetitors = new ArrayList<Competitor>();
    in.readList(this.mCompetitors, Competitor.class.getClassLoader());
    this.mLeader = in.readParcelable(Leader.class.getClassLoader());
    this.mLocation = in.readString();
    this.mCategory = in.readString();
    this.mSwissTxtImageWrapper = in.readParcelable(SwissTxtImageWrapper.class.getClassLoader());
  }

  /**
   * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
   */
  public static final Creator<SkiAlpineLive> CREATOR = new Creator<SkiAlpineLive>() {
    @Override
    public SkiAlpineLive createFromParcel(Parcel source) {
      return new SkiAlpineLive(source);
    }

    @Override
    public SkiAlpineLive[] newArray(int size) {
      return new SkiAlpineLive[size];
    }
  };
}

/*
 * Builds the view model for a Formula 1 live teaser: the shared live data goes to LiveModel, and
 * this class adds the competitor list, the leader, an image wrapper and the raw element type. It
 * reports FORMULA_1 as its teaser type. Parcelling writes the base fields first through
 * super.writeToParcel and then its own four, and the Parcel constructor reads them back in the
 * same order after super(in), so both sides must change together.
 */
package ch.srf.sport.model.live.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import ch.srf.sport.config.util.SwissTxtImageWrapper;
import ch.srf.sport.model.live.apimodels.Competitor;
import ch.srf.sport.model.live.apimodels.Leader;
import ch.srf.sport.model.live.apimodels.LiveState;
import ch.srf.sport.model.live.apimodels.StateDetail;

import java.util.List;

import org.joda.time.DateTime;

public class Formula1Live extends LiveModel {

  private final List<Competitor> mCompetitors;

  private final Leader mLeader;

  private final SwissTxtImageWrapper mSwissTxtImageWrapper;

  private final String mElementType;

  public Formula1Live(
      LiveState liveState,
      DateTime startTime,
      StateDetail stateDetail,
      String videoAssetUrl,
      long liveId,
      String tournament,
      String sportKey,
      String displayTitle,
      String contestSeasonName,
      boolean isClickable,
      boolean isStreamAvailable,
      List<Competitor> competitors,
      Leader leader,
      SwissTxtImageWrapper swissTxtImageWrapper,
      String elementType) {
    // startTime must not be null, since LiveModel.getStartTime calls toLocalTime on it.
    super(liveState, startTime, stateDetail, videoAssetUrl, liveId, tournament, sportKey, displayTitle, contestSeasonName, isClickable, isStreamAvailable);
    mCompetitors = competitors;
    mLeader = leader;
    mSwissTxtImageWrapper = swissTxtImageWrapper;
    mElementType = elementType;
  }

  public List<Competitor> getCompetitors() {
    return mCompetitors;
  }

  public Leader getLeader() {
    return mLeader;
  }

  public SwissTxtImageWrapper getSwissTxtImageWrapper() {
    return mSwissTxtImageWrapper;
  }

  public String getElementType() {
    return mElementType;
  }

  @Override
  public LiveTeaserType getLiveTeaserType() {
    return LiveTeaserType.FORMULA_1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Written as a typed list to match createTypedArrayList with Competitor.CREATOR below; a null
    // list comes back as null.
    dest.writeTypedList(this.mCompetitors);
    // writeParcelable stores the class name with each object, so the reader needs that class's
    // loader to find its CREATOR.
    dest.writeParcelable(this.mLeader, flags);
    dest.writeParcelable(this.mSwissTxtImageWrapper, flags);
    dest.writeString(this.mElementType);
  }

  protected Formula1Live(Parcel in) {
    super(in);
    // These reads come after super(in), which has already consumed the base fields from the
    // parcel.
    this.mCompetitors = in.createTypedArrayList(Competitor.CREATOR);
    this.mLeader = in.readParcelable(Leader.class.getClassLoader());
    this.mSwissTxtImageWrapper = in.readParcelable(SwissTxtImageWrapper.class.getClassLoader());
    this.mElementType = in.readString();
  }

  public static final Parcelable.Creator<Formula1Live> CREATOR =
      new Parcelable.Creator<Formula1Live>() {
        public Formula1Live createFromParcel(Parcel source) {
          return new Formula1Live(source);
        }

        public Formula1Live[] newArray(int size) {
          return new Formula1Live[size];
        }
      };
}

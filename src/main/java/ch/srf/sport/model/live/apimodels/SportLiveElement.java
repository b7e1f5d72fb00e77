/*
 * Models one live sports item from the API: Gson fills the annotated fields from their JSON keys,
 * and two app-side flags, clickable and stream availability, start false. The copy constructor
 * lets callers derive an element and then change its sport, competitors or flags through the
 * setters without altering the source object. Because Gson uses the no-arg constructor, the field
 * initialisers act as defaults for keys the JSON lacks.
 */
package ch.srf.sport.model.live.apimodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SportLiveElement {

  /**
   * Constants for type values; mElementType keeps the raw string from the JSON, so a value outside
   * these constants is stored unchanged.
   */
  public static final String ELEMENT_TYPE_UNKOWN = "Unknown";

  public static final String ELEMENT_TYPE_GAME = "Game";

  public static final String ELEMENT_TYPE_QUALIFICATION = "Qualifying";

  @SerializedName("id")
  private long mElementId;

  @SerializedName("dateTimeInfo")
  private DateTimeInfo mDateTimeInfo;

  @SerializedName("type")
  private String mElementType;

  @SerializedName("displayTitle")
  private String mDisplayTitle;

  @SerializedName("state")
  private LiveState mLiveState;

  @SerializedName("sport")
  private Sport mSport;

  @SerializedName("competitor1")
  private Competitor mCompetitor1;

  @SerializedName("competitor2")
  private Competitor mCompetitor2;

  @SerializedName("competitors")
  private List<Competitor> mCompetitors;

  @SerializedName("leader")
  private Leader mLeader;

  @SerializedName("videoAssetId")
  private String mVideoAssetId;

  @SerializedName("contestInfo")
  private ContestInfo mContestInfo;

  @SerializedName("location")
  private String mLocation;

  @SerializedName("city")
  private String mCity;

  @SerializedName("stadium")
  private String mStadium;

  @SerializedName("referees")
  private String mReferees;

  @SerializedName("refereeCountry")
  private String mRefereeCountry;

  /**
   * Defaults to NONE so an element whose JSON lacks stateDetail still has a detail value.
   */
  @SerializedName("stateDetail")
  private StateDetail mStateDetail = StateDetail.NONE;

  @SerializedName("category")
  private String mCategory;

  /**
   * These two flags have no SerializedName, so Gson can only fill them from a JSON key spelled
   * like the field; otherwise they change only through setClickable and setStreamAvailable.
   */
  private boolean mClickable = false;

  private boolean mStreamAvailable = false;

  @SerializedName("firstLeg")
  private String firstLeg;

  public SportLiveElement() {
    //needed for Gson Deserialization
  }

  /**
   * Copy constructor
   *
   * @param element an element from which to copy field values; must not be null
   */
  public SportLiveElement(SportLiveElement element) {
    // Each field is copied by reference, so nested objects and the competitors list are shared
    // with the source and changes made through one element show in the other.
    mElementId = element.getElementId();
    mDateTimeInfo = element.getDateTimeInfo();
    mElementType = element.getElementType();
    mDisplayTitle = element.getDisplayTitle();
    mLiveState = element.getLiveState();
    mSport = element.getSport();
    mCompetitor1 = element.getCompetitor1();
    mCompetitor2 = element.getCompetitor2();
    mCompetitors = element.getCompetitors();
    mLeader = element.getLeader();
    mVideoAssetId = element.getVideoAssetId();
    mContestInfo = element.getContestInfo();
    mLocation = element.getLocation();
    mCity = element.getCity();
    mStadium = element.getStadium();
    mReferees = element.getReferees();
    mRefereeCountry = element.getRefereeCountry();
    // Takes the source's state detail as it is, so a null there stays null in the copy instead of
    // falling back to NONE.
    mStateDetail = element.getStateDetail();
    mCategory = element.getCategory();
    // The app-side flags are copied as well, so a copy keeps the click and stream state already
    // set on its source.
    mClickable = element.isClickable();
    mStreamAvailable = element.isStreamAvailable();
    firstLeg = element.getFirstLeg();
  }

  public long getElementId() {
    return mElementId;
  }

  public DateTimeInfo getDateTimeInfo() {
    return mDateTimeInfo;
  }

  public String getElementType() {
    return mElementType;
  }

  public String getDisplayTitle() {
    return mDisplayTitle;
  }

  public LiveState getLiveState() {
    return mLiveState;
  }

  public Sport getSport() {
    return mSport;
  }

  /**
   * Replaces the sport only on this object; on a copy the source keeps its own sport.
   */
  public void setSport(Sport sport) {
    mSport = sport;
  }

  public List<Competitor> getCompetitors() {
    return mCompetitors;
  }

  /**
   * Stores the given list itself, so later changes the caller makes to that list show up here.
   */
  public void setCompetitors(List<Competitor> competitors) {
    mCompetitors = competitors;
  }

  public Competitor getCompetitor1() {
    return mCompetitor1;
  }

  public Competitor getCompetitor2() {
    return mCompetitor2;
  }

  public Leader getLeader() {
    return mLeader;
  }

  public String getVideoAssetId() {
    return mVideoAssetId;
  }

  public ContestInfo getContestInfo() {
    return mContestInfo;
  }

  public String getLocation() {
    return mLocation;
  }

  public String getCity() {
    return mCity;
  }

  public String getStadium() {
    return mStadium;
  }

  public String getReferees() {
    return mReferees;
  }

  public String getRefereeCountry() {
    return mRefereeCountry;
  }

  public StateDetail getStateDetail() {
    return mStateDetail;
  }

  public String getCategory() {
    return mCategory;
  }

  public boolean isClickable() {
    return mClickable;
  }

  public void setClickable(boolean clickable) {
    this.mClickable = clickable;
  }

  public boolean isStreamAvailable() {
    return mStreamAvailable;
  }

  public void setStreamAvailable(boolean streamAvailable) {
    mStreamAvailable = streamAvailable;
  }

  public String getFirstLeg() { return firstLeg; }

  /**
   * Lists the fields for logging; the competitors list is not included.
   */
  @Override
  public String toString() {
    return "SportLiveElement{" +
        "mElementId=" + mElementId +
        ", mDateTimeInfo=" + mDateTimeInfo +
        ", mElementType='" + mElementType + '\'' +
        ", mDisplayTitle=" + mDisplayTitle +
        ", mLiveState=" + mLiveState +
        ", mSport=" + mSport +
        ", mCompetitor1=" + mCompetitor1 +
        ", mCompetitor2=" + mCompetitor2 +
        ", mContestInfo=" + mContestInfo +
        ", mLeader=" + mLeader +
        ", mVideoAssetId=" + mVideoAssetId +
        ", mLocation=" + mLocation +
        ", mCategory=" + mCategory +
        ", mCity=" + mCity +
        ", mStadium=" + mStadium +
        ", mReferees=" + mReferees +
        ", mRefereeCountry=" + mRefereeCountry +
        ", mClickable=" + mClickable +
        ", mStreamAvailable=" + mStreamAvailable +
        ", firstLeg= " + firstLeg +
        '}';
  }
}

/*
 * Models one scheduled live stream as a teaser: Gson fills it from JSON keys, and Android parcels
 * copy it between components. Beyond the getters, it works out whether the end time has passed,
 * which playback mode the HLS, DVR and HDN1 fields allow, and whether the entry is a break.
 * writeToParcel and the Parcel constructor walk the same twenty-three values in one fixed order
 * that differs from the field declaration order. Any added field must therefore go into both
 * methods at the same position.
 */
package ch.srf.sport.model.live.apimodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ch.srf.sport.model.cms.Teaser;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public final class LiveStreamEvent implements Teaser {

    @SerializedName("urn")
    private String mUrn;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("startDate")
    private DateTime mStartDate;

    @SerializedName("endDate")
    private DateTime mEndDate;

    /**
     * The JSON key videoSrc is stored as the channel and returned by getChannel.
     */
    @SerializedName("videoSrc")
    private String mChannel;

    /**
     * Kept as a String here, unlike the int in EventEdits.
     */
    @SerializedName("eventItemId")
    private String mEventItemId;

    @SerializedName("id")
    private String mId;

    @SerializedName("user")
    private String mUser;

    @SerializedName("overrides")
    private String mOverrides;

    @SerializedName("category")
    private String mCategory;

    @SerializedName("duration")
    private long mDuration;

    @SerializedName("description")
    private String mDescription;

    /**
     * Boxed so that a missing JSON value stays null; writeValue and readValue carry that null
     * through a parcel.
     */
    @SerializedName("highlightCount")
    private Integer mHighlightCount;

    @SerializedName("vector")
    private DvrType mDvrType;

    @SerializedName(alternate = {"hdN1"}, value = "hdn1")
    private String mHdn1Stream;

    @SerializedName("hls")
    private String mHlsStream;

    @SerializedName("hds")
    private String mHdsStream;

    @SerializedName("actual")
    private boolean mActual;

    @SerializedName("reserve")
    private String mReserve;

    @SerializedName("system")
    private String mSystem;

    @SerializedName("client")
    private String mClient;

    @SerializedName("createdBy")
    private String mCreatedBy;

    @SerializedName("isNew")
    private boolean mIsNew;

    /**
     * A separate type from EventEdits.StreamType despite having the same constants, so values of
     * the two never compare equal.
     */
    private enum StreamType {FULL_DVR, LIMITED_DVR, LIVE_ONLY, UNKNOWN}

    /**
     * Leaves every field at its default: null references, zero duration and false flags.
     */
    public LiveStreamEvent() {

    }

    public String getTitle() {
        return mTitle;
    }

    public DateTime getStartDate() {
        return mStartDate;
    }

    public DateTime getEndDate() {
        return mEndDate;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getEventItemId() {
        return mEventItemId;
    }

    public String getId() {
        return mId;
    }

    public String getUser() {
        return mUser;
    }

    public String getOverrides() {
        return mOverrides;
    }

    public String getCategory() {
        return mCategory;
    }

    /**
     * Example: with the end time one minute in the past this returns true, and exactly at the end
     * time it also returns true, since an equal instant is not before.
     */
    public boolean hasFinished() {
        // Returns true once now is no longer before the end date, and throws if the end date is null.
        return !DateTime.now().isBefore(getEndDate());
    }

    public long getDuration() {
        return mDuration;
    }

    public String getDescription() {
        return mDescription;
    }

    public Integer getHighlightCount() {
        return mHighlightCount;
    }

    public boolean isActual() {
        return mActual;
    }

    public DvrType getDvrType() {
        return mDvrType;
    }

    public String getClient() {
        return mClient;
    }

    public String getReserve() {
        return mReserve;
    }

    public String getHdn1Stream() {
        return mHdn1Stream;
    }

    public String getHlsStream() {
        return mHlsStream;
    }

    public String getHdsStream() {
        return mHdsStream;
    }

    public String getSystem() {
        return mSystem;
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }

    public boolean isNew() {
        return mIsNew;
    }

    public boolean hasLiveStream() {
        // Unlike EventEdits.hasLiveStream, this checks only the derived mode, so a non-empty HLS
        // address with a null DVR mode counts as no live stream.
        return !getStreamType().equals(StreamType.UNKNOWN);
    }

    public StreamType getStreamType () {
        // Same decision as in EventEdits, using TextUtils.isEmpty for the null-or-empty tests: no
        // HLS gives UNKNOWN, LIMITEDDVR gives LIMITED_DVR, NONE gives FULL_DVR with an HDN1
        // address or LIVE_ONLY without one, and a null DVR mode stays UNKNOWN.
        StreamType streamType = StreamType.UNKNOWN;
        if(!TextUtils.isEmpty(mHlsStream)){
            if(mDvrType == DvrType.LIMITEDDVR){
                streamType = StreamType.LIMITED_DVR;
            } else if(mDvrType == DvrType.NONE){
                if(!TextUtils.isEmpty(mHdn1Stream)){
                    streamType = StreamType.FULL_DVR;
                } else {
                    streamType = StreamType.LIVE_ONLY;
                }
            }
        }
        return streamType;
    }

    public boolean isBreakEvent() {
        // Both strings must match exactly, case included; a title of break in any other category
        // is not a break event.
        return "break".equals(mTitle) && "present break".equals(mCategory);
    }

    public String getUrn() {
        return mUrn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUser);
        dest.writeString(this.mTitle);
        dest.writeString(this.mOverrides);
        dest.writeString(this.mCategory);
        dest.writeLong(this.mDuration);
        dest.writeString(this.mDescription);
        // Joda DateTime is Serializable, so the times travel as serialized objects, and a null
        // time is written and read back as null.
        dest.writeSerializable(this.mStartDate);
        dest.writeSerializable(this.mEndDate);
        dest.writeValue(this.mHighlightCount);
        dest.writeByte(this.mActual ? (byte) 1 : (byte) 0);
        // The enum is stored as its ordinal with -1 for null, so reordering the DvrType constants
        // would remap values already parceled.
        dest.writeInt(this.mDvrType == null ? -1 : this.mDvrType.ordinal());
        dest.writeString(this.mChannel);
        dest.writeString(this.mEventItemId);
        dest.writeString(this.mClient);
        dest.writeString(this.mReserve);
        dest.writeString(this.mHdn1Stream);
        dest.writeString(this.mHlsStream);
        dest.writeString(this.mHdsStream);
        dest.writeString(this.mSystem);
        dest.writeString(this.mCreatedBy);
        dest.writeByte(this.mIsNew ? (byte) 1 : (byte) 0);
        dest.writeString(this.mId);
        dest.writeString(this.mUrn);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, user first and URN last; each cast relies on
     * the matching write in that slot.
     */
    protected LiveStreamEvent(Parcel in) {
        this.mUser = in.readString();
        this.mTitle = in.readString();
        this.mOverrides = in.readString();
        this.mCategory = in.readString();
        this.mDuration = in.readLong();
        this.mDescription = in.readString();
        this.mStartDate = (DateTime) in.readSerializable();
        this.mEndDate = (DateTime) in.readSerializable();
        this.mHighlightCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mActual = in.readByte() != 0;
        int tmpMDvrType = in.readInt();
        // Example: a stored 1 becomes DvrType.values()[1], which is LIMITEDDVR, and a stored -1
        // becomes null.
        this.mDvrType = tmpMDvrType == -1 ? null : DvrType.values()[tmpMDvrType];
        this.mChannel = in.readString();
        this.mEventItemId = in.readString();
        this.mClient = in.readString();
        this.mReserve = in.readString();
        this.mHdn1Stream = in.readString();
        this.mHlsStream = in.readString();
        this.mHdsStream = in.readString();
        this.mSystem = in.readString();
        this.mCreatedBy = in.readString();
        this.mIsNew = in.readByte() != 0;
        this.mId = in.readString();
        this.mUrn = in.readString();
    }

    public static final Parcelable.Creator<LiveStreamEvent> CREATOR = new Parcelable.Creator<LiveStreamEvent>() {
        @Override
        public LiveStreamEvent createFromParcel(Parcel source) {
            return new LiveStreamEvent(source);
        }

        @Override
        public LiveStreamEvent[] newArray(int size) {
            return new LiveStreamEvent[size];
        }
    };
}

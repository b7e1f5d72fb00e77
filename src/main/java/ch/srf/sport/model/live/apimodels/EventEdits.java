/*
 * Models an edited live event from the JSON API: title, start and end times, stream addresses, DVR
 * mode, flags and an optional integration block. Gson fills each field through its serialized
 * name, and hdn1 is also accepted as hdN1. getStreamType derives a playback mode from the HLS
 * address, the DVR mode and the HDN1 address, and hasLiveStream builds on that result.
 * LiveCenterScoreBoard holds one of these objects.
 */
package ch.srf.sport.model.live.apimodels;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class EventEdits {

    /**
     * Playback modes derived by getStreamType; UNKNOWN covers a missing HLS address or a missing
     * DVR mode.
     */
    public enum StreamType {FULL_DVR, LIMITED_DVR, LIVE_ONLY, UNKNOWN};

    @SerializedName("title")
    private String mTitle;

    @SerializedName("startDate")
    private DateTime mStartDate;

    @SerializedName("endDate")
    private DateTime mEndDate;

    /**
     * Read as an int here, while LiveStreamEvent keeps the same key as a String.
     */
    @SerializedName("eventItemId")
    private int mEventItemId;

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

    @SerializedName("highlightCount")
    private int mHighlightCount;

    @SerializedName("vector")
    private DvrType mDvrType;

    /**
     * Gson accepts either spelling of the key; if both appear, the last one read wins.
     */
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

    @SerializedName("integration")
    private Integration mIntegration;

    public Integration getIntegration() {
        return mIntegration;
    }

    public DateTime getStartDate() {
        return mStartDate;
    }

    public DateTime getEndDate() {
        return mEndDate;
    }

    public DvrType getDvrType() {
        return mDvrType;
    }

    public int getEventItemId() {
        return mEventItemId;
    }

    public String getClient() {
        return mClient;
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

    public String getId() {
        return mId;
    }

    public String getUser() {
        return mUser;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getOverrides() {
        return mOverrides;
    }

    public String getCategory() {
        return mCategory;
    }

    public long getDuration() {
        return mDuration;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getHighlightCount() {
        return mHighlightCount;
    }

    public boolean isActual() {
        return mActual;
    }

    public String getReserve() {
        return mReserve;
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

    public StreamType getStreamType () {
        // Decides in order: a null or empty HLS address gives UNKNOWN; otherwise LIMITEDDVR gives
        // LIMITED_DVR, NONE gives FULL_DVR when an HDN1 address exists and LIVE_ONLY when not, and
        // a null DVR mode stays UNKNOWN. Example: HLS set, vector none and HDN1 empty yields
        // LIVE_ONLY.
        StreamType streamType = StreamType.UNKNOWN;
        if(mHlsStream != null && mHlsStream.length() > 0){
            mDvrType = getDvrType();
            if(mDvrType == DvrType.LIMITEDDVR){
                streamType = StreamType.LIMITED_DVR;
            } else if(mDvrType == DvrType.NONE){
                if(mHdn1Stream != null && mHdn1Stream.length() > 0){
                    streamType = StreamType.FULL_DVR;
                } else {
                    streamType = StreamType.LIVE_ONLY;
                }
            }
        }
        return streamType;
    }

    public boolean hasLiveStream() {
        // True when getStreamType found a mode or the HLS address is non-empty, so a non-empty HLS
        // address with a null DVR mode still counts as live.
        return !getStreamType().equals(StreamType.UNKNOWN) || !TextUtils.isEmpty(mHlsStream);
    }

}

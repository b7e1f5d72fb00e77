/*
 * Holds one TV programme entry that Gson reads from JSON, and carries it between Android
 * components as a Parcelable teaser. Gson fills the fields through their serialized names.
 * writeToParcel and the private Parcel constructor must handle channel, start date, end date,
 * title, subtitle and asset id in the same order. readDate undoes the nullable-millisecond
 * encoding of the two dates.
 */
package ch.srf.sport.model.ws;

import android.os.Parcel;
import android.os.Parcelable;

import ch.srf.sport.model.cms.Teaser;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class TvProgramResult implements Teaser {

    @SerializedName("channel")
    private String mChannel;

    @SerializedName("date")
    private DateTime mStartDate;

    @SerializedName("endDate")
    private DateTime mEndDate;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("subTitle")
    private String mSubtitle;

    @SerializedName("assetId")
    private String mAssetId;

    /**
     * Leaves every field null until Gson fills it from the JSON.
     */
    public TvProgramResult() {

    }

    public String getChannel() {
        return mChannel;
    }

    public DateTime getStartDate() {
        return mStartDate;
    }

    public DateTime getEndDate() {
        return mEndDate;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getAssetId() {
        return mAssetId;
    }

    /*
     * Parcelable
     */

    private TvProgramResult(Parcel parcel) {
        mChannel = parcel.readString();
        // A null date was written as a null value, so it comes back as null.
        mStartDate = readDate(parcel);
        mEndDate = readDate(parcel);
        mTitle = parcel.readString();
        mSubtitle = parcel.readString();
        mAssetId = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mChannel);
        // Parcel longs cannot be null, so dates are written as nullable Long values.
        parcel.writeValue(mStartDate != null ? Long.valueOf(mStartDate.getMillis()) : null);
        parcel.writeValue(mEndDate != null ? Long.valueOf(mEndDate.getMillis()) : null);
        parcel.writeString(mTitle);
        parcel.writeString(mSubtitle);
        parcel.writeString(mAssetId);
    }

    /**
     * Nothing written needs special handling such as a file descriptor, so no content flags are
     * reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    private static DateTime readDate(Parcel parcel) {
        // readValue returns the boxed Long that writeValue wrote, or null when the date was
        // absent. For example, 1000 becomes a DateTime one second after the epoch in the default
        // time zone.
        Long millis = (Long) parcel.readValue(Long.class.getClassLoader());
        return millis != null ? new DateTime(millis.longValue()) : null;
    }

    /**
     * The Parcelable contract requires this field; it rebuilds instances through the private
     * Parcel constructor and sizes typed arrays.
     */
    public static final Parcelable.Creator<TvProgramResult> CREATOR
            = new Parcelable.Creator<TvProgramResult>() {
        @Override
        public TvProgramResult createFromParcel(Parcel in) {
            return new TvProgramResult(in);
        }

        @Override
        public TvProgramResult[] newArray(int size) {
            return new TvProgramResult[size];
        }
    };
}

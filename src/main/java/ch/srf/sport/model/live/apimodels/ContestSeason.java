/*
 * A Gson-mapped value of three strings from the live feed that can travel between Android
 * components as a Parcelable. Parcel strings are positional, so the parcel constructor and
 * writeToParcel must handle key, name and seasonAndKey in the same order. CREATOR rebuilds
 * instances through that constructor.
 */
package ch.srf.sport.model.live.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The season of a contest in the live feed; its name labels the contest's teasers.
 */
public class ContestSeason implements Parcelable {

    /**
     * The m-prefixed fields map to JSON names through SerializedName, so renaming a field does not
     * change the wire format.
     */
    @SerializedName("key")
    private String mKey;

    @SerializedName("name")
    private String mName;

    @SerializedName("seasonAndKey")
    private String mSeasonAndKey;

    public ContestSeason() {
    }

    /**
     * Reads in the order writeToParcel writes: key, name, seasonAndKey. A null string round-trips
     * as null.
     */
    protected ContestSeason(Parcel in) {
        mKey = in.readString();
        mName = in.readString();
        mSeasonAndKey = in.readString();
    }

    public String getKey() {
        return mKey;
    }

    public String getName() {
        return mName;
    }

    public String getSeasonAndKey() {
        return mSeasonAndKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKey);
        dest.writeString(mName);
        dest.writeString(mSeasonAndKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContestSeason> CREATOR = new Creator<ContestSeason>() {
        @Override
        public ContestSeason createFromParcel(Parcel in) {
            return new ContestSeason(in);
        }

        @Override
        public ContestSeason[] newArray(int size) {
            return new ContestSeason[size];
        }
    };
}

/*
 * A two-string Gson model that is also a Parcelable. The parcel constructor reads name and then
 * country, the order in which writeToParcel writes them, and CREATOR builds instances from that
 * constructor.
 */
package ch.srf.sport.model.live.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Who leads a race (Formula 1, ski alpine) in the live feed.
 */
public class Leader implements Parcelable {

    @SerializedName("name")
    private String mName;

    @SerializedName("country")
    private String mCountry;

    /**
     * No-argument constructor that Gson can use. The fields stay null until they are deserialized
     * or read from a parcel.
     */
    public Leader() {
    }

    protected Leader(Parcel in) {
        mName = in.readString();
        mCountry = in.readString();
    }

    public String getName() {
        return mName;
    }

    public String getCountry() {
        return mCountry;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mCountry);
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Leader> CREATOR = new Creator<Leader>() {
        @Override
        public Leader createFromParcel(Parcel in) {
            return new Leader(in);
        }

        @Override
        public Leader[] newArray(int size) {
            return new Leader[size];
        }
    };
}

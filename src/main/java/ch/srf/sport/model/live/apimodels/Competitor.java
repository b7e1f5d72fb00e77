/*
 * Describes one competitor, with three numeric ids, name, country, a national-team flag, nested
 * results and a role, deserialized by Gson from the keyed JSON fields. As a Parcelable it writes
 * eight values and reads them back in the same order, so writeToParcel and the Parcel constructor
 * must change together.
 */
package ch.srf.sport.model.live.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Competitor implements Parcelable {

    @SerializedName("id")
    private long mId;

    @SerializedName("infostradaId")
    private long mInfostradaId;

    @SerializedName("sehvId")
    private long mSehvId;

    @SerializedName("name")
    private String mName;

    @SerializedName("country")
    private String mCountry;

    @SerializedName("isNationalTeam")
    private boolean mIsNationalTeam;

    @SerializedName("results")
    private Results mResults;

    @SerializedName("role")
    private String mRole;

    public long getId() {
        return mId;
    }

    public long getInfostradaId() {
        return mInfostradaId;
    }

    public long getSehvId() {
        return mSehvId;
    }

    public String getName() {
        return mName;
    }

    public String getCountry() {
        return mCountry;
    }

    /**
     * Autoboxes the primitive field, so the result is never null and is false when the JSON
     * omitted the key.
     */
    public Boolean isNationalTeam() {
        return mIsNationalTeam;
    }

    public Results getResults() {
        // Callers never get null: a missing results object yields a fresh empty Results on each
        // call that is not stored, so changes made to it are lost.
        return mResults == null ? new Results() : mResults;
    }

    public String getRole() {
        return mRole;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(mId);
        parcel.writeLong(mInfostradaId);
        parcel.writeLong(mSehvId);
        parcel.writeString(mName);
        parcel.writeString(mCountry);
        // The flag is written as the text true or false and turned back with Boolean.valueOf,
        // which gives false for any other text.
        parcel.writeString(Boolean.valueOf(mIsNationalTeam).toString());
        // A null results field is written as null and read back as null, unlike the getter's empty
        // fallback.
        parcel.writeParcelable(mResults, flags);
        parcel.writeString(mRole);
    }

    protected Competitor(Parcel in) {
        mId = in.readLong();
        mInfostradaId = in.readLong();
        mSehvId = in.readLong();
        mName = in.readString();
        mCountry = in.readString();
        mIsNationalTeam = Boolean.valueOf(in.readString());
        mResults = in.readParcelable(Results.class.getClassLoader());
        mRole = in.readString();
    }

    public static final Parcelable.Creator<Competitor> CREATOR = new Parcelable.Creator<Competitor>() {
        @Override
        public Competitor createFromParcel(Parcel in) {
            return new Competitor(in);
        }

        @Override
        public Competitor[] newArray(int size) {
            return new Competitor[size];
        }
    };
}

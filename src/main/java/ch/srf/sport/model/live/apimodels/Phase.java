/*
 * Describes one stage of a contest, with an id, a key, long and short names, a numeric order and a
 * type string. Gson reads it from the keyed JSON fields, and it is passed through parcels inside
 * ContestInfo's phase list. The parcel layout writes the order value last, after the type, so the
 * Parcel constructor must read in that same sequence rather than in declaration order.
 */
package ch.srf.sport.model.live.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Phase implements Parcelable {

    /**
     * Known values of the type field; the field itself is a free string, and nothing here limits
     * it to these.
     */
    public static final String TYPE_PHASE = "Phase";
    public static final String TYPE_ROUND = "Round";

    @SerializedName("id")
    private String mId;

    @SerializedName("key")
    private String mKey;

    @SerializedName("name")
    private String mName;

    @SerializedName("shortName")
    private String mShortName;

    /**
     * A plain int, so a missing JSON key leaves it at zero.
     */
    @SerializedName("order")
    private int mOrder;

    @SerializedName("type")
    private String mType;

    public String getId() {
        return mId;
    }

    public String getKey() {
        return mKey;
    }

    public String getName() {
        return mName;
    }

    public String getShortName() {
        return mShortName;
    }

    public int getOrder() {
        return mOrder;
    }

    public String getType() {
        return mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mId);
        parcel.writeString(mKey);
        parcel.writeString(mName);
        parcel.writeString(mShortName);
        parcel.writeString(mType);
        parcel.writeInt(mOrder);
    }

    protected Phase(Parcel in) {
        mId = in.readString();
        mKey = in.readString();
        mName = in.readString();
        mShortName = in.readString();
        mType = in.readString();
        mOrder = in.readInt();
    }

    public static final Creator<Phase> CREATOR = new Creator<Phase>() {
        @Override
        public Phase createFromParcel(Parcel in) {
            return new Phase(in);
        }

        @Override
        public Phase[] newArray(int size) {
            return new Phase[size];
        }
    };
}

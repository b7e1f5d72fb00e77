/*
 * Groups a contest season with its list of phases and carries both across Android parcels, each
 * nested type writing itself in turn. The season is written first and the phase list second, and
 * the Parcel constructor reads them in that order.
 */
package ch.srf.sport.model.live.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ContestInfo implements Parcelable {

    @SerializedName("contestSeason")
    private ContestSeason mContestSeason;

    @SerializedName("phases")
    private List<Phase> mPhases = new ArrayList<>();

    public ContestInfo() {

    }

    protected ContestInfo(Parcel in) {
        mContestSeason = in.readParcelable(ContestSeason.class.getClassLoader());
        // Rebuilds each phase through Phase.CREATOR into a new ArrayList.
        mPhases = in.createTypedArrayList(Phase.CREATOR);
    }

    public ContestSeason getContestSeason() {
        return mContestSeason;
    }

    public List<Phase> getPhases() {
        return mPhases;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mContestSeason, 0);
        parcel.writeTypedList(mPhases);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContestInfo> CREATOR = new Creator<ContestInfo>() {
        @Override
        public ContestInfo createFromParcel(Parcel in) {
            return new ContestInfo(in);
        }

        @Override
        public ContestInfo[] newArray(int size) {
            return new ContestInfo[size];
        }
    };
}

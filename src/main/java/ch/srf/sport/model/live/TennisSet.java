/*
 * Holds the games and tiebreak counts of one tennis set, filled by Gson from the games and
 * tiebreak keys and passed between Android components as a Parcelable. Both ints are written and
 * read back in the same order, games first.
 */
package ch.srf.sport.model.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TennisSet implements Parcelable {

    @SerializedName("games")
    private int mGames;

    @SerializedName("tiebreak")
    private int mTiebreak;

    /**
     * Both ints start at zero, which is also what they keep when the JSON omits a key.
     */
    public TennisSet() {

    }

    public int getGames() {
        return mGames;
    }

    public int getTiebreak() {
        return mTiebreak;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mGames);
        parcel.writeInt(mTiebreak);

    }

    protected TennisSet(Parcel in) {
        mGames  = in.readInt();
        mTiebreak = in.readInt();
    }

    public static final Parcelable.Creator<TennisSet> CREATOR = new Parcelable.Creator<TennisSet>() {
        @Override
        public TennisSet createFromParcel(Parcel in) {
            return new TennisSet(in);
        }

        @Override
        public TennisSet[] newArray(int size) {
            return new TennisSet[size];
        }
    };

    @Override
    public String toString() {
        return "TennisSet{" +
                "mGames=" + mGames +
                ", mTiebreak=" + mTiebreak +
                '}';
    }
}

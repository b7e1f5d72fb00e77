/*
 * Holds the score and standings values of one live event as Gson fills them from the named JSON
 * keys, and carries them between Android components as a Parcelable. Gson builds the object
 * through the no-arg constructor, so keys missing from the JSON leave their initial values: zero
 * for goals, halves, penalty, rank and position, and NO_VALUE for delay, roundsBehind, rounds and
 * time. writeToParcel and the private Parcel constructor must keep the same field order and types,
 * because the parcel stores no field names.
 */
package ch.srf.sport.model.live.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import ch.srf.sport.model.live.TennisSet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Results implements Parcelable {

  /**
   * Marks a value the JSON did not supply; the getters return it unchanged, so callers must check
   * for -1 before showing delay, rounds behind, rounds or time.
   */
  public static final int NO_VALUE = -1;

  @SerializedName("main")
  private int mGoals;

  @SerializedName("firstHalf")
  private int mFirstHalf;

  @SerializedName("secondHalf")
  private int mSecondHalf;

  @SerializedName("penalty")
  private int mPenalty;

  @SerializedName("sets")
  private List<TennisSet> mSets;

  @SerializedName("rank")
  private int mRank;

  @SerializedName("delay")
  private long mDelay = NO_VALUE;

  @SerializedName("position")
  private int mPosition;

  @SerializedName("roundsBehind")
  private long mRoundsBehind = NO_VALUE;

  @SerializedName("rounds")
  private int mRounds = NO_VALUE;

  @SerializedName("time")
  private int mTime = NO_VALUE;

  public Results() {

  }

  public int getGoals() {
    return mGoals;
  }

  public int getFirstHalf() {
    return mFirstHalf;
  }

  public int getSecondHalf() {
    return mSecondHalf;
  }

  public List<TennisSet> getSets() {
    return mSets;
  }

  public int getPenalty() {
    return mPenalty;
  }

  public int getRank() {
    return mRank;
  }

  public long getDelay() {
    return mDelay;
  }

  public int getPosition() {
    return mPosition;
  }

  public long getRoundsBehind() {
    return mRoundsBehind;
  }

  public int getRounds() {
    return mRounds;
  }

  public int getTime() {
    return mTime;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.mGoals);
    dest.writeInt(this.mFirstHalf);
    dest.writeInt(this.mSecondHalf);
    dest.writeInt(this.mPenalty);
    // Written as a typed list so the reading side can rebuild it with TennisSet.CREATOR; a null
    // list is written as a null marker and read back as null.
    dest.writeTypedList(this.mSets);
    dest.writeInt(this.mRank);
    // delay and roundsBehind are longs and use writeLong and readLong; reading one of them as an
    // int would shift every later field.
    dest.writeLong(this.mDelay);
    dest.writeInt(this.mPosition);
    dest.writeLong(this.mRoundsBehind);
    dest.writeInt(this.mRounds);
    dest.writeInt(this.mTime);
  }

  /**
   * Reads the fields in exactly the order writeToParcel wrote them; it is reached only through
   * CREATOR.
   */
  private Results(Parcel in) {
    this.mGoals = in.readInt();
    this.mFirstHalf = in.readInt();
    this.mSecondHalf = in.readInt();
    this.mPenalty = in.readInt();
    this.mSets = in.createTypedArrayList(TennisSet.CREATOR);
    this.mRank = in.readInt();
    this.mDelay = in.readLong();
    this.mPosition = in.readInt();
    this.mRoundsBehind = in.readLong();
    this.mRounds = in.readInt();
    this.mTime = in.readInt();
  }

  public static final Parcelable.Creator<Results> CREATOR =
      new Parcelable.Creator<Results>() {
        public Results createFromParcel(Parcel source) {
          return new Results(source);
        }

        public Results[] newArray(int size) {
          return new Results[size];
        }
      };
}

/*
 * Tennis competitor that adds a list of sets and a role to the logo URL and name from
 * SportCompetitor. Its Parcel layout is the base strings, then the sets as a typed list, then the
 * role.
 */
package ch.srf.sport.model.live.viewmodels;

import android.os.Parcel;

import ch.srf.sport.model.live.TennisSet;

import java.util.List;

public class TennisCompetitor extends SportCompetitor {

  private final List<TennisSet> mTennisSets;
  private final String mRole;

  public TennisCompetitor(String logoUrl, String compName, List<TennisSet> tennisSets, String role) {
    super(logoUrl, compName);
    this.mTennisSets = tennisSets;
    this.mRole = role;
  }

  public List<TennisSet> getTennisSets() {
    return mTennisSets;
  }

  public String getRole() {
    return mRole;
  }

  @Override
  public String toString() {
    return "TennisCompetitor{" +
        "mTennisSets=" + mTennisSets +
        "mRole=" + mRole +
        "} " + super.toString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // writeTypedList writes no class names and lets each set write itself, so the reader must use
    // TennisSet.CREATOR directly; a null list is written as length -1, and createTypedArrayList
    // returns null for it.
    dest.writeTypedList(this.mTennisSets);
    dest.writeString(this.mRole);
  }

  protected TennisCompetitor(Parcel in) {
    super(in);
    this.mTennisSets = in.createTypedArrayList(TennisSet.CREATOR);
    this.mRole = in.readString();
  }

  public static final Creator<TennisCompetitor> CREATOR = new Creator<TennisCompetitor>() {
    public TennisCompetitor createFromParcel(Parcel source) {
      return new TennisCompetitor(source);
    }

    public TennisCompetitor[] newArray(int size) {
      return new TennisCompetitor[size];
    }
  };
}

/*
 * Team sport competitor that adds a goal count and a role to the logo URL and name kept by
 * SportCompetitor. Its Parcel layout is the base's two strings, then the goals as an int, then the
 * role.
 */
package ch.srf.sport.model.live.viewmodels;

import android.os.Parcel;

public class TeamSportCompetitor extends SportCompetitor {
  private final int mGoals;
  private final String role;

  public TeamSportCompetitor(String logoUrl, String compName, int goals, String role) {
    super(logoUrl, compName);
    mGoals = goals;
    this.role = role;
  }

  public int getGoals() {
    return mGoals;
  }

  public String getRole() {
    return role;
  }

  @Override
  public String toString() {
    return "TeamSportCompetitor{" +
        "mLogoUrl='" + mLogoUrl + '\'' +
        ", mName='" + mName + '\'' +
        ", mGoals=" + mGoals +
        ", role=" + role +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Base fields come first because the Parcel constructor calls super(in) before reading the
    // goals and role; swapping these writes would misalign every later read.
    super.writeToParcel(dest, flags);
    dest.writeInt(this.mGoals);
    dest.writeString(this.role);
  }

  protected TeamSportCompetitor(Parcel in) {
    super(in);
    this.mGoals = in.readInt();
    this.role = in.readString();
  }

  public static final Creator<TeamSportCompetitor> CREATOR = new Creator<TeamSportCompetitor>() {
    public TeamSportCompetitor createFromParcel(Parcel source) {
      return new TeamSportCompetitor(source);
    }

    public TeamSportCompetitor[] newArray(int size) {
      return new TeamSportCompetitor[size];
    }
  };
}

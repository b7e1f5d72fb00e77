/*
 * Base for a competitor with a logo URL and a name, giving subclasses a shared Parcel layout:
 * these two strings are written first, and each subclass writes its own fields only after calling
 * super.writeToParcel.
 */
package ch.srf.sport.model.live.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import ch.srf.sport.util.StringUtil;

public abstract class SportCompetitor implements Parcelable {

  protected final String mLogoUrl;
  protected final String mName;

  public SportCompetitor(String logoUrl, String compName) {
    mLogoUrl = logoUrl;
    mName = compName;
  }

  public String getLogoUrl() {
    return mLogoUrl;
  }

  public String getName() {
    return mName;
  }

  /**
   * Delegates to StringUtil to derive the short form of the stored name.
   */
  public String getShortendName() {
    return StringUtil.createShortendName(mName);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.mLogoUrl);
    dest.writeString(this.mName);
  }

  protected SportCompetitor(Parcel in) {
    this.mLogoUrl = in.readString();
    this.mName = in.readString();
  }
}

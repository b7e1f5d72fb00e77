/*
 * Holds four URL templates for club logos, geo logos, contest icons and sport icons, and fills
 * each one on request. Each getter passes a single key, under its UrlParameterKey name, to
 * ValueInterpolator, which also adds its own date parameters. Instances travel between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must therefore keep
 * the same field order: club, geo, contest, sport.
 */
package ch.srf.sport.config.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import ch.srf.sport.model.UrlParameterKey;

public class SwissTxtImageWrapper implements Parcelable {

    /**
     * Rebuilds instances through the private Parcel constructor, which reads the strings back in
     * the order writeToParcel wrote them.
     */
    public static final Creator<SwissTxtImageWrapper> CREATOR = new Creator<SwissTxtImageWrapper>() {
        @Override
        public SwissTxtImageWrapper createFromParcel(Parcel in) {
            return new SwissTxtImageWrapper(in);
        }

        @Override
        public SwissTxtImageWrapper[] newArray(int size) {
            return new SwissTxtImageWrapper[size];
        }
    };

    private final String mClubLogoUrl;
    private final String mGeoLogoUrl;
    private final String mContestIconUrl;
    private final String mSportIconUrl;

    public SwissTxtImageWrapper(String clubLogoUrl, String geoLogoUrl, String contestIconUrl, String sportIconUrl) {
        mClubLogoUrl = clubLogoUrl;
        mGeoLogoUrl = geoLogoUrl;
        mContestIconUrl = contestIconUrl;
        mSportIconUrl = sportIconUrl;
    }

    public String getContestIconUrl(String contestKey) {
        return ValueInterpolator.of(mContestIconUrl).interpolate(new Pair<String, Object>(UrlParameterKey.CONTEST_KEY.getStringValue(), contestKey));
    }

    public String getSportIconUrl(String sportKey) {
        return ValueInterpolator.of(mSportIconUrl).interpolate(new Pair<String, Object>(UrlParameterKey.SPORT_KEY.getStringValue(), sportKey));
    }

    public String getClubLogoUrl(long teamId) {
        // The numeric team id is boxed as a Long and turned into text via toString during
        // interpolation, so team 42 fills its placeholder with "42".
        return ValueInterpolator.of(mClubLogoUrl).interpolate(new Pair<String, Object>(UrlParameterKey.CESIM_TEAM_ID.getStringValue(), teamId));
    }

    public String getGeoLogoUrl(String countryCode) {
        // A null or empty country code is replaced by "nnn". The placeholder is then still filled,
        // instead of staying in the URL with an error logged.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "nnn";
        }
        return ValueInterpolator.of(mGeoLogoUrl).interpolate(new Pair<String, Object>(UrlParameterKey.CESIM_COUNTRY_CODE.getStringValue(), countryCode));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor; swapping two lines
        // would swap those URLs after unparcelling.
        dest.writeString(mClubLogoUrl);
        dest.writeString(mGeoLogoUrl);
        dest.writeString(mContestIconUrl);
        dest.writeString(mSportIconUrl);
    }

    private SwissTxtImageWrapper(Parcel in) {
        mClubLogoUrl = in.readString();
        mGeoLogoUrl = in.readString();
        mContestIconUrl = in.readString();
        mSportIconUrl = in.readString();
    }
}

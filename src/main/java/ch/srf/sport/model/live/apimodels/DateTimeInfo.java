/*
 * Holds one moment both as a Joda DateTime and as separate date and time strings, all read by
 * Gson; nothing here keeps the three in agreement.
 */
package ch.srf.sport.model.live.apimodels;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class DateTimeInfo {

    @SerializedName("fullDateTime")
    private DateTime mFullDateTime;

    @SerializedName("date")
    private String mDate;

    @SerializedName("time")
    private String mTime;

    public DateTime getFullDateTime() {
        return mFullDateTime;
    }

    public String getDate() {
        return mDate;
    }

    public String getTime() {
        return mTime;
    }
}

/*
 * Turns a Date into a relative label measured against now() or a supplied reference date: now,
 * minutes ago, hours ago, yesterday with a time, or a full date. The label texts and both date
 * patterns come from string resources read through a ResourceHelper. Numbers and times are filled
 * into those texts by getFormatted, which passes its arguments on to ResourceHelper.getString.
 */
package ch.srf.android.core.helper;

import android.content.Context;

import ch.srf.android.R;
import ch.srf.android.core.util.ContextUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper extends AbstractHelper {

    private final ResourceHelper resourceHelper;
    private final DateFormat timeFormat;
    private final DateFormat dateFormat;

    public DateHelper(Context context) {
        this(ContextUtil.getResourceHelper(context));
    }

    public String format(Date date) {
        return format(date, now());
    }

    public Date now() {
        return new Date();
    }

    public DateHelper(final ResourceHelper resourceHelper) {
        super();
        this.resourceHelper = resourceHelper;
        // SimpleDateFormat(String) takes the default locale at the moment the helper is built, and
        // both formats keep it afterwards.
        timeFormat = new SimpleDateFormat(resourceHelper.getString(R.string.date_helper_time_format));
        dateFormat = new SimpleDateFormat(resourceHelper.getString(R.string.date_helper_date_format));
        setContext(resourceHelper.getContext());
    }

    public String format(Date date, Date today) {
        // Both times become fractional minutes since the epoch, so a 90-second gap gives 1.5 and
        // rounds to 2, which selects the plural minutes text.
        double currentTime = today.getTime() / 1000.0 / 60.0;
        double givenTime = date.getTime() / 1000.0 / 60.0;

        // A date later than the reference skips the relative labels and goes straight to the
        // yesterday-or-date check.
        if (currentTime >= givenTime) {
            double diff = (double) Math.round(currentTime - givenTime);
            if (diff < 60) {
                if (diff < 1) {
                    return getFormatted(R.string.date_helper_now, diff);
                } else if (diff < 2) {
                    return getFormatted(R.string.date_helper_minute, diff);
                } else {
                    return getFormatted(R.string.date_helper_minutes, diff);
                }
            }

            // Hours are rounded separately from minutes. A 59.6-minute gap rounds to 60 minutes
            // and arrives here, where round(0.993) = 1 selects the singular hour text. A 23.6-hour
            // gap rounds to 24 and falls through.
            diff = (double) Math.round(currentTime / 60.0 - givenTime / 60.0);
            if (diff < 24) {
                if (diff <= 1) {
                    return getFormatted(R.string.date_helper_hour, diff);
                } else {
                    return getFormatted(R.string.date_helper_hours, diff);
                }
            }
        }

        if (isEqual(date, today, -1)) {
            return getFormatted(R.string.date_helper_yesterday, timeFormat.format(date));
        } else {
            return getDateFormat().format(date);
        }
    }

    public DateFormat getDateFormat() {
        return dateFormat;
    }

    public String getFormatted(int resource, Object... args) {
        return this.resourceHelper.getString(resource, args);
    }

    public boolean isEqual(Date date1, Date date2, int deltaDays) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Calendar.add carries over into months and years, so a shift of -1 from March 1 lands on
        // the last day of February.
        cal2.add(Calendar.DAY_OF_MONTH, deltaDays);
        return Integer.valueOf(cal1.get(Calendar.DAY_OF_MONTH))
                .equals(cal2.get(Calendar.DAY_OF_MONTH))
                && Integer.valueOf(cal1.get(Calendar.MONTH))
                .equals(cal2.get(Calendar.MONTH))
                && Integer.valueOf(cal1.get(Calendar.YEAR))
                .equals(cal2.get(Calendar.YEAR));
    }
}

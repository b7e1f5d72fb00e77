/*
 * Turns dates, times and millisecond durations into display strings for broadcasts, events, ski
 * results and live streams. The Joda formatters are immutable and are built once as shared
 * constants. The relative-day methods compare the given time with the current time and pick a
 * today, yesterday or tomorrow label from string resources or parameters. Otherwise they fall back
 * to a formatted date or a German weekday name.
 */
package ch.srf.sport.util;

import android.content.Context;

import androidx.annotation.NonNull;

import ch.srf.sport.R;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public final class Formatter {

    // public minutes:seconds duration formatter, hours are only printed when not zero
    public static final PeriodFormatter DURATION_FORMATTER = new PeriodFormatterBuilder()
        .printZeroNever()
        .minimumPrintedDigits(2)
        .appendHours()
        .appendSeparatorIfFieldsBefore(":")
        .printZeroAlways()
        .appendMinutes()
        .appendSeparatorIfFieldsBefore(":")
        .appendSeconds()
        .toFormatter();

    /**
     * HH gives 24-hour time with leading zeros, so a quarter past nine in the evening prints as
     * 21:15.
     */
    public static final DateTimeFormatter HOUR_MINUTE_FORMATTER = DateTimeFormat.forPattern("HH:mm");
    public static final DateTimeFormatter DATE_HOUR_MINUTE_YEAR_FORMATTER = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm");
    public static final DateTimeFormatter DATE_YEAR_MONTH_DAY_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd");
    public static final DateTimeFormatter DATE_DAY_MONTH_YEARSHORT_FORMATTER = DateTimeFormat.forPattern("dd.MM.yy");

    private static final DateTimeFormatter DATE_HOUR_MINUTE_FORMATTER = DateTimeFormat.forPattern("dd.MM.yy HH:mm");
    private static final DateTimeFormatter DATE_DAY_MONTH_YEAR_FORMATTER = DateTimeFormat.forPattern("dd.MM.yyyy");
    /**
     * Z prints the zone offset without a colon, for example +0100, after the seconds.
     */
    public static final DateTimeFormatter API_DATE_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    /**
     * Both weekday formatters fix the German locale, so weekday names stay German whatever the
     * device language is.
     */
    private static final DateTimeFormatter FORMAT_EEE = DateTimeFormat.forPattern("EEE").withLocale(Locale.GERMAN);

    private static final DateTimeFormatter FORMAT_DAY = DateTimeFormat.forPattern("EEEE").withLocale(Locale.GERMAN);

    private Formatter() {
    }

    public static String formatBroadcastTime(@NonNull Context context, Date broadcastTime) {
        if (broadcastTime == null) {
            return "";
        }

        // Converts using DateTime's default zone, then applies the relative-day rules of the
        // overload below.
        return formatBroadcastTime(context, new DateTime(broadcastTime));
    }

    public static String formatBroadcastTime(@NonNull Context context, DateTime broadcastTime) {
        if (broadcastTime == null) {
            return "";
        }

        DateTime today = new DateTime();

        // Calendar dates are compared, not 24-hour spans, so a broadcast just before midnight
        // yesterday still counts as yesterday. Future days and older days fall through to the full
        // date.
        if (broadcastTime.toLocalDate().equals(today.toLocalDate())) {
            return context.getString(R.string.broadcast_today, HOUR_MINUTE_FORMATTER.print(broadcastTime));
        }

        if (broadcastTime.toLocalDate().equals(today.minusDays(1).toLocalDate())) {
            return context.getString(R.string.broadcast_yesterday, HOUR_MINUTE_FORMATTER.print(broadcastTime));
        }

        return context.getString(R.string.broadcast_date, DATE_HOUR_MINUTE_FORMATTER.print(broadcastTime));
    }

    public static String getMegaEventTimeLabel(DateTime broadcastTime, final DateTime today, String todayLabel,
        final String yesterdayLabel, final String tomorrowLabel) {
        if (broadcastTime == null) {
            return "";
        }

        String dayDescription = todayLabel;

        // Only day-of-year numbers are compared, so the year plays no part in choosing the label.
        // Any other day gets its full German weekday name.
        if (broadcastTime.get(DateTimeFieldType.dayOfYear()) != today.get(DateTimeFieldType.dayOfYear())) {
            if (broadcastTime.get(DateTimeFieldType.dayOfYear()) == today.get(DateTimeFieldType.dayOfYear()) - 1) {
                dayDescription = yesterdayLabel;
            } else if (broadcastTime.get(DateTimeFieldType.dayOfYear()) == today.get(DateTimeFieldType.dayOfYear())
                + 1) {
                dayDescription = tomorrowLabel;
            } else {
                dayDescription = FORMAT_DAY.print(broadcastTime);
            }
        }

        // The chosen label is upper-cased and joined to the dd.MM.yyyy date with a comma.
        return dayDescription.toUpperCase(Locale.GERMAN) + ", " + DATE_DAY_MONTH_YEAR_FORMATTER.print(broadcastTime);
    }

    /**
     * @param time the time in milliseconds
     * @return a nicely formatted String representing this result
     */
    public static String getFormattedSkiFinishTime(Context context, long time) {
        long min = TimeUnit.MILLISECONDS.toMinutes(time);
        long sec = TimeUnit.MILLISECONDS.toSeconds(time) % TimeUnit.MINUTES.toSeconds(1);
        // ms here holds hundredths of a second. For example, 83456 gives min 1, sec 23, ms 45 and
        // uses the minutes string, while 59870 gives sec 59, ms 87 and uses the seconds string.
        long ms = (time % TimeUnit.SECONDS.toMillis(1)) / 10;

        if (min > 0) {
            return context.getString(R.string.live_time_winner_minutes, min, sec, ms);
        } else {
            return context.getString(R.string.live_time_winner_seconds, sec, ms);
        }
    }

    /**
     * @param time the time in milliseconds
     * @return a nicely formatted String representing this difference
     */
    public static String getFormattedSkiFinishTimeDifference(Context context, long time) {
        // Seconds are not wrapped at a minute here, so 61230 ms gives sec 61 and ms 23.
        long sec = TimeUnit.MILLISECONDS.toSeconds(time);
        long ms = (time % TimeUnit.SECONDS.toMillis(1)) / 10;

        return context.getString(R.string.live_time_competitor, sec, ms);
    }

    /**
     * Format day label for Live Stream cells.
     *
     * @param context App context
     * @param date    DateTime
     * @return Weekday
     */
    public static String getLiveStreamWeekday(Context context, DateTime date) {
        if (date == null) {
            // Returns null, not the empty string the other formatters return, so callers must
            // check for it.
            return null;
        }

        DateTime now = new DateTime();
        int paramDayOfYear = date.get(DateTimeFieldType.dayOfYear());
        int todayDayOfYear = now.get(DateTimeFieldType.dayOfYear());
        int tomorrowDayOfYear = now.get(DateTimeFieldType.dayOfYear()) + 1;

        // Today and tomorrow are matched by day-of-year number alone. Everything else, including
        // yesterday, prints the short German weekday.
        if (paramDayOfYear == todayDayOfYear) {
            return context.getString(R.string.live_stream_today);
        } else if (paramDayOfYear == tomorrowDayOfYear) {
            return context.getString(R.string.live_stream_tomorrow);
        } else {
            // pattern 'EEE' may add a dot after day names in DE locale, so we remove it with a replace
            return FORMAT_EEE.print(date).replace(".", "");
        }
    }

}

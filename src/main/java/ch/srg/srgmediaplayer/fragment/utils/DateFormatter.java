/*
 * Turns millisecond values into display strings: clock times, calendar dates, durations, and
 * relative dates such as today, yesterday or a weekday name. The constructor reads the type
 * constant once and builds only the SimpleDateFormat and Calendar objects that type needs.
 * format(long) then switches on the same type and uses those objects. Relative types classify the
 * timestamp with checkDate against a "now" calendar captured at construction, then pick a word
 * from string resources and append a time or date. The static helpers either build a throwaway
 * instance per call or compute durations arithmetically without any formatter.
 */
package ch.srg.srgmediaplayer.fragment.utils;

import android.content.Context;
import android.content.res.Resources;

import ch.srg.srgmediaplayer.fragment.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formatting values to human readable format
 */
public class DateFormatter {
    private static final String TAG = "DateFormatter";

    /**
     * Fixed at construction; it decides which fields are initialised and which branch format
     * takes.
     */
    private final int type;

    /**
     * Type codes for the constructor. The values are distinct but are not in declaration order, so
     * compare against the constants rather than by range. Any other value leaves every formatter
     * field null, and format then returns null.
     */
    public static final int DATE_FORMAT_DURATION = 1;
    public static final int DATE_FORMAT_DATE = 2;
    public static final int DATE_FORMAT_TIME = 8;
    public static final int DATE_FORMAT_ANALYTICS = 3;
    public static final int DATE_FORMAT_DATE_AND_TIME = 4;
    public static final int DATE_FORMAT_INTELLIGENT = 5;
    public static final int DATE_FORMAT_SHORT_DURATION = 6;
    public static final int DATE_FORMAT_ACCESSIBLE_DURATION = 14;
    public static final int DATE_FORMAT_INTELLIGENT_DATE_ONLY = 7;
    public static final int DATE_FORMAT_INTELLIGENT_LONG_DATE_ONLY = 11;
    public static final int DATE_FORMAT_WALLCLOCK_TIME = 9;
    public static final int DATE_FORMAT_WALLCLOCK_SECONDS_TIME = 10;
    public static final int DATE_FORMAT_ACCESSIBLE_DATE = 15;
    public static final int DATE_FORMAT_WALLCLOCK_TIME_ACCESSIBLE = 16;
    public static final int DATE_FORMAT_LONG_DURATION = 13;
    public static final int DATE_FORMAT_ISO_8601 = 12;

    /**
     * Used for every pattern except ISO 8601, which uses Locale.ROOT. Weekday names and the today,
     * yesterday and tomorrow words come from string resources, not from this locale.
     */
    public static final Locale LOCALE = Locale.FRENCH;

    /**
     * Classification results of checkDate, used only inside the relative-date branches of format.
     */
    private static final int DATE_CHECK_IS_OLD = 0;
    private static final int DATE_CHECK_IS_SAME_DAY = 1;
    private static final int DATE_CHECK_IS_YESTERDAY = 2;
    private static final int DATE_CHECK_IS_WITHIN_WEEK = 3;
    private static final int DATE_CHECK_IS_FUTURE = 4;
    private static final int DATE_CHECK_IS_TOMORROW = 5;

    private final Resources resources;
    /**
     * Set only for the relative types. calendarNow is taken when the instance is created and never
     * updated afterwards, so "today" means the day the formatter was built. calendar is
     * overwritten on each format call, so one instance must not format from several threads at
     * once.
     */
    private Calendar calendar, calendarNow;
    /**
     * Main pattern for the chosen type; it stays null for duration types, whose text is computed
     * arithmetically.
     */
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat simpleDateFormatAux; // the time format for the intelligent date format



    @SuppressWarnings("CheckResult")
    public DateFormatter(Context context, int type) {
        this.resources = context.getResources();

        this.type = type;
        // The duration types need no formatter objects, so those cases only break.
        switch (type) {
            case DATE_FORMAT_DURATION:
                break;
            case DATE_FORMAT_WALLCLOCK_TIME:
                simpleDateFormat = new SimpleDateFormat(context.getResources().getString(R.string.TIME_FORMAT), LOCALE);
                break;
            case DATE_FORMAT_WALLCLOCK_SECONDS_TIME:
                simpleDateFormat = new SimpleDateFormat("HH:mm:ss", LOCALE);
                break;
            case DATE_FORMAT_SHORT_DURATION:
                break;
            case DATE_FORMAT_ACCESSIBLE_DURATION:
                break;
            case DATE_FORMAT_DATE:
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", LOCALE);
                break;
            case DATE_FORMAT_ANALYTICS:
                simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", LOCALE);
                break;
            case DATE_FORMAT_DATE_AND_TIME:
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", LOCALE);
                break;
            case DATE_FORMAT_ISO_8601:
                // Locale.ROOT and UTC make the literal 'Z' suffix accurate. Every other pattern
                // formats in the device's default time zone.
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                break;
            case DATE_FORMAT_INTELLIGENT:
                simpleDateFormat = new SimpleDateFormat(resources.getString(R.string.DATE_FORMAT), LOCALE);
                simpleDateFormatAux = new SimpleDateFormat(resources.getString(R.string.TIME_FORMAT), LOCALE);

                calendar = Calendar.getInstance(LOCALE);
                calendarNow = Calendar.getInstance(LOCALE);
                break;
            case DATE_FORMAT_ACCESSIBLE_DATE:
                simpleDateFormat = new SimpleDateFormat(resources.getString(R.string.ACCESSIBILITY_DATE_FORMAT), LOCALE);
                simpleDateFormatAux = new SimpleDateFormat(resources.getString(R.string.TIME_FORMAT), LOCALE);
                calendar = Calendar.getInstance(LOCALE);
                calendarNow = Calendar.getInstance(LOCALE);
                break;
            // Both date-only relative types share the numeric day pattern; the long variant adds a
            // weekday or relative word in format.
            case DATE_FORMAT_INTELLIGENT_DATE_ONLY:
            case DATE_FORMAT_INTELLIGENT_LONG_DATE_ONLY:
                simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", LOCALE);
                calendar = Calendar.getInstance(LOCALE);
                calendarNow = Calendar.getInstance(LOCALE);
                break;
            case DATE_FORMAT_LONG_DURATION:
                break;
            case DATE_FORMAT_TIME:
                simpleDateFormat = new SimpleDateFormat("HH:mm", LOCALE);
                break;
            case DATE_FORMAT_WALLCLOCK_TIME_ACCESSIBLE:

                simpleDateFormat = new SimpleDateFormat(resources.getString(R.string.ACCESSIBILITY_TIME_FORMAT), LOCALE);
                break;
        }
    }

    /**
     * Timestamps are epoch milliseconds for date types and elapsed milliseconds for duration
     * types. Returns null for a type no case handles.
     */
    public String format(long timestamp) {
        switch (type) {

            case DATE_FORMAT_DURATION:
                // 125000 ms gives 125 seconds, so 2 minutes and 5 seconds.
                long totalSeconds = timestamp / 1000;
                long seconds = totalSeconds % 60;
                long minutes = (totalSeconds / 60) % 60;
                // Hours are not reduced modulo 24, so 90,000 s still prints as 25 hours.
                long hours = (totalSeconds / 3600);
                StringBuilder sb = new StringBuilder();
                // Only minutes are passed between one minute and one hour, so seconds are dropped
                // there. From 3600 s up, hours and minutes are passed: 3,725,000 ms gives hours 1
                // and minutes 2.
                if (totalSeconds < 60) {
                    sb.append(resources.getString(R.string.DURATION_SECONDS, seconds));
                } else if (totalSeconds < 3600) {
                    sb.append(resources.getString(R.string.DURATION_MINUTES, minutes));
                } else {
                    sb.append(resources.getString(R.string.DURATION_HOURS, hours, minutes));
                }
                return sb.toString();


            case DATE_FORMAT_SHORT_DURATION:
                return formatShortDuration(resources, timestamp);
            case DATE_FORMAT_DATE:
            case DATE_FORMAT_ANALYTICS:
            case DATE_FORMAT_DATE_AND_TIME:
            case DATE_FORMAT_TIME:
            case DATE_FORMAT_WALLCLOCK_TIME:
            case DATE_FORMAT_WALLCLOCK_SECONDS_TIME:
            case DATE_FORMAT_WALLCLOCK_TIME_ACCESSIBLE:
            case DATE_FORMAT_ISO_8601:
                Date date = new Date(timestamp);
                return simpleDateFormat.format(date);

            case DATE_FORMAT_INTELLIGENT:
            case DATE_FORMAT_ACCESSIBLE_DATE:
                // Loads the timestamp into the shared calendar for checkDate. Old and future dates
                // use the full DATE_FORMAT pattern. Nearer dates get a word or weekday, then
                // TIME_SEPARATOR, then the time from simpleDateFormatAux.
                calendar.setTimeInMillis(timestamp);
                int check = checkDate(calendar);
                switch (check) {
                    case DATE_CHECK_IS_OLD:
                    case DATE_CHECK_IS_FUTURE:
                        return simpleDateFormat.format(calendar.getTime());
                    case DATE_CHECK_IS_TOMORROW:
                        return resources.getString(R.string.TOMORROW) + resources.getString(R.string.TIME_SEPARATOR) + simpleDateFormatAux.format(calendar.getTime());
                    case DATE_CHECK_IS_SAME_DAY:
                        return resources.getString(R.string.TODAY_SANE) + resources.getString(R.string.TIME_SEPARATOR) + simpleDateFormatAux.format(calendar.getTime());
                    case DATE_CHECK_IS_YESTERDAY:
                        return resources.getString(R.string.YESTERDAY_SANE) + resources.getString(R.string.TIME_SEPARATOR) + simpleDateFormatAux.format(calendar.getTime());
                    case DATE_CHECK_IS_WITHIN_WEEK:
                        return getWeekDay(resources, calendar) + resources.getString(R.string.TIME_SEPARATOR) + simpleDateFormatAux.format(calendar.getTime());
                }
                break;
            // Same classification, but near dates return only the word or weekday, while old and
            // future ones return the numeric date.
            case DATE_FORMAT_INTELLIGENT_DATE_ONLY:
                calendar.setTimeInMillis(timestamp);
                int checkOnlyDate = checkDate(calendar);
                switch (checkOnlyDate) {
                    case DATE_CHECK_IS_OLD:
                    case DATE_CHECK_IS_FUTURE:
                        return simpleDateFormat.format(calendar.getTime());
                    case DATE_CHECK_IS_TOMORROW:
                        return resources.getString(R.string.TOMORROW);

                    case DATE_CHECK_IS_SAME_DAY:
                        return resources.getString(R.string.TODAY_SANE);
                    case DATE_CHECK_IS_YESTERDAY:
                        return resources.getString(R.string.YESTERDAY_SANE);
                    case DATE_CHECK_IS_WITHIN_WEEK:
                        return getWeekDay(resources, calendar);
                }

                break;
            // Every case appends ", " and the numeric date. Old and future dates get a weekday
            // prefix, just like dates within the week.
            case DATE_FORMAT_INTELLIGENT_LONG_DATE_ONLY:
                calendar.setTimeInMillis(timestamp);
                int checkOnlyLongDate = checkDate(calendar);
                switch (checkOnlyLongDate) {
                    case DATE_CHECK_IS_OLD:
                    case DATE_CHECK_IS_FUTURE:
                        return getWeekDay(resources, calendar) + ", " + simpleDateFormat.format(calendar.getTime());
                    case DATE_CHECK_IS_TOMORROW:
                        return resources.getString(R.string.TOMORROW) + ", " + simpleDateFormat.format(calendar.getTime());

                    case DATE_CHECK_IS_SAME_DAY:
                        return resources.getString(R.string.TODAY_SANE) + ", " + simpleDateFormat.format(calendar.getTime());
                    case DATE_CHECK_IS_YESTERDAY:
                        return resources.getString(R.string.YESTERDAY_SANE) + ", " + simpleDateFormat.format(calendar.getTime());
                    case DATE_CHECK_IS_WITHIN_WEEK:
                        return getWeekDay(resources, calendar) + ", " + simpleDateFormat.format(calendar.getTime());
                }
                break;

            case DATE_FORMAT_LONG_DURATION:
                return formatLongDuration(resources, timestamp);

            case DATE_FORMAT_ACCESSIBLE_DURATION: {

                // Truncates to whole seconds, then splits into days, hours modulo 24, minutes and
                // seconds, appending each non-zero unit as number, space, word, space. For
                // example, 90,061,000 ms gives "1 DAYS 1 HOURS 1 MINUTES 1 SECONDS " with the
                // resource words and a trailing space. Anything under one second yields an empty
                // string.
                int totalSecondsAccess = (int) (timestamp / 1000);
                int secondsAccess = totalSecondsAccess % 60;
                int minutesAccess = totalSecondsAccess / 60 % 60;
                int hoursAccess = totalSecondsAccess / 3600 % 24;
                int days = totalSecondsAccess / 86400;

                StringBuilder sbAccess = new StringBuilder();
                if (days > 0) {
                    sbAccess.append(days).append(" ").append(resources.getString(R.string.DAYS)).append(" ");
                }
                if (hoursAccess > 0) {
                    sbAccess.append(hoursAccess).append(" ").append(resources.getString(R.string.HOURS)).append(" ");
                }
                if (minutesAccess > 0) {
                    sbAccess.append(minutesAccess).append(" ").append(resources.getString(R.string.MINUTES)).append(" ");
                }
                if (secondsAccess > 0) {
                    sbAccess.append(secondsAccess).append(" ").append(resources.getString(R.string.SECONDS)).append(" ");
                }

                return sbAccess.toString();
            }
        }
        return null;
    }

    /**
     * True when era, year and day of year all match; the time of day is ignored.
     */
    private static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)) {
            return true;
        }
        return false;
    }

    /**
     * True only when both calendars share a year and cal1's day of year is strictly greater than
     * cal2's. With cal2 seven days back, for example today on day 100 gives day 93, so day 95
     * passes and day 93 does not.
     */
    private static boolean isWithinAWeek(Calendar cal1, Calendar cal2) {
        if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
            if ((cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR)) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps DAY_OF_WEEK to a resource name; the default branch also yields the Sunday string.
     */
    private static String getWeekDay(Resources resources, Calendar calendar) {
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return resources.getString(R.string.MONDAY);
            case Calendar.TUESDAY:
                return resources.getString(R.string.TUESDAY);
            case Calendar.WEDNESDAY:
                return resources.getString(R.string.WEDNESDAY);
            case Calendar.THURSDAY:
                return resources.getString(R.string.THURSDAY);
            case Calendar.FRIDAY:
                return resources.getString(R.string.FRIDAY);
            case Calendar.SATURDAY:
                return resources.getString(R.string.SATURDAY);
            case Calendar.SUNDAY:
            default:
                return resources.getString(R.string.SUNDAY);
        }
    }

    /**
     * The checks are tried in order and the first match wins: same day, tomorrow, any later day of
     * year, yesterday, the previous seven days, and otherwise old. The yesterday and week checks
     * therefore only see days of year not after today.
     */
    private int checkDate(Calendar calendarToCheck) {

        // Calendar now
        if (isSameDay(calendarToCheck, calendarNow)) {
            return DATE_CHECK_IS_SAME_DAY;
        }

        // Calendar tomorrow
        Calendar calendarTomorrow = (Calendar) calendarNow.clone();
        // Cloning leaves calendarNow untouched, and add rolls over month and year ends.
        calendarTomorrow.add(Calendar.DAY_OF_YEAR, 1);
        if (isSameDay(calendarToCheck, calendarTomorrow)) {
            return DATE_CHECK_IS_TOMORROW;
        }

        // Calendar future
        if (calendarToCheck.get(Calendar.DAY_OF_YEAR) > calendarNow.get(Calendar.DAY_OF_YEAR)) {
            return DATE_CHECK_IS_FUTURE;
        }

        // Calendar 24 hours
        Calendar tmp = (Calendar) calendarNow.clone();
        // tmp is reused: it is first set to yesterday, then moved six more days back to seven days
        // before today for the week check.
        tmp.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(calendarToCheck, tmp)) {
            return DATE_CHECK_IS_YESTERDAY;
        }

        // Calendar 7 days
        tmp.add(Calendar.DAY_OF_YEAR, -6);
        if (isWithinAWeek(calendarToCheck, tmp)) {
            return DATE_CHECK_IS_WITHIN_WEEK;
        }

        // Calendar old
        return DATE_CHECK_IS_OLD;
    }

    /** Wall-clock times as read out by accessibility services. */
    public static DateFormatter accessibilityTimeFormatter(Context context) {
        return new DateFormatter(context, DATE_FORMAT_WALLCLOCK_TIME_ACCESSIBLE);
    }

    /** Durations as read out by accessibility services. */
    public static DateFormatter accessibilityDurationFormatter(Context context) {
        return new DateFormatter(context, DATE_FORMAT_ACCESSIBLE_DURATION);
    }

    /**
     * Context entry point that resolves Resources and delegates to the private overload.
     */
    public static String formatShortDuration(Context context, long timestamp) {
        return formatShortDuration(context.getResources(), timestamp);
    }

    /**
     * Period formatted in either M:S or H:M:S.
     *
     * @param resources The resources to be used to read string format
     * @param timestamp Timestamp time.
     * @return Period formatted in either M:S or H:M:S.
     */
    private static String formatShortDuration(Resources resources, long timestamp) {
        // Example: 3,725,000 ms gives 3725 s, which splits into hours 1, minutes 2 and seconds 5
        // for DETAILS_HMS. Under an hour, such as 125 s, it uses DETAILS_MS with 2 and 5.
        int totalSeconds = (int) (timestamp / 1000);
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds - (hours * 3600)) / 60;
        int seconds = totalSeconds - (hours * 3600 + minutes * 60);
        if (hours == 0) {
            return String.format(resources.getString(R.string.DETAILS_MS), minutes, seconds);
        } else {
            return String.format(resources.getString(R.string.DETAILS_HMS), hours, minutes, seconds);
        }
    }

    /**
     * Like formatShortDuration, but days are split off first. 90,061,000 ms gives 90,061 s, which
     * is 1 day, 1 h, 1 min and 1 s for DETAILS_DHMS. Under a day it uses the same DETAILS_MS or
     * DETAILS_HMS formats.
     */
    private String formatLongDuration(Resources resources, long timestamp) {
        int totalSeconds = (int) (timestamp / 1000);
        int days = totalSeconds / 86_400; // 86_400s = 24h
        int hours = (totalSeconds - (days * 86_400)) / 3_600;
        int minutes = (totalSeconds - (days * 86_400 + hours * 3_600)) / 60;
        int seconds = totalSeconds - (days * 86_400 + hours * 3_600 + minutes * 60);
        if (days == 0) {
            if (hours == 0) {
                return String.format(resources.getString(R.string.DETAILS_MS), minutes, seconds);
            } else {
                return String.format(resources.getString(R.string.DETAILS_HMS), hours, minutes, seconds);
            }
        } else {
            return String.format(resources.getString(R.string.DETAILS_DHMS), days, hours, minutes, seconds);
        }
    }

    /**
     * Format date to.
     *
     * @param context to get {@link DateFormatter} {@link Resources}
     * @param type    The type date of the format date to get
     * @param timestamp Timestamp time.
     * @return Date formatted.
     */
    public static String format(Context context, int type, long timestamp) {
        // Builds a new formatter on every call, so "now" for relative types is the moment of this
        // call, at the cost of new formatters and calendars each time.
        return new DateFormatter(context, type).format(timestamp);
    }

    /**
     * Format date to.
     *
     * @param context to get {@link DateFormatter} Resources
     * @param type    The type date of the format date to get
     * @param date Date.
     * @return Date formatted.
     */
    public static String format(Context context, int type, Date date) {
        // Passes on the Date's epoch milliseconds; date must not be null.
        return format(context, type, date.getTime());
    }
}

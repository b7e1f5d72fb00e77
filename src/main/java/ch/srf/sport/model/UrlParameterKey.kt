/*
 * Enumerates URL parameter keys with their string values; most values equal the constant name, but
 * DATE_TODAY, DATE_TOMORROW and DATE_YESTERDAY use lower-case words and CHANNELS_KEY uses
 * CHANNELS.
 */
package ch.srf.sport.model

enum class UrlParameterKey(val stringValue: String) {
    C_ID("C_ID"),
    CESIM_COUNTRY_CODE("CESIM_COUNTRY_CODE"),
    CESIM_TEAM_ID("CESIM_TEAM_ID"),
    CHILD_KEY("CHILD_KEY"),
    CONTEST_KEY("CONTEST_KEY"),
    DATE_FROM("DATE_FROM"),
    DATE_TO("DATE_TO"),
    DATE_TODAY("today"),
    DATE_TOMORROW("tomorrow"),
    DATE_YESTERDAY("yesterday"),
    EVENT_ID("EVENT_ID"),
    EVENT_IDS("EVENT_IDS"),
    GROUP_KEY("GROUP_KEY"),
    URN("URN"),
    SPORT_KEY("SPORT_KEY"),
    CHANNELS_KEY("CHANNELS"),
    TICKER_EVENT_ID("TICKER_EVENT_ID"),
    MIN_PUBLISHED_DATE("MIN_PUBLISHED_DATE")
}

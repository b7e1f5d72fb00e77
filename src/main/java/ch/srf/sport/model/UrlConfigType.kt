/*
 * Enumerates URL configuration keys, each with a camel-case string value; unlike UpdateType, there
 * is no lookup from string back to constant.
 */
package ch.srf.sport.model

enum class UrlConfigType(val stringValue: String) {
    SPORT_RESULTS_URL("sportResultsUrl"),
    SWISS_TXT_LOGO_URL("swissTxtLogoUrl"),
    SWISS_TXT_COUNTY_URL("swissTxtCountyUrl"),
    SWISS_TXT_CONTEST_ICON_URL("swissTxtContestIconUrl"),
    SWISS_TXT_SPORT_ICON_URL("swissTxtSportIconUrl"),
    SWISS_TXT_LIVE_CENTER_URL("swissTxtLiveCenterUrl"),
    SWISS_TXT_EVENT_ITEM_URL("swissTxtEventItemUrl"),
    SWISS_TXT_EVENTS_URL("swissTxtEventsUrl"),
    SWISS_TXT_EVENTS_NOW_AND_NEXT_URL("swissTxtEventsNowAndNextUrl")
}

/*
 * Gives each native page the fields a tracked page view carries, and is passed wherever a
 * ContentId is expected. The day pages of results and TV programme carry the day both in navLevel2
 * and in the third category.
 */
package ch.srf.sport.tracking

import ch.srf.android.tracking.pageview.ContentId

/**
 * The app's native pages for page tracking: the description is the content id, navLevel2 the sub
 * tab and the content categories the page's place below the sport category.
 */
enum class SportContentId(
    override val description: String,
    val navLevel2: String? = null,
    val contentCategory2: String? = null,
    val contentCategory3: String? = null,
) : ContentId {
    RESULTS_YESTERDAY("results-yesterday", "yesterday", "results", "yesterday"),
    RESULTS_TODAY("results-today", "today", "results", "today"),
    RESULTS_TOMORROW("results-tomorrow", "tomorrow", "results", "tomorrow"),
    RESULTS_ALL("results-all", "all", "results", "all"),
    EPG_YESTERDAY("tv-programme-yesterday", "yesterday", "tv-programme", "yesterday"),
    EPG_TODAY("tv-programme-today", "today", "tv-programme", "today"),
    EPG_TOMORROW("tv-programme-tomorrow", "tomorrow", "tv-programme", "tomorrow"),
    /**
     * LIVESTREAMS and MORE leave all optional fields null, while SHOWS and VIDEOS skip navLevel2
     * by naming contentCategory2.
     */
    LIVESTREAMS("livestreams"),
    MORE("more"),
    SHOWS("shows", contentCategory2 = "more"),
    VIDEOS("videos", contentCategory2 = "more"),
}

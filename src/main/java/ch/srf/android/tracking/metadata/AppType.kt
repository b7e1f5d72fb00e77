package ch.srf.android.tracking.metadata

/**
 * App types with their display value
 */

enum class AppType(val value: String) {
    /**
     * Display values are capitalised strings; renaming them changes what is sent.
     */
    NEWS("News"),
    METEO("Meteo"),
    SPORT("Sport")
}

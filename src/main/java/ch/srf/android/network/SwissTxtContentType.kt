/*
 * SWISSTXT content types; each lowercased name becomes the first rendered segment.
 */
package ch.srf.android.network

enum class SwissTxtContentType {
    RESULTS,
    LIVE,
    SPECIAL
}

/*
 * Fixed set of weather content kinds: map groups and single maps.
 */
package ch.srf.android.network

enum class MeteoContentType {
    MAPGROUP, MAP
}

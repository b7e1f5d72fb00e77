/*
 * Lists the selectable programme days in order; ordinals run 0 to 2.
 */
package ch.srf.sport.epg

/**
 * The three days the TV programme offers; GetEpgEvents sends each as its API name.
 */
enum class Day {
    YESTERDAY,
    TODAY,
    TOMORROW,
}

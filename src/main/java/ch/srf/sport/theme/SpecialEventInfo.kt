/*
 * Pairs a display label with an image key for a special event.
 */
package ch.srf.sport.theme

data class SpecialEventInfo(
    val label: String,
    val imageKey: String,
)

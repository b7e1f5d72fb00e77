/*
 * Holds four letterbox flags, one per standalone screen area.
 */
package ch.srf.sport.model

data class IsLetterboxInStandaloneMode(
    val ucVideos: Boolean,
    val ucBroadcasts: Boolean,
    val ucSportInTv: Boolean,
    val ucResultCenter: Boolean
)

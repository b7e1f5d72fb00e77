/*
 * Rows of the video feed, each showing teasers in one layout.
 */
package ch.srf.sport.team.newsvideo

import java.util.UUID

sealed class VideoFeedItem {
    /**
     * Each instance draws a new random id, and copy draws a new one too. It is not part of the
     * data classes' equals.
     */
    val id: String = UUID.randomUUID().toString()

    data class STeaserGrid(
        val teasers: List<VideoFeedTeaser>,
        val title: String?
    ) : VideoFeedItem()

    data class MTeaserRow(
        val teasers: List<VideoFeedTeaser>,
        val title: String?,
        var currentPage: Int
    ) : VideoFeedItem()

    data class LTeaser(
        val teaser: VideoFeedTeaser?,
        val title: String?
    ) : VideoFeedItem()
}

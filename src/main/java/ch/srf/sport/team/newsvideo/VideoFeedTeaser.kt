package ch.srf.sport.team.newsvideo

/**
 * Combination of a specific [Video] and the complete list of videos from which the former is selected
 *
 */
data class VideoFeedTeaser(
    val video: Video,
    val orderedModalVideoFeed: List<Video>
)

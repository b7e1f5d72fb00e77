package ch.srf.android.teaser.model

/**
 * Holds the media teasers as a list; an empty response is an empty list, never null.
 */
data class MediaListResponse (
        val mediaList: List<IlMediaTeaser>
)

package ch.srf.android.teaser.model

import com.squareup.moshi.JsonClass

/**
 * One media of an integration layer media list, with the fields the video teasers are built from.
 */
@JsonClass(generateAdapter = true)
data class IlMediaTeaser(
    val urn: String,
    val title: String,
    val label: String? = null,
    val date: String,
    val imageUrl: String,
    val duration: Long? = null,
    val show: IlMediaTeaserShow? = null,
)

/**
 * The show a media belongs to (read by IlMediaTeaserJsonAdapter).
 */
data class IlMediaTeaserShow(val title: String? = null)

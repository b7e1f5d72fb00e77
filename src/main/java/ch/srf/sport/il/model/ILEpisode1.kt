package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * IL Episode data class
 *
 */
@JsonClass(generateAdapter = true)
data class ILEpisode1(
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "imageTitle") val imageTitle: String? = null,
    @Json(name = "imageCopyright") val imageCopyright: String? = null)

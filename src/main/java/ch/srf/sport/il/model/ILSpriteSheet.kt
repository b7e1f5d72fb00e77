/*
 * A sprite sheet described by rows, columns, thumbnail size and interval; urn and url are optional
 * and default to null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILSpriteSheet(
    @Json(name = "rows")
    val rows: Int,
    @Json(name = "columns")
    val columns: Int,
    @Json(name = "thumbnailHeight")
    val thumbnailHeight: Int,
    @Json(name = "thumbnailWidth")
    val thumbnailWidth: Int,
    @Json(name = "interval")
    val interval: Int,
    @Json(name = "urn")
    val urn: String? = null,
    @Json(name = "url")
    val url: String? = null,
)

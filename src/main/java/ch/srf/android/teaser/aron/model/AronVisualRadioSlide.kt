/*
 * Describes a slide read from JSON. Only urn is required, and every other property, including the
 * two OffsetDateTime fields validFrom and validUntil, defaults to null in the constructor when not
 * supplied.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class AronVisualRadioSlide(
    @Json(name = "urn")
    val urn: AronUrn,
    @Json(name = "imageUrl")
    val imageUrl: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "text1")
    val text1: String? = null,
    @Json(name = "text2")
    val text2: String? = null,
    @Json(name = "validFrom")
    val validFrom: OffsetDateTime? = null,
    @Json(name = "validUntil")
    val validUntil: OffsetDateTime? = null
)

/*
 * Describes a CD by its required name and two optional cover image URLs that default to null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILCd(
    @Json(name = "name") val name: String,
    @Json(name = "coverUrlSmall") val coverUrlSmall: String? = null,
    @Json(name = "coverUrlLarge") val coverUrlLarge: String? = null
)

/*
 * Pairs a required targetType with an optional target that defaults to null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILLink1(
    @Json(name = "targetType") public val targetType: String,
    @Json(name = "target") public val target: String? = null,
)

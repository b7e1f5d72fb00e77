/*
 * Holds a required locale and an optional language name that defaults to null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILLanguage(
    @Json(name = "locale") public val locale: String,
    @Json(name = "language") public val language: String? = null,
)

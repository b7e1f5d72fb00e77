/*
 * Holds a section representation's required name and its optional properties, which default to
 * null when absent.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILSectionRepresentation(
    @Json(name = "name") val name: String,
    @Json(name = "properties") val properties: ILProperties? = null,
)

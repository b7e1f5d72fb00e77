/*
 * Holds one character string with its count, mapped to the JSON keys character and count.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILShowCharacter(
    @param:Json(name = "character") val character: String,
    @param:Json(name = "count") val count: Int
)

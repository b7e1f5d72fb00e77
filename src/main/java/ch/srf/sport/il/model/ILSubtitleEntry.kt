/*
 * Holds one timed subtitle cue, with from and to as strings, markIn and markOut as integers, and
 * its text; every field is required.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILSubtitleEntry (
    @Json(name = "from")
    val from: String,
    @Json(name = "to")
    val to: String,
    @Json(name = "markIn")
    val markIn: Int,
    @Json(name = "markOut")
    val markOut: Int,
    @Json(name = "text")
    val text:  String
)

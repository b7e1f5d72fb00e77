/*
 * Holds a time as seconds and as text; either may be null, and both have defaults when omitted.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronTime(
    @Json(name = "seconds")
    val seconds: Float? = 0f,
    @Json(name = "time")
    val time: String? = ""
)

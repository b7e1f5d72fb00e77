/*
 * Holds a required flag and a count, and both keys must be present when decoding.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILPlayableAbroad1(@Json(name = "playableAbroad") val playableAbroad: Boolean,
                          @Json(name = "count") val count: Int
)

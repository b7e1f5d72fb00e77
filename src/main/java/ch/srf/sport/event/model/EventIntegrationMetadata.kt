/*
 * Holds four optional media fields read from snake_case JSON keys; every property defaults to
 * null, so any key may be absent.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventIntegrationMetadata(
    @Json(name = "media_special")
    val mediaSpecial: String? = null,
    @Json(name = "media_joker1")
    val mediaJoker1: Map<String, String>? = null,
    @Json(name = "media_joker2")
    val mediaJoker2: Map<String, String>? = null,
    @Json(name = "media_joker3")
    val mediaJoker3: Map<String, String>? = null
)

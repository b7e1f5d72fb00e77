/*
 * Incident read from JSON with a required key and name.
 */
package ch.srf.sport.more.push.swisstxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushIncident(
    val key: String,
    val name: String
)

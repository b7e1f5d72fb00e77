/*
 * Holds one score as a string value with a winner flag and an optional state, null by default.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronScore(
    @Json(name = "value") val value: String,
    @Json(name = "isWinner") val isWinner: Boolean,
    @Json(name = "state") val state: AronScoreState? = null,
)

/*
 * Carries a live or finished set of integer scores with a title; winnerIndex is -1 when it is not
 * given.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronScoreSet(
    @Json(name = "state") val state: AronScoreSetState,
    @Json(name = "scores") val scores: List<Int>,
    @Json(name = "title") val title: String,
    @Json(name = "winnerIndex") val winnerIndex: Int? = -1,
)

/*
 * Competitor entry read from JSON by Moshi, with six required fields and optional logoUrl and
 * scores.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When a key is missing, the generated adapter uses the defaults: a null logo and an empty scores
 * list.
 */
@JsonClass(generateAdapter = true)
data class AronCompetitor(
    @Json(name = "id")
    val id: Int,

    @Json(name = "name")
    val name: String,

    @Json(name = "rank")
    val rank: Int,

    @Json(name = "logoAltText")
    val logoAltText: String,

    @Json(name = "countryName")
    val countryName: String,

    @Json(name = "isNationalTeam")
    val isNationalTeam: Boolean,

    @Json(name = "logoUrl")
    val logoUrl: String? = null,

    @Json(name = "scores")
    val scores: List<AronScore>? = ArrayList()
)

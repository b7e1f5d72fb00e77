package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Teaser Detail Model
 * @param variety Variety enum which defines the link type
 * @param symbol Icon/logo information
 * @param title Title for link destination
 * @param link Link data
 */
@JsonClass(generateAdapter = true)
data class AronLink(
    @Json(name = "variety")
    val variety: AronLinkVariety,
    @Json(name = "symbol")
    val symbol: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "link")
    val link: String
)

/*
 * Holds one collection: a required collection type, an ordered list of teasers, and an optional
 * title that defaults to null.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronMobileCollection (
        @Json(name = "type")
        val type: AronCollectionType,

        @Json(name = "teasers")
        val teasers: List<AronMobileTeaser>,

        @Json(name = "title")
        val title: String? = null
)

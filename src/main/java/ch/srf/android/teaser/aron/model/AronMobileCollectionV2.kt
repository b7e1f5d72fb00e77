/*
 * Same shape as AronMobileCollection, except that each teaser entry is an
 * AronMobileTeaserContainer; title is optional and defaults to null.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronMobileCollectionV2(
        @Json(name = "type")
        val type: AronCollectionType,

        @Json(name = "teasers")
        val teasers: List<AronMobileTeaserContainer>,

        @Json(name = "title")
        val title: String? = null
)

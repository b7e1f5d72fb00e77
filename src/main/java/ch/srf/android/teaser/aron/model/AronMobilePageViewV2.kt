/*
 * Immutable page model with an integer id and a list of AronMobileCollectionV2, which Moshi maps
 * under the same JSON names.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronMobilePageViewV2(
    @Json(name = "id") val id: Int,
    @Json(name = "collections") val collections: List<AronMobileCollectionV2>,
)

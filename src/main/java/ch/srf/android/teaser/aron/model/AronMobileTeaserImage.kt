/*
 * Pairs an image id with its AronImageProvider; both are required and non-null.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronMobileTeaserImage(
    @Json(name = "id") val id: String,
    @Json(name = "provider") val provider: AronImageProvider,
)

/*
 * Holds the highlight clip details for a sports event as read from JSON, with every field nullable
 * and defaulting to null so that any key may be missing.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation pairs this class with an adapter that reads and writes the same ten keys.
 */
@JsonClass(generateAdapter = true)
data class EventHighlightIntegration(
    @Json(name = "firstChildUrn") val firstChildUrn: String? = null,
    @Json(name = "evsSetId") val evsSetId: String? = null,
    @Json(name = "evsClipId") val evsClipId: String? = null,
    @Json(name = "parentId") val parentId: String? = null,
    @Json(name = "cameraShortCode") val cameraShortCode: String? = null,
    @Json(name = "videoUrl") val videoUrl: String? = null,
    @Json(name = "thumbsMedium") val thumbsMedium: String? = null,
    @Json(name = "thumbsSmall") val thumbsSmall: String? = null,
    @Json(name = "thumbsLarge") val thumbsLarge: String? = null,
    @Json(name = "videoAssetCount") val videoAssetCount: Int? = null,
)

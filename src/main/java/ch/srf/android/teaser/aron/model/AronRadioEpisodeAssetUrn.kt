/*
 * Describes a radio episode asset urn with required businessUnit, type and cacheKey and an
 * optional id defaulting to null.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronRadioEpisodeAssetUrn(
	@Json(name = "businessUnit")
	val businessUnit: AronBusinessUnit,
	@Json(name = "type")
	val type: String,
	@Json(name = "cacheKey")
	val cacheKey: String,
	@Json(name = "id")
	val id: AronUrnId? = null
)

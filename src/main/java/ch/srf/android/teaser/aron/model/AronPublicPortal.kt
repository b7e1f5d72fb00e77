/*
 * Holds a portal's urn and title as required strings read from same-named JSON keys.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronPublicPortal(
	@Json(name = "urn")
	val urn: String,
	@Json(name = "title")
	val title: String
)

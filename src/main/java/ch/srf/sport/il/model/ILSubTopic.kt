/*
 * Models a subtopic entry with five required fields and six optional ones that default to null
 * when absent from the JSON.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILSubTopic(
		@Json(name = "id") val id: String,
		@Json(name = "vendor") val vendor: Vendor,
		@Json(name = "transmission") val transmission: Transmission,
		@Json(name = "urn") val urn: String,
		@Json(name = "title") val title: String,
		@Json(name = "lead") val lead: String? = null,
		@Json(name = "description") val description: String? = null,
		@Json(name = "viewedMedias") val viewedMedias: Int? = null,
		@Json(name = "imageUrl") val imageUrl: String? = null,
		@Json(name = "imageTitle") val imageTitle: String? = null,
		@Json(name = "imageCopyright") val imageCopyright: String? = null
) {

	/**
	 * Each constant maps to the identical JSON string; any other vendor string makes Moshi's enum
	 * adapter throw, which fails the whole parse.
	 */
	enum class Vendor(private val value: String) {
		@Json(name = "SRF")
		SRF("SRF"),
		@Json(name = "RTR")
		RTR("RTR"),
		@Json(name = "RTS")
		RTS("RTS"),
		@Json(name = "RSI")
		RSI("RSI"),
		@Json(name = "SWI")
		SWI("SWI"),
		@Json(name = "SSATR")
		SSATR("SSATR")
	}

	/**
	 * Follows the same mapping rule as Vendor, for TV, RADIO and ONLINE.
	 */
	enum class Transmission(private val value: String) {
		@Json(name = "TV")
		TV("TV"),
		@Json(name = "RADIO")
		RADIO("RADIO"),
		@Json(name = "ONLINE")
		ONLINE("ONLINE")
	}
}

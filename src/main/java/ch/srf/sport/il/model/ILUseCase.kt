/*
 * Models a use case decoded by Moshi's generated adapter. hasPersonalizedContent is the only
 * property without a default, so JSON must supply it, while the other properties fall back to
 * null. Three nested enums limit contentType, businessUnit and the productList entries to fixed
 * string values.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILUseCase(
    @Json(name = "hasPersonalizedContent")
    val hasPersonalizedContent: Boolean,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "contentType")
    val contentType: ContentType? = null,
    @Json(name = "businessUnit")
    val businessUnit: BusinessUnit? = null,
    @Json(name = "productList")
    val productList: List<ProductList>? = null,
    @Json(name = "parameterList")
    val parameterList: List<ILUseCaseParameter>? = null
) {
    enum class ContentType(private val value: String) {
        @Json(name = "AUDIO")
        AUDIO("AUDIO"),

        @Json(name = "VIDEO")
        VIDEO("VIDEO"),

        @Json(name = "TV_SHOW")
        TV_SHOW("TV_SHOW"),

        @Json(name = "RADIO_SHOW")
        RADIO_SHOW("RADIO_SHOW")
    }

    enum class BusinessUnit(private val value: String) {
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
     * This enum is the element type of productList, so a JSON array of these strings decodes to
     * List<ProductList>.
     */
    enum class ProductList(private val value: String) {
        @Json(name = "PLAY_VIDEO")
        PLAY_VIDEO("PLAY_VIDEO"),

        @Json(name = "PLAY_AUDIO")
        PLAY_AUDIO("PLAY_AUDIO"),

        @Json(name = "NEWS_APP")
        NEWS_APP("NEWS_APP"),

        @Json(name = "NEWS_VIDEO")
        NEWS_VIDEO("NEWS_VIDEO"),

        @Json(name = "NEWS_AUDIO")
        NEWS_AUDIO("NEWS_AUDIO")
    }
}

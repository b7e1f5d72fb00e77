/*
 * Holds one social count: which counter it is, as a Key, and its integer value. Both are required.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILSocialCountEntry(
    @Json(name = "key")
    val key: Key,
    @Json(name = "value")
    val value: Int) {

    /**
     * Maps each camelCase JSON string, such as "fbShare", to a constant such as FB_SHARE; value
     * repeats that same JSON string.
     */
    @Suppress("EnumEntryName", "PropertyName")
    enum class Key constructor(val value: String) {
        @Json(name = "srgView")
        SRG_VIEW("srgView"),

        @Json(name = "srgLike")
        SRG_LIKE("srgLike"),

        @Json(name = "fbShare")
        FB_SHARE("fbShare"),

        @Json(name = "googleShare")
        GOOGLE_SHARE("googleShare"),

        @Json(name = "twitterShare")
        TWITTER_SHARE("twitterShare"),

        @Json(name = "whatsAppShare")
        WHATS_APP_SHARE("whatsAppShare");
    }

}

package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param type The type value of this DRM object can be one of the following:
 * - FAIRPLAY
 * - WIDEVINE
 * - PLAYREADY
 * @param licenseUrl URL of the DRM provider where the client can fetch the decryption key.
 */
@JsonClass(generateAdapter = true)
data class ILDrm(
    @Json(name = "type")
    val type: Type,
    @Json(name = "licenseUrl")
    val licenseUrl: String,
    @Json(name = "certificateUrl")
    val certificateUrl: String? = null
) {

    enum class Type(private val value: String) {
        @Json(name = "FAIRPLAY")
        FAIRPLAY("FAIRPLAY"),

        @Json(name = "WIDEVINE")
        WIDEVINE("WIDEVINE"),

        @Json(name = "PLAYREADY")
        PLAYREADY("PLAYREADY"),
    }
}

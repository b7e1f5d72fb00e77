/*
 * Describes a subtitle track without url or format: locale and source are required, while language
 * and type are optional and default to null. The nested enums accept the same strings as those in
 * ILSubtitle but are separate types, so values cannot pass between the two classes without
 * conversion.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILSubtitleInformation(
    @Json(name = "locale")
    val locale: String,
    @Json(name = "source")
    val source: Source,
    @Json(name = "language")
    val language: String? = null,
    @Json(name = "type")
    val type: Type? = null
) {
    enum class Source(private val value: String) {
        @Json(name = "EXTERNAL")
        EXTERNAL("EXTERNAL"),

        /** HTTP Live Streaming */
        @Json(name = "HLS")
        HLS("HLS"),

        /** HTTP Dynamic Streaming */
        @Json(name = "HDS")
        HDS("HDS"),

        /** Dynamic Adaptive Streaming over HTTP */
        @Json(name = "DASH")
        DASH("DASH")
    }

    enum class Type(private val value: String) {
        @Json(name = "DEFAULT") DEFAULT("DEFAULT"),
        @Json(name = "SDH") SDH("SDH"),
    }
}

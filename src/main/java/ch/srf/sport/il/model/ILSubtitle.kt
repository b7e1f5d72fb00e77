/*
 * Describes one subtitle track as read from JSON by Moshi: locale, source, url and format are
 * required, while language and type default to null when absent. The nested enums map upper-case
 * JSON strings to constants through their @Json names, and each private value string repeats the
 * constant's name.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILSubtitle(
    @Json(name = "locale")
    val locale: String,
    @Json(name = "source")
    val source: Source,
    @Json(name = "url")
    val url: String,
    @Json(name = "format")
    val format: Format,
    @Json(name = "language")
    val language: String? = null,
    @Json(name = "type")
    val type: Type? = null
) {
    /**
     * Only these four spellings parse; any other source string makes Moshi's enum adapter throw a
     * JsonDataException.
     */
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

    enum class Format(private val value: String) {
        @Json(name = "TTML")
        TTML("TTML"),

        @Json(name = "VTT")
        VTT("VTT")
    }

    enum class Type(private val value: String) {
        @Json(name = "DEFAULT") DEFAULT("DEFAULT"),
        @Json(name = "SDH") SDH("SDH"),
    }
}

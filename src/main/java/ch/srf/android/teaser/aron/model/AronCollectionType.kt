/*
 * Lists collection types as enum constants, each tied to a JSON string through @Json and the value
 * field. Values of more than one word use hyphens, which the constant names spell as _MINUS_.
 * toString returns the JSON string, and the companion's encode and decode convert between
 * constants and those strings.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: STANDARD,SWIPEABLE,HERO,DUO,COMPACT,COMPACT_MINUS_SWIPEABLE,DENSE_MINUS_SWIPEABLE,HIGHLIGHT,MICRO,BORDERLESS,STATIC,LIST,AUDIO,AUDIO_MINUS_SWIPEABLE
 */
@JsonClass(generateAdapter = false)
enum class AronCollectionType(val value: kotlin.String) {

    @Json(name = "standard")
    STANDARD("standard"),

    @Json(name = "swipeable")
    SWIPEABLE("swipeable"),

    @Json(name = "hero")
    HERO("hero"),

    @Json(name = "duo")
    DUO("duo"),

    @Json(name = "compact")
    COMPACT("compact"),

    @Json(name = "compact-swipeable")
    COMPACT_MINUS_SWIPEABLE("compact-swipeable"),

    @Json(name = "dense-swipeable")
    DENSE_MINUS_SWIPEABLE("dense-swipeable"),

    @Json(name = "highlight")
    HIGHLIGHT("highlight"),

    @Json(name = "micro")
    MICRO("micro"),

    @Json(name = "borderless")
    BORDERLESS("borderless"),

    @Json(name = "static")
    STATIC("static"),

    @Json(name = "list")
    LIST("list"),

    @Json(name = "audio")
    AUDIO("audio"),

    @Json(name = "audio-swipeable")
    AUDIO_MINUS_SWIPEABLE("audio-swipeable");

    /**
     * Yields the JSON string, so COMPACT_MINUS_SWIPEABLE prints as compact-swipeable and not as
     * its constant name.
     */
    override fun toString(): kotlin.String = value.toString()

    companion object {
        // Returns that string for a constant, for example dense-swipeable, and null for any other
        // type.
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is AronCollectionType) "$data" else null

        // Compares lowercased text with each value, so "Audio-Swipeable" gives
        // AUDIO_MINUS_SWIPEABLE. The constant name "AUDIO_MINUS_SWIPEABLE" as text finds no match
        // and yields null, as does null input.
        fun decode(data: kotlin.Any?): AronCollectionType? = data?.let {
                val normalizedData = "$it".lowercase()
                values().firstOrNull { value ->
                    it == value || normalizedData == "$value".lowercase()
                }
        }
    }
}

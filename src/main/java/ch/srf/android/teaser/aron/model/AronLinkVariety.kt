/*
 * Enum of the two link kinds. The Json annotations map the wire strings for Moshi, toString
 * returns the wire value, and the companion converts loosely typed values both ways.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Teaser Detail Model
 * @param value Variety type
 */
@JsonClass(generateAdapter = false)
enum class AronLinkVariety(val value: String) {
    @Json(name = "internal")
    INTERNAL("internal"),
    @Json(name = "external")
    EXTERNAL("external");

    override fun toString(): String {
        return value
    }

    companion object {
        public fun decode(data: Any?): AronLinkVariety? =
            if (data != null) {
                val value = data.toString().lowercase()
                // The match ignores case, so "EXTERNAL" yields EXTERNAL, and an unknown string
                // gives null.
                values().find { data === it || it.toString().lowercase() == value }
            } else {
                null
            }

        public fun encode(data: Any?): String? = if (data is AronLinkVariety) data.toString() else null
    }
}

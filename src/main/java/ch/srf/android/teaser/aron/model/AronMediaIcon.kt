package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Article media icon
 * @param value The media icon type
 */
@JsonClass(generateAdapter = false)
enum class AronMediaIcon(val value: String) {
    @Json(name = "video")
    VIDEO("video"),
    @Json(name = "audio")
    AUDIO("audio"),
    @Json(name = "image")
    IMAGE("image"),
    // Maps a media-icon delivered with an empty string as value
    @Json(name = "")
    EMPTY("");

    /**
     * Returns the wire name, so encode of EMPTY yields an empty string rather than null.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        public fun decode(data: Any?): AronMediaIcon? =
            if (data != null) {
                val value = data.toString().lowercase()
                // Case-insensitive match on the wire name; an empty string matches EMPTY, unknown
                // text gives null.
                values().find { data === it || it.toString().lowercase() == value }
            } else {
                null
            }

        public fun encode(data: Any?): String? = if (data is AronMediaIcon) data.toString() else null
    }
}

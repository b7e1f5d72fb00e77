/*
 * Defines two values, race and game, which Moshi reads and writes under their Json names; toString
 * returns that same lowercase string.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AronGameType(val value: String) {
    @Json(name = "race")
    RACE("race"),
    @Json(name = "game")
    GAME("game");

    override fun toString(): String = value

    companion object {
        fun encode(data: Any?) = if (data is AronGameType) data.toString() else null
        /**
         * Returns the entry itself if given one, and otherwise compares lowercased text, so "Race"
         * yields RACE; null or unknown input yields null.
         */
        fun decode(data: Any?): AronGameType? {
            if (data != null) {
                val lowMaybeString = data.toString().lowercase()
                for (enm in values()) {
                    if (data == enm || enm.toString().lowercase() == lowMaybeString) return enm
                }
            }
            return null
        }
    }
}

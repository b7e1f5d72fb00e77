/*
 * Defines three values, planned, live and finished, which Moshi reads and writes by their Json
 * names; toString returns the same lowercase string.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AronGameState(val value: String) {
    @Json(name = "planned")
    PLANNED("planned"),
    @Json(name = "live")
    LIVE("live"),
    @Json(name = "finished")
    FINISHED("finished");

    override fun toString(): String = value

    companion object {
        fun encode(data: Any?) = if (data is AronGameState) data.toString() else null
        /**
         * Matches case-insensitively, so "LIVE" or "Live" give LIVE, while null or any other text
         * gives null.
         */
        fun decode(data: Any?): AronGameState? {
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

/*
 * Lists the two score set states with their JSON names and string values. decode matches its input
 * case-insensitively against those values, and encode returns the value only for an enum instance.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AronScoreSetState(val value: String) {
    @Json(name = "live") LIVE("live"),
    @Json(name = "finished") FINISHED("finished");

    override fun toString(): String = value

    companion object {
        fun decode(data: Any?): AronScoreSetState? {
            val dataString = data?.toString()?.lowercase() ?: return null
            // For example, "FINISHED" lowercases to "finished" and matches FINISHED, whose
            // toString returns its value.
            return entries.firstOrNull { data == it || "$it".lowercase() == dataString }
        }

        fun encode(data: Any?): String? =
            if (data is AronScoreSetState) data.toString() else null
    }
}

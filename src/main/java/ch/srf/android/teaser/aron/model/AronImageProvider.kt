/*
 * Defines four values, each read and written by Moshi under its Json name and printed by toString
 * as that same string; the companion converts between entries and text.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AronImageProvider(val value: String) {
    @Json(name = "rokka")
    ROKKA("rokka"),
    @Json(name = "rokka_eaw")
    ROKKA_EAW("rokka_eaw"),
    @Json(name = "il")
    IL("il"),
    @Json(name = "tvp")
    TVP("tvp");

    override fun toString(): String = value

    companion object {
        /**
         * Gives the value string for an entry and null for any other input, including plain
         * strings.
         */
        fun encode(data: Any?) = if (data is AronImageProvider) data.toString() else null
        /**
         * Lowercases the input's text and compares it with each entry's value, so "Il" yields IL;
         * null or unmatched input yields null instead of throwing.
         */
        fun decode(data: Any?): AronImageProvider? {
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

/*
 * Lists sport kinds, each tied to a lowercase string that serves as both its JSON name and its
 * toString result.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = false)
enum class AronSport(val value: String) {
    @Json(name = "tennis")
    TENNIS("tennis"),

    @Json(name = "soccer")
    SOCCER("soccer"),

    @Json(name = "icehockey")
    ICEHOCKEY("icehockey"),

    @Json(name = "ski")
    SKI("ski"),

    @Json(name = "f1")
    F1("f1"),

    @Json(name = "generic")
    GENERIC("generic"),

    @Json(name = "schwingen")
    SCHWINGEN("schwingen");

    override fun toString(): String = value

    companion object {
        /**
         * Matches by identity or by case-insensitive text, so both "Ski" and SKI give SKI; null or
         * unknown text gives null.
         */
        fun decode(value: Any?): AronSport? {
            if (value == null) return null
            val string = value.toString().lowercase(Locale.ROOT)
            return entries.firstOrNull { it === value || it.toString().lowercase(Locale.ROOT) == string }
        }

        /**
         * Anything that is not an AronSport, including null, encodes to null.
         */
        fun encode(value: Any?): String? = (value as? AronSport)?.toString()
    }
}

/*
 * Models a JSON time span with an optional credits type and markIn and markOut values; every field
 * is nullable and defaults to null, so a missing key leaves it null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILTimeInterval(
    /**
     * OPENING_CREDITS, CLOSING_CREDITS
     */
    @Json(name = "type")
    val type: Type? = null,
    @Json(name = "markIn")
    val markIn: Int? = null,
    @Json(name = "markOut")
    val markOut: Int? = null
) {
    enum class Type(val value: String) {

        @Json(name = "OPENING_CREDITS")
        OPENING_CREDITS("OPENING_CREDITS"),

        @Json(name = "CLOSING_CREDITS")
        CLOSING_CREDITS("CLOSING_CREDITS")

    }
}

/*
 * Carries an optional validation outcome: class name, status, error messages, input and output.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILValidatorResult(
    @Json(name = "validatedClass") val validatedClass: String? = null,
    @Json(name = "status") val status: Status? = null,
    @Json(name = "errors") val errors: List<String>? = null,
    @Json(name = "input") val input: String? = null,
    @Json(name = "output") val output: String? = null
) {
    enum class Status(private val value: String) {
        @Json(name = "OK")
        OK("OK"),

        @Json(name = "WARNING")
        WARNING("WARNING"),

        @Json(name = "ERROR")
        ERROR("ERROR");
    }
}

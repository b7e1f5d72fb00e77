/*
 * Moshi adapter that maps LocalDateTime to and from an ISO local date-time string with no offset.
 * A string that carries an offset or is malformed throws DateTimeParseException.
 */
package ch.srf.android.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object LocalDateTimeAdapter {
    @FromJson
    fun fromJson(value: String): LocalDateTime =
        LocalDateTime.parse(value, DateTimeFormatter.ISO_LOCAL_DATE_TIME)

    @ToJson
    fun toJson(value: LocalDateTime): String =
        DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(value)
}

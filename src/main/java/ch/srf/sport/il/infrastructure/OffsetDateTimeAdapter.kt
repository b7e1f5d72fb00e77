/*
 * Converts OffsetDateTime to and from ISO offset date-time strings for Moshi; parsing text that
 * lacks an offset fails with DateTimeParseException.
 */
package ch.srf.sport.il.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class OffsetDateTimeAdapter {
    @ToJson
    fun toJson(value: OffsetDateTime): String = formatter.format(value)

    @FromJson
    fun fromJson(value: String): OffsetDateTime = OffsetDateTime.parse(value, formatter)

    companion object {
        private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    }
}

/*
 * Moshi adapter converting LocalDateTime to and from ISO text without an offset, like
 * yyyy-MM-ddTHH:mm:ss.
 */
package ch.srf.sport.epg.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeAdapter {

    @FromJson
    fun fromJson(value: String): LocalDateTime {
        // Fractional seconds are optional; an offset or zone suffix makes parsing throw
        // DateTimeParseException.
        return LocalDateTime.parse(value, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }

    @ToJson
    fun toJson(value: LocalDateTime): String {
        return DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(value)
    }
}

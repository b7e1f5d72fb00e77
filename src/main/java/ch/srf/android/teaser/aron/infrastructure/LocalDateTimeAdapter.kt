/*
 * Converts LocalDateTime values to and from JSON strings in ISO form with no offset, such as
 * yyyy-MM-ddTHH:mm:ss. Text in any other shape makes fromJson throw DateTimeParseException.
 */
package ch.srf.android.teaser.aron.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Type adapter for LocalDateTime.
 */
class LocalDateTimeAdapter {
    @FromJson
    fun fromJson(value: String): LocalDateTime =
        LocalDateTime.parse(value, DateTimeFormatter.ISO_LOCAL_DATE_TIME)

    @ToJson
    fun toJson(value: LocalDateTime): String =
        DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(value)
}

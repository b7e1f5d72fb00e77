/*
 * Converts LocalDate values to and from JSON strings in ISO yyyy-MM-dd form. Text in any other
 * shape makes fromJson throw DateTimeParseException.
 */
package ch.srf.android.teaser.aron.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Type adapter for LocalDate.
 */
class LocalDateAdapter {
    @FromJson
    fun fromJson(value: String): LocalDate =
        LocalDate.parse(value, DateTimeFormatter.ISO_LOCAL_DATE)

    @ToJson
    fun toJson(value: LocalDate): String =
        DateTimeFormatter.ISO_LOCAL_DATE.format(value)
}

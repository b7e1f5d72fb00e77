/*
 * Moshi adapter converting LocalDate to and from ISO dates in yyyy-MM-dd form.
 */
package ch.srf.sport.epg.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateAdapter {

    @FromJson
    fun fromJson(value: String): LocalDate {
        // Text with a time or offset part throws DateTimeParseException.
        return LocalDate.parse(value, DateTimeFormatter.ISO_LOCAL_DATE)
    }

    @ToJson
    fun toJson(value: LocalDate): String {
        return DateTimeFormatter.ISO_LOCAL_DATE.format(value)
    }
}

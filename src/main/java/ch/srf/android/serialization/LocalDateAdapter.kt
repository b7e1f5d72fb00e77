/*
 * Moshi adapter that reads and writes LocalDate as an ISO year-month-day string. A malformed
 * string makes fromJson throw DateTimeParseException.
 */
package ch.srf.android.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

object LocalDateAdapter {
    @FromJson
    fun fromJson(value: String): LocalDate =
        LocalDate.parse(value, DateTimeFormatter.ISO_LOCAL_DATE)

    @ToJson
    fun toJson(value: LocalDate): String =
        DateTimeFormatter.ISO_LOCAL_DATE.format(value)
}

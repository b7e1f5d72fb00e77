package ch.srf.sport.il.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Object adapter to be used with Moshi to convert json values to [LocalDate] objects
 */
class LocalDateAdapter {

    @ToJson
    fun toJson(value: LocalDate): String = formatter.format(value)

    @FromJson
    fun fromJson(value: String): LocalDate = LocalDate.parse(value, formatter)

    companion object {
        // ISO_LOCAL_DATE uses the form "2024-03-01", with no time and no offset.
        val formatter = DateTimeFormatter.ISO_LOCAL_DATE
    }
}

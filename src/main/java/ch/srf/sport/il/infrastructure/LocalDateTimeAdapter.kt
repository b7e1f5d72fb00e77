package ch.srf.sport.il.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Object adapter to be used with Moshi to convert json values to [LocalDateTime] objects
 */
class LocalDateTimeAdapter {

    @ToJson
    fun toJson(value: LocalDateTime): String = formatter.format(value)

    @FromJson
    fun fromJson(value: String): LocalDateTime = LocalDateTime.parse(value, formatter)

    companion object {
        // Text with an offset, such as "...Z", fails to parse, and fractional seconds are
        // optional.
        val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
    }
}

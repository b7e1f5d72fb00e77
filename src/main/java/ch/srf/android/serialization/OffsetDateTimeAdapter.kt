/*
 * Moshi adapter that maps OffsetDateTime to and from an ISO date-time string with an offset such
 * as Z or +01:00. A string without the offset fails to parse.
 */
package ch.srf.android.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

object OffsetDateTimeAdapter {
    @FromJson
    fun fromJson(value: String): OffsetDateTime =
        OffsetDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    @ToJson
    fun toJson(value: OffsetDateTime): String =
        DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)
}

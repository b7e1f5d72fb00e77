/*
 * Converts OffsetDateTime values to and from JSON strings in ISO form that carry an offset, such
 * as yyyy-MM-ddTHH:mm:ss+01:00. Text without an offset fails to parse.
 */
package ch.srf.android.teaser.aron.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Type adapter for OffsetDateTime.
 */
class OffsetDateTimeAdapter {
    @FromJson
    fun fromJson(value: String): OffsetDateTime =
        OffsetDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    @ToJson
    fun toJson(value: OffsetDateTime): String =
        DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)
}

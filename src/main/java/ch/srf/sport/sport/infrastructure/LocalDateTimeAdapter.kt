/*
 * Lets Gson turn LocalDateTime values into ISO date-time strings without zone or offset and back,
 * mapping JSON null to a null value both ways.
 */
package ch.srf.sport.sport.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeAdapter : TypeAdapter<LocalDateTime>() {
    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): LocalDateTime? {
        if (reader == null) {
            return null
        }
        // The null token is consumed so the stream is positioned at the next value when null is
        // returned.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val dateTimeString = reader.nextString()
        // A string that carries an offset or lacks the time part does not match
        // ISO_LOCAL_DATE_TIME, so parse throws DateTimeParseException.
        return LocalDateTime.parse(dateTimeString, formatter)
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, value: LocalDateTime?) {
        if (value == null) {
            writer?.nullValue()
        } else {
            writer?.value(formatter.format(value))
        }
    }
}

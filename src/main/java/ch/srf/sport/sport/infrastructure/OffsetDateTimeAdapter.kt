/*
 * Lets Gson turn OffsetDateTime values into ISO strings that keep the UTC offset, written as a
 * suffix like +01:00 or Z, and back, with JSON null mapped to null.
 */
package ch.srf.sport.sport.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class OffsetDateTimeAdapter : TypeAdapter<OffsetDateTime>() {
    private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): OffsetDateTime? {
        if (reader == null) {
            return null
        }
        // Consumes the JSON null token so the reader advances before null is returned.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val dateTimeString = reader.nextString()
        // Input without an offset does not match ISO_OFFSET_DATE_TIME and makes parse throw.
        return OffsetDateTime.parse(dateTimeString, formatter)
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, value: OffsetDateTime?) {
        if (value == null) {
            writer?.nullValue()
        } else {
            writer?.value(formatter.format(value))
        }
    }
}

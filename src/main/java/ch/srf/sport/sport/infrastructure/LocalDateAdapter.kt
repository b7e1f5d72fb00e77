/*
 * Lets Gson turn LocalDate values into ISO year-month-day strings and back, mapping JSON null to a
 * null date in both directions.
 */
package ch.srf.sport.sport.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateAdapter : TypeAdapter<LocalDate>() {
    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): LocalDate? {
        if (reader == null) {
            return null
        }
        // A JSON null token is consumed with nextNull so the reader moves past it before null is
        // returned.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val dateString = reader.nextString()
        // Text not in ISO local date form makes parse throw a DateTimeParseException.
        return LocalDate.parse(dateString, formatter)
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, value: LocalDate?) {
        if (value == null) {
            writer?.nullValue()
        } else {
            writer?.value(formatter.format(value))
        }
    }
}

/*
 * Converts between byte arrays and JSON strings, mapping JSON null to Kotlin null in both
 * directions.
 */
package ch.srf.sport.sport.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Custom gson adapter for ByteArray, which is represented as a UTF-8 String
 */
class ByteArrayAdapter : TypeAdapter<ByteArray>() {
    override fun read(reader: JsonReader?): ByteArray? =
        reader?.run {
            // Calling nextNull consumes the null token so that reading continues past it.
            if (peek() == JsonToken.NULL) {
                nextNull()
                null
            } else {
                nextString().toByteArray()
            }
        }

    override fun write(writer: JsonWriter?, value: ByteArray?) {
        value?.run { writer?.value(String(this)) } ?: writer?.nullValue()
    }
}

/*
 * Reads and writes ILSocialCountEntry as a JSON object with the required keys "key" and "value".
 * fromJson reads each value through its Moshi adapter, skips unknown keys and throws when a
 * present key holds JSON null. After the object ends it throws for any key that never appeared,
 * and a repeated key keeps its last value. toJson writes "key" then "value" and refuses a null
 * entry.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ILSocialCountEntryJsonAdapter(moshi: Moshi) : JsonAdapter<ILSocialCountEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val keyAdapter: JsonAdapter<ILSocialCountEntry.Key> = moshi.adapter(
        ILSocialCountEntry.Key::class.java, emptySet(), "key")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "value")

    override fun fromJson(reader: JsonReader): ILSocialCountEntry {
        var key: ILSocialCountEntry.Key? = null
        // Named value__ rather than value; its error messages pass value__ as the property name
        // alongside the JSON key "value".
        var value__: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    key = keyAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                1 -> {
                    value__ = intAdapter.fromJson(reader)
                    if (value__ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after endObject, which tells a missing key apart from one set to JSON null,
        // since the latter already failed inside the loop.
        if (key == null) {
            throw Util.missingProperty("key", "key", reader)
        }
        if (value__ == null) {
            throw Util.missingProperty("value__", "value", reader)
        }
        return ILSocialCountEntry(
            key = key,
            value = value__
        )
    }

    override fun toJson(writer: JsonWriter, value: ILSocialCountEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        keyAdapter.toJson(writer, value.key)
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ILSocialCountEntry)"
}

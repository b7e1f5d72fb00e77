/*
 * Reads and writes a Sport as a JSON object with three string fields: id, key and name. fromJson
 * walks the object's names once and matches each against the option table. It skips any other name
 * together with its value, and it builds the Sport only after endObject, so a missing field fails
 * only once the whole object has been consumed. toJson writes the same three names in a fixed
 * order and rejects a null Sport.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SportJsonAdapter(moshi: Moshi) : JsonAdapter<Sport>() {

    /**
     * selectName returns the index in this order: 0 for id, 1 for key, 2 for name, and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "name")

    /**
     * One String adapter serves all three fields, and each read site rejects a null value from it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Sport {
        var id: String? = null
        var key: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    key = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("key", "key", reader)
                2 ->
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A field that appears twice keeps its last value, and an absent field throws
        // missingProperty.
        return Sport(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Sport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("Sport").append(")")
    }
}

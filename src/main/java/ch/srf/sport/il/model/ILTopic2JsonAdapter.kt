/*
 * Converts ILTopic2 to and from a JSON object with the keys "urn", "title" and "count". Reading
 * walks the object once, matches each key against a fixed options table and decodes it with the
 * adapter for its type, then builds ILTopic2 only after endObject. Writing emits the three keys in
 * that same order. All three properties are required, so a JSON null or a missing key stops
 * reading with an exception.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ILTopic2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILTopic2>() {
    /**
     * selectName returns the position in this list (0 for "urn" through 2 for "count") or -1 for a
     * key not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("urn", "title", "count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "urn")

    /**
     * Looked up with the primitive int type, so count is decoded as a plain number.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "count")

    override fun fromJson(reader: JsonReader): ILTopic2 {
        var urn: String? = null
        var title: String? = null
        var count: Int? = null
        reader.beginObject()
        // A key repeated in the input is decoded each time, and the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> urn = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("urn", "urn", reader)

                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                2 -> count = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("count", "count", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Presence is checked only after the whole object is consumed, so a missing key fails with
        // missingProperty, while a key sent as null has already failed above.
        reader.endObject()
        return ILTopic2(
            urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ILTopic2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urn")
        stringAdapter.toJson(writer, value.urn)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    /**
     * The capacity 30 is the exact length of "GeneratedJsonAdapter(ILTopic2)": 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ILTopic2").append(')')
    }
}

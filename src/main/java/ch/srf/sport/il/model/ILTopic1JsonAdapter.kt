/*
 * Reads and writes ILTopic1 as a JSON object with id, title and count. fromJson stores each known
 * key in a local and skips unknown keys. It then builds the object, throwing if any of the three
 * keys was missing or null. toJson writes all three keys.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ILTopic1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILTopic1>() {

    /**
     * selectName returns indexes in this order: 0 for id, 1 for title, 2 for count.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "count")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ILTopic1").append(')')
    }

    override fun fromJson(reader: JsonReader): ILTopic1 {
        var id: String? = null
        var title: String? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once through unexpectedNull, which names the
                // field, instead of being treated as an absent key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "count", reader)
                -1 -> {
                    // Keys not in options are consumed together with their values so that the loop
                    // can move on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and missingProperty turns that into an
        // exception; if a key appears twice, the last value wins.
        return ILTopic1(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ILTopic1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}

/*
 * Converts between JSON objects and ILShow3 values with Moshi, using the keys urn, title and
 * count. The String and Int field adapters are resolved once from the supplied Moshi and are
 * reused for both reading and writing. fromJson collects values into local nullables while it
 * scans keys in any order. It builds ILShow3 only after the whole object has been consumed, and it
 * fails if any of the three values is absent or null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ILShow3JsonAdapter(moshi: Moshi) : JsonAdapter<ILShow3>() {
    /**
     * selectName returns indexes in this order: 0 for urn, 1 for title and 2 for count, so a new
     * key must be appended here and matched in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("urn", "title", "count")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "urn")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("ILShow3").append(')')
    }

    override fun fromJson(reader: JsonReader): ILShow3 {
        var urn: String? = null
        var title: String? = null
        var count: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its last value wins, because each match overwrites the local
            // variable.
            when (reader.selectName(this.options)) {
                // An explicit JSON null is rejected here, while an absent key is caught only after
                // the loop by missingProperty.
                0 -> urn = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "urn",
                    "urn", reader
                )

                1 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title", reader
                )

                2 -> count = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "count",
                    "count", reader
                )

                -1 -> {
                    // Keys not listed in options yield -1, and both name and value are skipped so
                    // the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ILShow3(
            urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ILShow3?) {
        // A null value is refused outright, so callers that need null output must wrap this
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urn")
        this.stringAdapter.toJson(writer, value_.urn)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("count")
        this.intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}

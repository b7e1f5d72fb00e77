/*
 * Converts ILSubtitleEntry to and from JSON objects with Moshi, using one String adapter and one
 * Int adapter taken from the Moshi instance at construction. fromJson reads the object key by key,
 * matches names against a prebuilt option table and gathers values into nullable locals, then
 * builds the entry once the object closes. toJson writes the five fields in a fixed order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ILSubtitleEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILSubtitleEntry>() {
    /**
     * Option indexes follow this order, so the when branches in fromJson depend on from being 0
     * through text being 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "markIn",
        "markOut", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "from")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "markIn")

    override fun toString(): String = "GeneratedJsonAdapter(ILSubtitleEntry)"

    override fun fromJson(reader: JsonReader): ILSubtitleEntry {
        var from: String? = null
        var to: String? = null
        var markIn: Int? = null
        var markOut: Int? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1, and its name and value are skipped so extra fields are
            // ignored; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, unlike a missing key, which is only
                // reported after the loop.
                0 -> from = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("from", "from", reader)
                1 -> to = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("to", "to", reader)
                2 -> markIn = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("markIn", "markIn", reader)
                3 -> markOut = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("markOut", "markOut", reader)
                4 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the five keys was absent, its local is still null and a missing-property error
        // naming that key is thrown.
        return ILSubtitleEntry(
            from = from ?: throw Util.missingProperty("from", "from", reader),
            to = to ?: throw Util.missingProperty("to", "to", reader),
            markIn = markIn ?: throw Util.missingProperty("markIn", "markIn", reader),
            markOut = markOut ?: throw Util.missingProperty("markOut", "markOut", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ILSubtitleEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("to")
        stringAdapter.toJson(writer, value_.to)
        writer.name("markIn")
        intAdapter.toJson(writer, value_.markIn)
        writer.name("markOut")
        intAdapter.toJson(writer, value_.markOut)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}

/*
 * Converts ILSubtitlesAvailable to and from JSON with a required count and an optional name. Keys
 * are matched by their position in options, unknown keys are skipped, and the value is built after
 * the object closes.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for ILSubtitlesAvailable, in the form of the generated ones: count must be present
 * and non-null; the other properties may be absent or null and then keep their default, null.
 */
class ILSubtitlesAvailableJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ILSubtitlesAvailable>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "count",
        "name",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")
    /**
     * name reads as null both for an absent key and for a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): ILSubtitlesAvailable {
        var count: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // count uses the primitive Int adapter, so a fractional or out-of-range number
                // fails the parse.
                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"count":4} the result is count 4 and name null; for {"name":"x"} the missing count
        // throws.
        return ILSubtitlesAvailable(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            name = name,
        )
    }

    /**
     * Always writes count, then name; a null name is written or dropped according to the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ILSubtitlesAvailable?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ILSubtitlesAvailable)"
}

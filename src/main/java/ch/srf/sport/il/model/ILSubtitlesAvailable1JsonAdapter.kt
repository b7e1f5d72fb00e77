/*
 * Converts ILSubtitlesAvailable1 to and from a two-key JSON object. fromJson collects
 * subtitlesAvailable and count in nullable locals, ignoring other keys. It constructs the value
 * only when both keys were seen. toJson always writes both keys.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for ILSubtitlesAvailable1, in the form of the generated ones: subtitlesAvailable,
 * count must be present and non-null; the other properties may be absent or null and then keep
 * their default, null.
 */
class ILSubtitlesAvailable1JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ILSubtitlesAvailable1>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subtitlesAvailable",
        "count",
    )

    /**
     * javaPrimitiveType requests the adapters for primitive boolean and int rather than the boxed
     * types used for optional fields, matching the non-null properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "subtitlesAvailable")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")

    override fun fromJson(reader: JsonReader): ILSubtitlesAvailable1 {
        var subtitlesAvailable: Boolean? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subtitlesAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitlesAvailable", "subtitlesAvailable", reader)
                // A count that is fractional or outside the Int range makes the Int adapter throw
                // rather than round or wrap, for example 2.5 or 3000000000.
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // subtitlesAvailable is checked first, so {"count":2} alone fails on subtitlesAvailable,
        // and {"subtitlesAvailable":true} alone fails on count.
        return ILSubtitlesAvailable1(
            subtitlesAvailable = subtitlesAvailable ?: throw Util.missingProperty("subtitlesAvailable", "subtitlesAvailable", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ILSubtitlesAvailable1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subtitlesAvailable")
        booleanAdapter.toJson(writer, value_.subtitlesAvailable)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ILSubtitlesAvailable1)"
}

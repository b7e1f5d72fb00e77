/*
 * Reads and writes ILSubtitle as a JSON object through Moshi. Delegate adapters for String and the
 * three nested types are looked up once in the constructor. fromJson matches keys by their
 * position in options, keeps the values in locals and builds ILSubtitle once the object closes.
 * toJson writes the six keys in that same order. The indices in the when must keep matching
 * options.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for ILSubtitle, in the form of the generated ones: locale, source, url, format
 * must be present and non-null; the other properties may be absent or null and then keep their
 * default, null.
 */
class ILSubtitleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ILSubtitle>() {
    /**
     * selectName yields 0 for locale through 5 for type. url reuses the String adapter of locale,
     * so five delegates serve six keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "locale",
        "source",
        "url",
        "format",
        "language",
        "type",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "locale")
    private val iLSubtitleSourceAdapter: JsonAdapter<ILSubtitle.Source> = moshi.adapter(ILSubtitle.Source::class.java, emptySet(), "source")
    private val iLSubtitleFormatAdapter: JsonAdapter<ILSubtitle.Format> = moshi.adapter(ILSubtitle.Format::class.java, emptySet(), "format")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "language")
    private val nullableILSubtitleTypeAdapter: JsonAdapter<ILSubtitle.Type?> = moshi.adapter(ILSubtitle.Type::class.java, emptySet(), "type")

    /**
     * Keys may come in any order, unknown ones are skipped, and a repeated key keeps its last
     * value. language and type end null both when absent and when null.
     */
    override fun fromJson(reader: JsonReader): ILSubtitle {
        var locale: String? = null
        var source: ILSubtitle.Source? = null
        var url: String? = null
        var format: ILSubtitle.Format? = null
        var language: String? = null
        var type: ILSubtitle.Type? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale", reader)
                1 -> source = iLSubtitleSourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                // url is required like locale: a null value fails immediately, and an absent key
                // fails after endObject through missingProperty.
                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                3 -> format = iLSubtitleFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format", reader)
                4 -> language = nullableStringAdapter.fromJson(reader)
                // type is the only nested-type property allowed to be null; a JSON null for source
                // or format is rejected by the ?: throw in its branch.
                5 -> type = nullableILSubtitleTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ILSubtitle(
            locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            format = format ?: throw Util.missingProperty("format", "format", reader),
            language = language,
            type = type,
        )
    }

    /**
     * Writes all six keys even when language or type is null. The writer's serializeNulls setting
     * decides whether those null entries reach the output. A null value_ throws before anything is
     * written.
     */
    override fun toJson(writer: JsonWriter, value_: ILSubtitle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("source")
        iLSubtitleSourceAdapter.toJson(writer, value_.source)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("format")
        iLSubtitleFormatAdapter.toJson(writer, value_.format)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("type")
        nullableILSubtitleTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ILSubtitle)"
}

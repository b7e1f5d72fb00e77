/*
 * Converts ILSubtitleInformation to and from JSON with Moshi, using a bitmask to record which
 * optional properties were present. fromJson clears one bit for each of language and type that it
 * reads. When both were seen, it calls the primary constructor directly. Otherwise it calls the
 * Kotlin synthetic default-argument constructor, found once by reflection and cached, so that
 * absent properties get their declared defaults. toJson writes all four keys, including null ones,
 * as the writer handles them.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILSubtitleInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILSubtitleInformation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("locale", "source", "language",
        "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "locale")

    private val sourceAdapter: JsonAdapter<ILSubtitleInformation.Source> =
        moshi.adapter(ILSubtitleInformation.Source::class.java, emptySet(), "source")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "language")

    private val nullableTypeAdapter: JsonAdapter<ILSubtitleInformation.Type?> =
        moshi.adapter(ILSubtitleInformation.Type::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<ILSubtitleInformation>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ILSubtitleInformation)"

    override fun fromJson(reader: JsonReader): ILSubtitleInformation {
        var locale: String? = null
        var source: ILSubtitleInformation.Source? = null
        var language: String? = null
        var type: ILSubtitleInformation.Type? = null
        // All bits start set; bit 2 is cleared for language and bit 3 for type, matching their
        // constructor parameter positions. For example, reading language gives -1 and 0xfffffffb =
        // 0xfffffffb, and reading type as well gives 0xfffffff3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> locale = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locale", "locale", reader)
                1 -> source = sourceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("source", "source", reader)
                2 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff3 only when both optional keys appeared, even with null values,
        // so no default needs filling in.
        if (mask0 == 0xfffffff3.toInt()) {
            return ILSubtitleInformation(
                locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
                source = source ?: throw Util.missingProperty("source", "source", reader),
                language = language,
                type = type
            )
        }
        @Suppress("UNCHECKED_CAST")
        val constructorRef = this.constructorRef
            ?: ILSubtitleInformation::class.java.getDeclaredConstructor(String::class.java,
                ILSubtitleInformation.Source::class.java, String::class.java,
                ILSubtitleInformation.Type::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The synthetic constructor takes the mask and a trailing marker argument passed as null;
        // each set bit tells it to replace that parameter with its declared default, which is null
        // here.
        return constructorRef.newInstance(
            locale ?: throw Util.missingProperty("locale", "locale", reader),
                source ?: throw Util.missingProperty("source", "source", reader),
            language,
            type,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ILSubtitleInformation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("source")
        sourceAdapter.toJson(writer, value_.source)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}

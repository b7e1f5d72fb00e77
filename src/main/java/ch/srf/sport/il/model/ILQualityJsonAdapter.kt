/*
 * Converts JSON objects to and from ILQuality through Moshi, using the keys "count" and "name".
 * fromJson reads the object once, keeps recognised values in locals, and notes in mask0 whether
 * "name" appeared. Once the object has closed, that mask chooses between the direct constructor
 * and a cached reflective default-argument constructor that lets ILQuality supply its own value
 * for a missing name. toJson emits both keys in a fixed order through the same delegate adapters.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILQualityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILQuality>() {
    /**
     * The option indices, 0 for "count" and 1 for "name", must line up with the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "count", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "count")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<ILQuality>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ILQuality)"

    override fun fromJson(reader: JsonReader): ILQuality? {
        var localCount: Int? =
            null
        var localName: String? =
            null
        // All bits start set. Clearing bit 1 (0x2) records that name, constructor parameter 1, was
        // supplied, even when its JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Null count is rejected at once, while an absent count is only caught after
                    // endObject. Duplicate keys keep the last value.
                    localCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                        reader)
                }
                1 -> {
                    localName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // For {"count":2,"name":"hd"} the mask becomes 0xfffffffd and the plain constructor runs;
        // without "name" the mask stays -1 and the reflective path is taken.
        return if (mask0 == 0xfffffffd.toInt()) {
            ILQuality(
                localCount ?: throw Util.missingProperty("count", "count", reader),
                localName
            )
        } else {
            // The parameter types must match ILQuality's default-argument constructor: the two
            // properties, then the Int mask and the marker.
            val localConstructor = this.constructorRef ?:
            ILQuality::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Bit 1 still set in the mask makes ILQuality use its own default for name instead of
            // the null passed here.
            localConstructor.newInstance(
                localCount ?: throw Util.missingProperty("count", "count", reader),
                localName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ILQuality?) {
        // Non-null input is required; wrap with nullSafe() for nullable values.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}

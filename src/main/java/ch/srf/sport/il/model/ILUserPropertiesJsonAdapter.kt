/*
 * Reads and writes ILUserProperties as a JSON object with the keys consumedDate and progress, and
 * hands each value to a Moshi adapter fetched once at construction. fromJson records each key it
 * finds as a cleared bit in mask0 and skips unknown keys. It then calls the constructor directly
 * if both keys appeared; otherwise it calls Kotlin's default-argument constructor, found by
 * reflection and cached in constructorRef. toJson writes both keys in that fixed order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ILUserPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILUserProperties>() {
    private val options: JsonReader.Options = JsonReader.Options.of("consumedDate", "progress")

    /**
     * Moshi has no built-in adapter for java.time types, so this lookup fails unless the Moshi
     * instance was given one for OffsetDateTime.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "consumedDate")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "progress")

    /**
     * Filled on first need; concurrent first calls may each look it up, and any of the equal
     * results may be kept.
     */
    @Volatile
    private var constructorRef: Constructor<ILUserProperties>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ILUserProperties)"

    override fun fromJson(reader: JsonReader): ILUserProperties {
        var consumedDate: OffsetDateTime? = null
        var progress: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    consumedDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    // Clears bit 0 to record that consumedDate was present, even when its JSON
                    // value was null; progress clears bit 1 the same way.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    progress = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Example: with both keys present, -1 loses bits 0 and 1 and becomes 0xFFFFFFFC; with only
        // progress present, bit 0 stays set and consumedDate takes its default.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ILUserProperties(
                consumedDate = consumedDate,
                progress = progress
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ILUserProperties> =
                this.constructorRef ?: ILUserProperties::class.java.getDeclaredConstructor(
                    OffsetDateTime::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                consumedDate,
                progress,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ILUserProperties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consumedDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.consumedDate)
        writer.name("progress")
        nullableIntAdapter.toJson(writer, value.progress)
        writer.endObject()
    }
}

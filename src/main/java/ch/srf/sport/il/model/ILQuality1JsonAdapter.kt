/*
 * Converts JSON objects to and from ILQuality1 through Moshi, using the keys "count" and
 * "quality". fromJson reads the object once, keeps each known value in a local, and records in
 * mask0 whether "quality" appeared. After the object closes, that mask decides between the plain
 * constructor and a reflective default-argument constructor that lets ILQuality1 fill in a missing
 * quality itself. toJson writes both fields in a fixed order through the same delegate adapters.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILQuality1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILQuality1>() {
    /**
     * Index 0 is "count" and index 1 is "quality"; the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "count", "quality")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "count")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "quality")

    @Volatile
    private var constructorRef: Constructor<ILQuality1>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ILQuality1)"

    override fun fromJson(reader: JsonReader): ILQuality1? {
        var localCount: Int? =
            null
        var localQuality: String? =
            null
        // Starts with every bit set. Clearing bit 1 (0x2) marks that quality, constructor
        // parameter 1, was read; count has no bit because it is required.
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
                    // A JSON null for count fails here, while an absent count fails after the loop
                    // through missingProperty. A repeated key overwrites the earlier value.
                    localCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                        reader)
                }
                1 -> {
                    localQuality = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // With quality present the mask is -1 and 0xfffffffd, which is 0xfffffffd, so the direct
        // call runs; for {"count":3} the mask stays -1 and the reflective branch is used.
        return if (mask0 == 0xfffffffd.toInt()) {
            ILQuality1(
                localCount ?: throw Util.missingProperty("count", "count", reader),
                localQuality
            )
        } else {
            // The lookup is stored in the volatile field for later calls; concurrent first calls
            // may each look it up and store an equivalent result.
            val localConstructor = this.constructorRef ?:
            ILQuality1::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask tells the Kotlin default-argument constructor which parameters take their
            // declared defaults; null fills the marker slot.
            localConstructor.newInstance(
                localCount ?: throw Util.missingProperty("count", "count", reader),
                localQuality,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ILQuality1?) {
        // A null value is rejected; callers that need to write null use nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("quality")
        nullableStringAdapter.toJson(writer, value.quality)
        writer.endObject()
    }
}

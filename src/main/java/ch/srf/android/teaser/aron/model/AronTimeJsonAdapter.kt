/*
 * Reads and writes AronTime as a JSON object with the keys "seconds" and "time", passing each
 * value to a nullable float or nullable string adapter. fromJson records in a bit mask which keys
 * appeared. When both did, it calls the constructor directly; otherwise it uses the cached Kotlin
 * default-argument constructor, so absent keys take their declared defaults.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AronTimeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronTime>() {
    /**
     * The order fixes the indexes that selectName returns: 0 for "seconds" and 1 for "time".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("seconds", "time")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "seconds")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "time")

    @Volatile
    private var constructorRef: Constructor<AronTime>? = null

    override fun fromJson(reader: JsonReader): AronTime {
        var seconds: Float? = null
        var time: String? = null
        // All bits start set, and each key seen clears its bit: bit 0 for seconds and bit 1 for
        // time. A JSON null still clears the bit, so an explicit null is kept rather than replaced
        // by the default. A repeated key overwrites the earlier value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    seconds = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
            }
                1 -> {
                    time = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only "time" is present, the mask is 0xfffffffd, so the else branch runs with
        // bit 0 still set and seconds takes its default.
        return if (mask == 0xfffffffc.toInt()) {
            AronTime(
                seconds = seconds,
                time = time
            )
        } else {
            // The constructor lookup is cached in a volatile field; concurrent first calls may
            // each look it up and store the same constructor.
            val localConstructor: Constructor<AronTime>? = constructorRef
            if (localConstructor == null) {
                constructorRef = AronTime::class.java.getDeclaredConstructor(Float::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef as Constructor<AronTime>
            } else {
                localConstructor
            }.newInstance(seconds, time, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AronTime?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seconds")
        nullableFloatAdapter.toJson(writer, value_.seconds)
        writer.name("time")
        nullableStringAdapter.toJson(writer, value_.time)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("AronTime").append(')')
    }
}

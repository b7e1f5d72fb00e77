/*
 * Reads and writes ILTimeInterval as a JSON object using Moshi. fromJson matches each key against
 * options and decodes it with the shared type or Int adapter. It clears one mask bit for each
 * field it reads, and the mask then chooses between the plain constructor and a cached constructor
 * that fills in defaults. toJson always writes all three keys, including nulls.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILTimeIntervalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILTimeInterval>() {

    /**
     * The key order here sets the indexes selectName returns: 0 for type, 1 for markIn, 2 for
     * markOut.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "markIn", "markOut")

    private val nullableTypeAdapter: JsonAdapter<ILTimeInterval.Type?> =
            moshi.adapter(ILTimeInterval.Type::class.java, emptySet(), "type")

    /**
     * Serves both markIn and markOut; the boxed Int type lets it read and write null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "markIn")

    /**
     * Looked up on first need and then reused; volatile so other threads see the cached value, and
     * a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ILTimeInterval>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ILTimeInterval").append(')')
    }

    override fun fromJson(reader: JsonReader): ILTimeInterval {
        var type: ILTimeInterval.Type? = null
        var markIn: Int? = null
        var markOut: Int? = null
        // All bits start set; bits 0, 1 and 2 are cleared when type, markIn and markOut are read,
        // even if the value read is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    markIn = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    markOut = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The plain constructor is used only when all three keys appeared, which clears the low
        // three bits. For example, JSON with only markIn leaves the mask at 0xfffffffd, so bits 0
        // and 2 tell the default-filling constructor to supply type and markOut.
        if (mask0 == 0xfffffff8.toInt()) {
            return ILTimeInterval(
                type = type,
                markIn = markIn,
                markOut = markOut
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ILTimeInterval>? = this.constructorRef
            val constructor = localConstructor ?: ILTimeInterval::class.java.getDeclaredConstructor(
                ILTimeInterval.Type::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // The mask is passed as the extra int argument, and the trailing null fills the marker
            // parameter.
            return constructor.newInstance(
                type,
                markIn,
                markOut,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ILTimeInterval?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value_.type)
        writer.name("markIn")
        nullableIntAdapter.toJson(writer, value_.markIn)
        writer.name("markOut")
        nullableIntAdapter.toJson(writer, value_.markOut)
        writer.endObject()
    }
}

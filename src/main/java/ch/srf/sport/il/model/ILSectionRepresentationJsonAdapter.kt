/*
 * Reads and writes ILSectionRepresentation JSON with Moshi, passing name to a String adapter and
 * properties to an ILProperties adapter. fromJson ignores unknown keys, requires name, and tracks
 * in a bit mask whether properties appeared. If it did, the plain constructor is used; otherwise a
 * default-argument constructor, found by reflection and cached after first use, supplies the
 * declared null default.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILSectionRepresentationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ILSectionRepresentation>() {
    /**
     * Index 0 is name and index 1 is properties, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "properties",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    private val nullableILPropertiesAdapter: JsonAdapter<ILProperties?> =
        moshi.adapter(
            ILProperties::class.java,
            emptySet(),
            "properties",
        )

    @Volatile
    private var constructorRef: Constructor<ILSectionRepresentation>? = null

    override fun fromJson(reader: JsonReader): ILSectionRepresentation {
        var name: String? = null
        var properties: ILProperties? = null
        // Bit 1 belongs to properties and stays set, meaning use the default, unless the
        // properties key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null name throws unexpectedNull at once, while a missing name is
                // caught after the loop by missingProperty.
                0 ->
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)

                1 -> {
                    properties = nullableILPropertiesAdapter.fromJson(reader)
                    // 0xfffffffd is the complement of 2, so this clears bit 1 and leaves mask0 at
                    // -3. An explicit null still counts as present.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == -3) {
            return ILSectionRepresentation(
                name ?: throw Util.missingProperty("name", "name", reader),
                properties,
            )
        } else {
            // Caches the reflective constructor. Concurrent first calls may each perform the
            // lookup, and the later write replaces the earlier one.
            val localConstructor =
                constructorRef ?: run {
                    val localConstructor =
                        ILSectionRepresentation::class.java.getDeclaredConstructor(
                            String::class.java,
                            ILProperties::class.java,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                    constructorRef = localConstructor
                    localConstructor
                }
            // This runs only when properties was absent, so mask0 is still -1 and bit 1 is set.
            // The constructor then substitutes the declared null default, and the trailing null
            // fills the marker slot.
            val result =
                localConstructor.newInstance(
                    name ?: throw Util.missingProperty("name", "name", reader),
                    properties,
                    mask0,
                    null,
                )
            return result
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ILSectionRepresentation?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether a null properties is written as null or dropped depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("properties")
        nullableILPropertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }

    /**
     * The capacity of 45 is exactly the length of the resulting text.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("ILSectionRepresentation").append(')')
        }
}

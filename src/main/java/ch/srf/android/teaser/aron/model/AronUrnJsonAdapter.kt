/*
 * Reads and writes AronUrn as a JSON object with Moshi, using the same steps as the article
 * adapter: three required fields, one optional id, and unknown keys skipped. Required fields that
 * are JSON null fail immediately. Absent ones fail after the object is closed, checked in the
 * order businessUnit, type, cacheKey. If id was absent, the instance comes from a cached defaults
 * constructor, so id takes its declared default of null.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class AronUrnJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AronUrn>() {

    /**
     * Indexes 0 to 3 here select the branches in fromJson, so reordering this list without the
     * branches would assign values to the wrong variables.
     */
    private val options = JsonReader.Options.of("businessUnit", "type", "cacheKey", "id")
    private val aronBusinessUnitAdapter = moshi.adapter<AronBusinessUnit>(AronBusinessUnit::class.java, setOf(), "businessUnit")
    /**
     * Shared by type and cacheKey, which are both non-null strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "type")
    private val nullableAronUrnIdAdapter = moshi.adapter<AronUrnId?>(AronUrnId::class.java, setOf(), "id")
    @Volatile
    private var constructorRef: Constructor<AronUrn>? = null

    /**
     * Writes all four keys; id goes through the nullable adapter, so a null id reaches the writer
     * as null rather than throwing.
     */
    override fun toJson(writer: JsonWriter, value_: AronUrn?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("businessUnit")
        aronBusinessUnitAdapter.toJson(writer, value_.businessUnit)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("cacheKey")
        stringAdapter.toJson(writer, value_.cacheKey)
        writer.name("id")
        nullableAronUrnIdAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AronUrn? {
        var result: AronUrn? = null
        reader.beginObject()
        var businessUnit: AronBusinessUnit? = null
        var type: String? = null
        var cacheKey: String? = null
        var id: AronUrnId? = null
        // Bit 3 cleared once id has been read; otherwise the default constructor fills it in
        var seenMask: Int = -1
        // Repeated keys overwrite earlier values, so the last one wins.
        while (reader.hasNext()) {
            val name: Int = reader.selectName(this@AronUrnJsonAdapter.options)
            when (name) {
                0 -> businessUnit = this@AronUrnJsonAdapter.aronBusinessUnitAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("businessUnit", "businessUnit", reader)
                1 -> type = this@AronUrnJsonAdapter.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> cacheKey = this@AronUrnJsonAdapter.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cacheKey", "cacheKey", reader)
                3 -> {
                    // A JSON null for id still clears bit 3, and the result keeps that null, the
                    // same value the default would give.
                    id = this@AronUrnJsonAdapter.nullableAronUrnIdAdapter.fromJson(reader)
                    seenMask = seenMask and (8).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 3 (8) cleared is -9: id was seen, so the primary constructor is called with
        // every argument.
        if (seenMask == -9) {
            if (businessUnit != null) {
                if (type != null) {
                    if (cacheKey != null) {
                        result = AronUrn(businessUnit, type, cacheKey, id)
                    } else {
                        throw Util.missingProperty("cacheKey", "cacheKey", reader)
                    }
                } else {
                    throw Util.missingProperty("type", "type", reader)
                }
            } else {
                throw Util.missingProperty("businessUnit", "businessUnit", reader)
            }
        } else {
            // Reached only when id was absent. The mask stays -1, and the defaults constructor,
            // cached after its first reflective lookup, substitutes null for id.
            var localConstructor = this.constructorRef
            if (localConstructor === null) {
                localConstructor = AronUrn::class.java.getDeclaredConstructor(
                    AronBusinessUnit::class.java,
                    String::class.java,
                    String::class.java,
                    AronUrnId::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }

            // when(null) picks the first required variable still null and reports it as missing.
            when (null) {
                businessUnit -> throw Util.missingProperty("businessUnit", "businessUnit", reader)
                type -> throw Util.missingProperty("type", "type", reader)
                cacheKey -> throw Util.missingProperty("cacheKey", "cacheKey", reader)
            }

            // The trailing null fills the DefaultConstructorMarker slot.
            result = localConstructor.newInstance(businessUnit, type, cacheKey, id, seenMask, null)
        }
        return result
    }

    override fun toString(): String {
        // 29 is the exact length of the appended text, 20 plus 9 characters.
        return buildString(29) {
            append("GeneratedJsonAdapter")
            append("(AronUrn)")
        }
    }

}

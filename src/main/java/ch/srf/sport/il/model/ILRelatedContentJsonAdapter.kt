/*
 * Converts JSON objects to and from ILRelatedContent through Moshi. Three keys are required
 * strings (id, title, url) and four are optional (lead, description, contentType, isExternal).
 * fromJson makes a single pass over the object, keeps each known value in a local, and clears one
 * mask0 bit per optional key it sees. After the object closes, that mask selects either the direct
 * constructor or a cached reflective default-argument constructor, which applies the declared null
 * defaults for absent optional keys. toJson always writes all seven keys in declaration order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILRelatedContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILRelatedContent>() {
    /**
     * Indices 0 to 6 equal both the when branches and the constructor parameter positions, so the
     * mask bits line up with the options.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "url", "lead", "description", "contentType", "isExternal")

    /**
     * One non-null adapter serves id, title and url, and the nullable adapter below serves lead,
     * description and contentType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lead")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isExternal")

    @Volatile
    private var constructorRef: Constructor<ILRelatedContent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ILRelatedContent)"

    override fun fromJson(reader: JsonReader): ILRelatedContent? {
        var localId: String? =
            null
        var localTitle: String? =
            null
        var localUrl: String? =
            null
        var localLead: String? =
            null
        var localDescription: String? =
            null
        var localContentType: String? =
            null
        var localIsExternal: Boolean? =
            null
        // Bits 3 to 6 (0x8, 0x10, 0x20, 0x40) stand for lead, description, contentType and
        // isExternal. The required strings have no bit.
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
                    // A JSON null for a required string throws here; a key that never appears is
                    // caught only when the object is built.
                    localId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    localTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                2 -> {
                    localUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                }
                3 -> {
                    // An explicit JSON null still clears the bit, so the value counts as supplied
                    // rather than defaulted.
                    localLead = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    localDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    localContentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    localIsExternal = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff87 is -1 with bits 3 to 6 cleared, reached only when all four optional keys
        // appear. With only "lead" besides the required keys, the mask is 0xfffffff7, so the
        // reflective branch runs and the other three fields get their declared null defaults.
        return if (mask0 == 0xffffff87.toInt()) {
            ILRelatedContent(
                localId ?: throw Util.missingProperty("id", "id", reader),
                localTitle ?: throw Util.missingProperty("title", "title", reader),
                localUrl ?: throw Util.missingProperty("url", "url", reader),
                localLead,
                localDescription,
                localContentType,
                localIsExternal
            )
        } else {
            // The types must follow the data class's parameter order, then the Int mask and the
            // marker. A mismatch after changing the class makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor = this.constructorRef ?:
            ILRelatedContent::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Required fields are checked before the call, so a missing id, title or url throws
            // missingProperty and no object is built.
            localConstructor.newInstance(
                localId ?: throw Util.missingProperty("id", "id", reader),
                localTitle ?: throw Util.missingProperty("title", "title", reader),
                localUrl ?: throw Util.missingProperty("url", "url", reader),
                localLead,
                localDescription,
                localContentType,
                localIsExternal,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ILRelatedContent?) {
        // A null value is rejected rather than written; use nullSafe() for nullable values.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is written even when its value is null; whether nulls reach the output depends
        // on the writer's serializeNulls setting.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value.lead)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value.contentType)
        writer.name("isExternal")
        nullableBooleanAdapter.toJson(writer, value.isExternal)
        writer.endObject()
    }
}

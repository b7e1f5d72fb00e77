/*
 * Converts AronTopic to and from a JSON object, reading id with the UUID adapter and title and url
 * with string adapters. id and title are required: a JSON null for either throws at once, and a
 * missing key throws only after the whole object is read. Only url is tracked in the bit mask,
 * which chooses between the direct constructor and the cached default-argument constructor that
 * leaves url at its default null.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

internal class AronTopicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronTopic>() {
    /**
     * The indexes 0, 1 and 2 that selectName returns follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "url")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<AronTopic>? = null

    override fun fromJson(reader: JsonReader): AronTopic {
        var id: UUID? = null
        var title: String? = null
        var url: String? = null
        // Only bit 2, for url, is ever cleared, so after reading the mask is either -1 (url
        // absent) or 0xfffffffb (url present, even as JSON null).
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value for a required field fails here with its JSON path, unlike a
                // missing key, which fails later through missingProperty.
                0 -> id = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)
                2 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id": …, "title": "x"} leaves the mask at -1, so the reflective path passes
        // url with bit 2 set and the constructor substitutes null.
        return if (mask == 0xfffffffb.toInt()) {
            AronTopic(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                url = url
            )
        } else {
            val localConstructor: Constructor<AronTopic>? = constructorRef
            if (localConstructor == null) {
                // The constructor's parameters are the three properties, then the int mask, then
                // the marker, which is passed as null.
                constructorRef = AronTopic::class.java.getDeclaredConstructor(UUID::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef as Constructor<AronTopic>
            } else {
                localConstructor
            }.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                url, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AronTopic?) {
        // Null input is rejected; otherwise the keys are written in the same order as the read
        // options.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uUIDAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AronTopic").append(')')
    }
}

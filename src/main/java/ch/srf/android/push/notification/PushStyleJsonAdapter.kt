/*
 * Reads and writes PushStyle JSON, sending the type field to an enum adapter and the three
 * optional strings to a nullable string adapter. While reading, a bit mask records which optional
 * fields appeared. If all three appeared, the constructor is called directly. Otherwise the
 * synthetic defaults constructor is called reflectively, so absent fields take their declared
 * defaults. That constructor is looked up once and then cached.
 */
package ch.srf.android.push.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushStyleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushStyle>() {
    /**
     * The index order fixes the selectName results handled in fromJson: 0 is type, 1 is
     * big_picture, 2 is big_text and 3 is inbox.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "big_picture",
        "big_text", "inbox")

    private val pushStyleTypeAdapter: JsonAdapter<PushStyleType> =
        moshi.adapter(PushStyleType::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bigPicture")

    /**
     * Volatile, so a constructor cached by one thread is seen by others; if two threads race, each
     * simply repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PushStyle>? = null

    override fun fromJson(reader: JsonReader): PushStyle {
        reader.beginObject()
        var type: PushStyleType? = null
        var bigPicture: String? = null
        var bigText: String? = null
        var inbox: String? = null
        // All bits start set; reading big_picture, big_text or inbox clears bit 1, 2 or 3 to mark
        // that field as supplied.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for type fails here, while a type that is absent fails
                    // later with a missing-property error.
                    type = pushStyleTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                }
                1 -> {
                    // A JSON null still clears the bit, so an explicit null counts as supplied and
                    // does not fall back to the default.
                    bigPicture = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    bigText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    inbox = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: clearing bits 1, 2 and 3 leaves 0xfffffff1; if inbox is missing, 0xfffffff9
        // remains and the reflective path is taken.
        if (mask == 0xfffffff1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PushStyle(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                bigPicture = bigPicture,
                bigText = bigText,
                inbox = inbox
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PushStyle> = this.constructorRef ?:
                PushStyle::class.java.getDeclaredConstructor(PushStyleType::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bits still set in the mask tell the constructor which parameters get defaults; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                bigPicture,
                bigText,
                inbox,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PushStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        pushStyleTypeAdapter.toJson(writer, value_.type)
        writer.name("big_picture")
        nullableStringAdapter.toJson(writer, value_.bigPicture)
        writer.name("big_text")
        nullableStringAdapter.toJson(writer, value_.bigText)
        writer.name("inbox")
        nullableStringAdapter.toJson(writer, value_.inbox)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PushStyle").append(')')
    }
}

/*
 * Reads and writes InfoAlertConfig as JSON through Moshi. fromJson walks the object once, matching
 * each key to a slot index, and tracks which defaulted properties appeared in a bitmask. If all
 * four defaulted properties were present it calls the primary constructor directly; otherwise it
 * passes the mask to the synthetic defaults constructor, found once by reflection and cached.
 * toJson writes all six properties in a fixed order.
 */
package ch.srf.android.data.source.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InfoAlertConfigJsonAdapter(moshi: Moshi) : JsonAdapter<InfoAlertConfig>() {
    /**
     * The key order sets the indexes that selectName returns in fromJson, so reordering these keys
     * breaks the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message",
        "openUrlText", "url", "dismissText", "quitsApp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "openUrlText")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "quitsApp")

    /**
     * Volatile so the cached constructor is visible to other threads; two threads may both look it
     * up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<InfoAlertConfig>? = null

    override fun fromJson(reader: JsonReader): InfoAlertConfig {
        var title: String? = null
        var message: String? = null
        var openUrlText: String? = null
        var url: String? = null
        var dismissText: String? = null
        // Starts as false, but this value is only used when quitsApp appeared; otherwise the set
        // mask bit makes the constructor apply its own default.
        var quitsApp: Boolean? = false

        reader.beginObject()
        // All bits start set. Each defaulted property that appears clears the bit at its parameter
        // position: openUrlText 2, url 3, dismissText 4, quitsApp 5.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for title throws unexpectedNull; a missing title is caught later
                    // with missingProperty.
                    title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                1 -> {
                    message = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                }
                2 -> {
                    openUrlText = this.nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still counts as present, so it clears the bit and null
                    // is stored.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    url = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    dismissText = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    quitsApp = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quitsApp",
                        "quitsApp", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc3 is -1 with bits 2 to 5 cleared, so it matches only when all four defaulted
        // keys appeared. Example: without quitsApp the mask stays 0xffffffe3, bit 5 is still set,
        // and the else branch runs.
        if (mask == 0xffffffc3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return InfoAlertConfig(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                openUrlText = openUrlText,
                url = url,
                dismissText = dismissText,
                quitsApp = quitsApp!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<InfoAlertConfig> = this.constructorRef ?:
                    InfoAlertConfig::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The synthetic constructor reads each set mask bit as "use the default"; the trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                openUrlText,
                url,
                dismissText,
                quitsApp,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InfoAlertConfig?) {
        // Null values are rejected here; nullSafe() wraps the adapter to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        this.stringAdapter.toJson(writer, value_.message)
        writer.name("openUrlText")
        this.nullableStringAdapter.toJson(writer, value_.openUrlText)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.name("dismissText")
        this.nullableStringAdapter.toJson(writer, value_.dismissText)
        writer.name("quitsApp")
        this.booleanAdapter.toJson(writer, value_.quitsApp)
        writer.endObject()
    }

    /**
     * 37 is the starting buffer capacity for the fixed adapter label.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("InfoAlertConfig").append(')') }
}

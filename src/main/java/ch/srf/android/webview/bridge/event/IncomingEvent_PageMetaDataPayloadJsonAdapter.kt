/*
 * Converts a page's metadata JSON object to and from IncomingEvent.PageMetaDataPayload with Moshi.
 * fromJson reads each known key through a type-specific delegate and skips unknown keys. It tracks
 * in mask0 which of the three defaulted properties (shortLead, subscriptionLists, webtrekk)
 * appeared. After the object closes, it calls the plain constructor if all three appeared, and
 * otherwise the defaults constructor, which is cached in constructorRef. toJson writes all five
 * keys back in a fixed order.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.tracking.mapp.MappMetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class IncomingEvent_PageMetaDataPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<IncomingEvent.PageMetaDataPayload>() {
    /**
     * Each name's position is the index selectName returns, so the numbered branches in fromJson
     * depend on this order.
     */
    private val options = JsonReader.Options.of("title", "weburl", "shortLead", "subscriptionLists",
            "webtrekk")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "shortLead")
    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "subscriptionLists")
    private val nullableMappMetaDataAdapter: JsonAdapter<MappMetaData?> = moshi.adapter(MappMetaData::class.java, emptySet(), "webtrekk")

    /**
     * This is looked up on the first payload that lacks a defaulted key and reused after that. It
     * is volatile so that a reference stored by one thread is seen by other threads sharing this
     * adapter.
     */
    @Volatile
    private var constructorRef: Constructor<IncomingEvent.PageMetaDataPayload>? = null

    override fun fromJson(reader: JsonReader): IncomingEvent.PageMetaDataPayload? {
        var title: String? = null
        var weburl: String? = null
        var shortLead: String? = null
        var subscriptionLists: List<String>? = null
        var webtrekk: MappMetaData? = null
        // All bits start set. Reading shortLead, subscriptionLists or webtrekk clears bit 2, 3 or
        // 4, which is that parameter's constructor position, and a bit left set tells the defaults
        // constructor to use that default.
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
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails here. A key that never
                    // appears fails only after endObject, as a missing property. A repeated key
                    // keeps the last value read.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    weburl = stringAdapter.fromJson(reader)
                    if (weburl == null) {
                        throw Util.unexpectedNull("weburl", "weburl", reader)
                    }
                }
                2 -> {
                    shortLead = nullableStringAdapter.fromJson(reader)
                    // -5 is every bit except 4, so bit 2 is cleared even when the value read is
                    // null, and an explicit null then replaces the default.
                    mask0 = mask0 and -5
                }
                3 -> {
                    subscriptionLists = listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("subscriptionLists", "subscriptionLists",
                                    reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    webtrekk = nullableMappMetaDataAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
            }
        }
        reader.endObject()
        // -1 - 4 - 8 - 16 = -29, so this branch runs only when all three defaulted keys appeared;
        // subscriptionLists was then read non-null, which is why the cast holds.
        if (mask0 == -29) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return IncomingEvent.PageMetaDataPayload(
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    weburl = weburl ?: throw Util.missingProperty("weburl", "weburl", reader),
                    shortLead = shortLead,
                    subscriptionLists = subscriptionLists as List<String>,
                    webtrekk = webtrekk
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<IncomingEvent.PageMetaDataPayload> =
                    this.constructorRef ?:
                    IncomingEvent.PageMetaDataPayload::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, List::class.java,
                            MappMetaData::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For {"title":"a","weburl":"b","shortLead":null}, mask0 is -5. shortLead becomes
            // null, subscriptionLists and webtrekk take their defaults, and the nulls passed for
            // them are ignored; the final null fills the marker parameter.
            return localConstructor.newInstance(
                    title ?: throw Util.missingProperty("title", "title", reader),
                    weburl ?: throw Util.missingProperty("weburl", "weburl", reader),
                    shortLead,
                    subscriptionLists,
                    webtrekk,
                    mask0,
                    null
            )
        }
    }

    /**
     * Null input is rejected up front. Each key is then written through the same delegate that
     * reads it in fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: IncomingEvent.PageMetaDataPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("weburl")
        stringAdapter.toJson(writer, value_.weburl)
        writer.name("shortLead")
        nullableStringAdapter.toJson(writer, value_.shortLead)
        writer.name("subscriptionLists")
        listOfStringAdapter.toJson(writer, value_.subscriptionLists)
        writer.name("webtrekk")
        nullableMappMetaDataAdapter.toJson(writer, value_.webtrekk)
        writer.endObject()
    }

    /**
     * The capacity is the exact length of the result: 21 + 33 + 1 = 55 characters.
     */
    override fun toString(): String =
            buildString(55) {
                append("GeneratedJsonAdapter(").append("IncomingEvent.PageMetaDataPayload").append(')')
            }
}

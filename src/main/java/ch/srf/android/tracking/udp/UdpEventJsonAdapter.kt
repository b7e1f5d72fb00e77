/*
 * Converts UdpEvent to and from a JSON object with snake_case keys using Moshi. toJson writes the
 * 23 keys in the same order as options, handing each value to one of three child adapters built
 * once in the constructor. fromJson reads keys in any order into nullable locals and records in a
 * bitmask which optional parameters were present. It then calls either the primary constructor or,
 * when some were absent, a Kotlin defaults constructor found by reflection and cached in
 * constructorRef.
 */
package ch.srf.android.tracking.udp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi argument is used only during construction to obtain the three child adapters; it is
 * not kept as a field.
 */
public class UdpEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UdpEvent>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson: index 0 is schema_version, 22 is user_id, and -1 means the key is not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("schema_version", "type",
        "product", "backend_system", "business_unit", "timestamp", "cookie_id", "url",
        "page_urn", "item_urn", "content_id", "content_title_pretty",
        "content_publication_datetime", "content_category_1", "show_name", "episode_name",
        "action_source", "action_type", "action_element", "action_name", "action_value",
        "action_location", "user_id")

    /**
     * Serves the seven required text fields; a JSON null read through it is turned into an
     * unexpectedNull error by fromJson rather than accepted.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "schemaVersion")

    /**
     * Uses the primitive long type and serves only timestamp.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "timestamp")

    /**
     * Serves the sixteen optional keys from url to user_id; a JSON null passes through as Kotlin
     * null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<UdpEvent>? = null

    /**
     * The capacity 30 is exactly the length of "GeneratedJsonAdapter(UdpEvent)", so the builder
     * never grows.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UdpEvent").append(')')
    }

    /**
     * Throws rather than writing JSON null, so callers that may pass null must wrap the adapter
     * with nullSafe. Required fields go through stringAdapter and longAdapter, and optional ones
     * through nullableStringAdapter. Whether a null optional value appears as a key with null or
     * is left out depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: UdpEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("schema_version")
        stringAdapter.toJson(writer, value_.schemaVersion)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("product")
        stringAdapter.toJson(writer, value_.product)
        writer.name("backend_system")
        stringAdapter.toJson(writer, value_.backendSystem)
        writer.name("business_unit")
        stringAdapter.toJson(writer, value_.businessUnit)
        // The timestamp is written as a JSON number.
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("cookie_id")
        stringAdapter.toJson(writer, value_.cookieId)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("page_urn")
        nullableStringAdapter.toJson(writer, value_.pageUrn)
        writer.name("item_urn")
        nullableStringAdapter.toJson(writer, value_.itemUrn)
        writer.name("content_id")
        nullableStringAdapter.toJson(writer, value_.contentId)
        writer.name("content_title_pretty")
        nullableStringAdapter.toJson(writer, value_.contentTitlePretty)
        writer.name("content_publication_datetime")
        nullableStringAdapter.toJson(writer, value_.contentPublicationDatetime)
        writer.name("content_category_1")
        nullableStringAdapter.toJson(writer, value_.contentCategory1)
        writer.name("show_name")
        nullableStringAdapter.toJson(writer, value_.showName)
        writer.name("episode_name")
        nullableStringAdapter.toJson(writer, value_.episodeName)
        writer.name("action_source")
        nullableStringAdapter.toJson(writer, value_.actionSource)
        writer.name("action_type")
        nullableStringAdapter.toJson(writer, value_.actionType)
        writer.name("action_element")
        nullableStringAdapter.toJson(writer, value_.actionElement)
        writer.name("action_name")
        nullableStringAdapter.toJson(writer, value_.actionName)
        writer.name("action_value")
        nullableStringAdapter.toJson(writer, value_.actionValue)
        writer.name("action_location")
        nullableStringAdapter.toJson(writer, value_.actionLocation)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    /**
     * Each local starts as null so that absence can be told apart after the loop. Duplicate keys
     * are not rejected; the last value read wins.
     */
    override fun fromJson(reader: JsonReader): UdpEvent? {
        var schemaVersion: String? = null
        var type: String? = null
        var product: String? = null
        var backendSystem: String? = null
        var businessUnit: String? = null
        var timestamp: Long? = null
        var cookieId: String? = null
        var url: String? = null
        var pageUrn: String? = null
        var itemUrn: String? = null
        var contentId: String? = null
        var contentTitlePretty: String? = null
        var contentPublicationDatetime: String? = null
        var contentCategory1: String? = null
        var showName: String? = null
        var episodeName: String? = null
        var actionSource: String? = null
        var actionType: String? = null
        var actionElement: String? = null
        var actionName: String? = null
        var actionValue: String? = null
        var actionLocation: String? = null
        var userId: String? = null
        // A set bit marks a constructor parameter that was not read and keeps its default value.
        var mask0 = -1
        // beginObject fails if the next token is not an object, so an array or a primitive is
        // rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required keys reject an explicit JSON null at once via unexpectedNull; a key
                // that is simply absent is reported only after the loop, by missingProperty.
                0 -> schemaVersion = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("schemaVersion", "schema_version", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("type", "type", reader)
                2 -> product = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("product", "product", reader)
                3 -> backendSystem = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("backendSystem", "backend_system", reader)
                4 -> businessUnit = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("businessUnit", "business_unit", reader)
                5 -> timestamp = longAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("timestamp", "timestamp", reader)
                6 -> cookieId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("cookieId", "cookie_id", reader)
                7 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 7 marks the url parameter as supplied, even when its value is
                    // JSON null. Each following optional key clears the next bit, up to bit 21 for
                    // action_location.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    pageUrn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    itemUrn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    contentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    contentTitlePretty = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    contentPublicationDatetime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    contentCategory1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    showName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    episodeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    actionSource = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    actionType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    actionElement = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    actionName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    actionValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    actionLocation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                // user_id clears no bit: bit 22 is outside the range compared below, so its
                // presence never changes which constructor is used, and an absent user_id stays
                // null.
                22 -> userId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default was read, so the primary constructor can be used.
        if (mask0 == 0xffc0007f.toInt()) {
            // The required values are checked once more here; a missing key throws
            // missingProperty, naming both the Kotlin property and the JSON key.
            return UdpEvent(
                schemaVersion = schemaVersion ?: throw
                    Util.missingProperty("schemaVersion", "schema_version", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                product = product ?: throw Util.missingProperty("product", "product", reader),
                backendSystem = backendSystem ?: throw
                    Util.missingProperty("backendSystem", "backend_system", reader),
                businessUnit = businessUnit ?: throw
                    Util.missingProperty("businessUnit", "business_unit", reader),
                timestamp = timestamp ?: throw
                    Util.missingProperty("timestamp", "timestamp", reader),
                cookieId = cookieId ?: throw
                    Util.missingProperty("cookieId", "cookie_id", reader),
                url = url,
                pageUrn = pageUrn,
                itemUrn = itemUrn,
                contentId = contentId,
                contentTitlePretty = contentTitlePretty,
                contentPublicationDatetime = contentPublicationDatetime,
                contentCategory1 = contentCategory1,
                showName = showName,
                episodeName = episodeName,
                actionSource = actionSource,
                actionType = actionType,
                actionElement = actionElement,
                actionName = actionName,
                actionValue = actionValue,
                actionLocation = actionLocation,
                userId = userId
            )
        }
        // The defaults constructor takes the 23 declared parameters, then an Int bitmask and a
        // marker parameter. A set bit tells that Kotlin-generated constructor to use the
        // parameter's default instead of the value passed.
        val localConstructor: Constructor<UdpEvent> = constructorRef
            ?: UdpEvent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
        // Absent optional values are passed as null but ignored, because their bits in mask0
        // remain set; the trailing null fills the marker slot. Any missing required value throws
        // missingProperty while the arguments are evaluated, before newInstance runs.
        return localConstructor.newInstance(
            schemaVersion ?: throw Util.missingProperty("schemaVersion", "schema_version", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            product ?: throw Util.missingProperty("product", "product", reader),
            backendSystem ?: throw Util.missingProperty("backendSystem", "backend_system", reader),
            businessUnit ?: throw Util.missingProperty("businessUnit", "business_unit", reader),
            timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            cookieId ?: throw Util.missingProperty("cookieId", "cookie_id", reader),
            url,
            pageUrn,
            itemUrn,
            contentId,
            contentTitlePretty,
            contentPublicationDatetime,
            contentCategory1,
            showName,
            episodeName,
            actionSource,
            actionType,
            actionElement,
            actionName,
            actionValue,
            actionLocation,
            userId,
            mask0,
            null
        )
    }
}

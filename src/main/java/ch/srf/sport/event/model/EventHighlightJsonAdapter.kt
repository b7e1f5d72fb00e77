/*
 * Converts EventHighlight objects to and from JSON objects with Moshi, using one child adapter per
 * value type, each looked up once when the adapter is built. Reading goes through the object's
 * keys and matches each one against a fixed name table by index. It stores the value in a local
 * and clears that index's bit in an int mask, so the bits left set mark the keys that were
 * missing. If no key was missing, the constructor is called directly; otherwise a cached
 * reflective constructor receives the mask, so the missing parameters take their Kotlin defaults.
 * Writing emits all 29 keys in the same fixed order.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * The given Moshi must supply adapters for every value type below, including OffsetDateTime and
 * the two nested types; all lookups happen here, so a missing adapter fails when this class is
 * built, not on the first read.
 */
class EventHighlightJsonAdapter(moshi: Moshi) : JsonAdapter<EventHighlight>() {
    /**
     * Key names in constructor parameter order: the index selectName returns is both the key's
     * case in fromJson and its mask bit (index i clears bit 1 shl i), so adding, removing or
     * reordering an entry means changing the when branches, mask constants, constructor signature
     * and argument lists together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "createdDate",
            "createdBy",
            "changedDate",
            "changedBy",
            "id",
            "title",
            "uiKeyFk",
            "text",
            "imageData",
            "imageUrl",
            "timestamp",
            "type",
            "day",
            "displayTime",
            "entryTime",
            "exitTime",
            "dvrWindow",
            "playheadTime",
            "streamStartTime",
            "streamStartTimeIntegrationLayerOffset",
            "client",
            "dateString",
            "views",
            "eventId",
            "spr",
            "urn",
            "tags",
            "integration",
            "analyticsMetadata",
        )

    /**
     * The third argument only names the property in Moshi's error message if the lookup fails;
     * this adapter also serves changedDate.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "createdDate")
    /**
     * Shared by every String property, not only createdBy, because the adapter depends on the type
     * alone.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "createdBy")
    /**
     * Boxed classes are requested because the properties are nullable Long, Double and Int, which
     * map to java.lang wrappers, not primitives.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "timestamp")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "entryTime")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "streamStartTimeIntegrationLayerOffset",
        )
    /**
     * newParameterizedType builds List<String> so Moshi also resolves the element adapter instead
     * of treating the list as raw.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "tags",
        )
    private val nullableEventHighlightIntegrationAdapter:
        JsonAdapter<EventHighlightIntegration?> =
        moshi.adapter(EventHighlightIntegration::class.java, emptySet(), "integration")
    private val nullableEventAnalyticsMetadataAdapter:
        JsonAdapter<EventAnalyticsMetadata?> =
        moshi.adapter(EventAnalyticsMetadata::class.java, emptySet(), "analyticsMetadata")

    override fun toString(): String = "GeneratedJsonAdapter(EventHighlight)"

    @Volatile
    private var constructorRef: Constructor<EventHighlight>? = null

    /**
     * Each property starts as null and changes only if its key appears, so a key present with a
     * value its adapter reads as null still counts as present and passes null instead of the
     * default.
     */
    override fun fromJson(reader: JsonReader): EventHighlight? {
        // All bits start set, meaning missing; each recognised key clears its own bit, and only
        // the low 29 bits are ever cleared.
        var mask = -1
        var createdDate: OffsetDateTime? = null
        var createdBy: String? = null
        var changedDate: OffsetDateTime? = null
        var changedBy: String? = null
        var id: String? = null
        var title: String? = null
        var uiKeyFk: String? = null
        var text: String? = null
        var imageData: String? = null
        var imageUrl: String? = null
        var timestamp: Long? = null
        var type: String? = null
        var day: Long? = null
        var displayTime: String? = null
        var entryTime: Double? = null
        var exitTime: Double? = null
        var dvrWindow: Long? = null
        var playheadTime: Long? = null
        var streamStartTime: Long? = null
        var streamStartTimeIntegrationLayerOffset: Int? = null
        var client: String? = null
        var dateString: String? = null
        var views: Long? = null
        var eventId: String? = null
        var spr: String? = null
        var urn: String? = null
        var tags: List<String>? = null
        var integration: EventHighlightIntegration? = null
        var analyticsMetadata: EventAnalyticsMetadata? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index of the next key, or -1 for a key outside the
            // table, in which case the name is still unread.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A repeated key overwrites the earlier value while its bit stays clear; for
                // example, createdDate clears bit 0, turning -1 into -2.
                0 -> { createdDate = nullableOffsetDateTimeAdapter.fromJson(reader); mask = mask and 0x1.inv() }
                1 -> { createdBy = nullableStringAdapter.fromJson(reader); mask = mask and 0x2.inv() }
                2 -> { changedDate = nullableOffsetDateTimeAdapter.fromJson(reader); mask = mask and 0x4.inv() }
                3 -> { changedBy = nullableStringAdapter.fromJson(reader); mask = mask and 0x8.inv() }
                4 -> { id = nullableStringAdapter.fromJson(reader); mask = mask and 0x10.inv() }
                5 -> { title = nullableStringAdapter.fromJson(reader); mask = mask and 0x20.inv() }
                6 -> { uiKeyFk = nullableStringAdapter.fromJson(reader); mask = mask and 0x40.inv() }
                7 -> { text = nullableStringAdapter.fromJson(reader); mask = mask and 0x80.inv() }
                8 -> { imageData = nullableStringAdapter.fromJson(reader); mask = mask and 0x100.inv() }
                9 -> { imageUrl = nullableStringAdapter.fromJson(reader); mask = mask and 0x200.inv() }
                10 -> { timestamp = nullableLongAdapter.fromJson(reader); mask = mask and 0x400.inv() }
                11 -> { type = nullableStringAdapter.fromJson(reader); mask = mask and 0x800.inv() }
                12 -> { day = nullableLongAdapter.fromJson(reader); mask = mask and 0x1000.inv() }
                13 -> { displayTime = nullableStringAdapter.fromJson(reader); mask = mask and 0x2000.inv() }
                14 -> { entryTime = nullableDoubleAdapter.fromJson(reader); mask = mask and 0x4000.inv() }
                15 -> { exitTime = nullableDoubleAdapter.fromJson(reader); mask = mask and 0x8000.inv() }
                // From bit 16 on, the mask constants are plain negatives: -65537 is the inverse of
                // 0x10000, every bit set except bit 16.
                16 -> { dvrWindow = nullableLongAdapter.fromJson(reader); mask = mask and -65537 }
                17 -> { playheadTime = nullableLongAdapter.fromJson(reader); mask = mask and -131073 }
                18 -> { streamStartTime = nullableLongAdapter.fromJson(reader); mask = mask and -262145 }
                19 -> { streamStartTimeIntegrationLayerOffset = nullableIntAdapter.fromJson(reader); mask = mask and -524289 }
                20 -> { client = nullableStringAdapter.fromJson(reader); mask = mask and -1048577 }
                21 -> { dateString = nullableStringAdapter.fromJson(reader); mask = mask and -2097153 }
                22 -> { views = nullableLongAdapter.fromJson(reader); mask = mask and -4194305 }
                23 -> { eventId = nullableStringAdapter.fromJson(reader); mask = mask and -8388609 }
                24 -> { spr = nullableStringAdapter.fromJson(reader); mask = mask and -16777217 }
                25 -> { urn = nullableStringAdapter.fromJson(reader); mask = mask and -33554433 }
                26 -> { tags = nullableListOfStringAdapter.fromJson(reader); mask = mask and -67108865 }
                27 -> { integration = nullableEventHighlightIntegrationAdapter.fromJson(reader); mask = mask and -134217729 }
                // Example: a payload holding only id and title gives -1 and ~0x10 and ~0x20 = -49,
                // so bits 0 to 3 and 6 to 28 still mark the other 27 properties as missing.
                28 -> { analyticsMetadata = nullableEventAnalyticsMetadataAdapter.fromJson(reader); mask = mask and -268435457 }
                else -> Unit
            }
        }
        // Consumes the closing brace so the reader is left after this object.
        reader.endObject()
        // -0x20000000 is 0xE0000000 as an Int: the low 29 bits are clear and the top three are
        // still set from the start value, which happens only when all 29 keys were seen.
        return if (mask == -0x20000000) {
            EventHighlight(
                createdDate,
                createdBy,
                changedDate,
                changedBy,
                id,
                title,
                uiKeyFk,
                text,
                imageData,
                imageUrl,
                timestamp,
                type,
                day,
                displayTime,
                entryTime,
                exitTime,
                dvrWindow,
                playheadTime,
                streamStartTime,
                streamStartTimeIntegrationLayerOffset,
                client,
                dateString,
                views,
                eventId,
                spr,
                urn,
                tags,
                integration,
                analyticsMetadata,
            )
        } else {
            // Looks up the constructor Kotlin provides for default arguments: the 29 property
            // types in order, then a primitive int mask and a DefaultConstructorMarker. Any
            // mismatch with EventHighlight's parameters throws NoSuchMethodException here on the
            // first partial payload.
            val localConstructor: Constructor<EventHighlight> =
                this.constructorRef
                    ?: EventHighlight::class.java.getDeclaredConstructor(
                        OffsetDateTime::class.java,
                        String::class.java,
                        OffsetDateTime::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.javaObjectType,
                        String::class.java,
                        Long::class.javaObjectType,
                        String::class.java,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Long::class.javaObjectType,
                        Long::class.javaObjectType,
                        Long::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Long::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        EventHighlightIntegration::class.java,
                        EventAnalyticsMetadata::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructor -> this.constructorRef = constructor }
            // For each set bit, the constructor ignores the null passed in that position and
            // evaluates that parameter's default; the trailing null fills the marker parameter.
            localConstructor
                .newInstance(
                    createdDate,
                    createdBy,
                    changedDate,
                    changedBy,
                    id,
                    title,
                    uiKeyFk,
                    text,
                    imageData,
                    imageUrl,
                    timestamp,
                    type,
                    day,
                    displayTime,
                    entryTime,
                    exitTime,
                    dvrWindow,
                    playheadTime,
                    streamStartTime,
                    streamStartTimeIntegrationLayerOffset,
                    client,
                    dateString,
                    views,
                    eventId,
                    spr,
                    urn,
                    tags,
                    integration,
                    analyticsMetadata,
                    mask,
                    null,
                )
        }
    }

    /**
     * Keys are written in the options order; how a null property appears depends on its adapter
     * and the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: EventHighlight?) {
        // A null object is rejected; callers that may pass null need the nullSafe() wrapper named
        // in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name(
            "createdDate",
        )
        nullableOffsetDateTimeAdapter.toJson(writer, value_.createdDate)
        writer.name(
            "createdBy",
        )
        nullableStringAdapter.toJson(writer, value_.createdBy)
        writer.name(
            "changedDate",
        )
        nullableOffsetDateTimeAdapter.toJson(writer, value_.changedDate)
        writer.name(
            "changedBy",
        )
        nullableStringAdapter.toJson(writer, value_.changedBy)
        writer.name(
            "id",
        )
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name(
            "title",
        )
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name(
            "uiKeyFk",
        )
        nullableStringAdapter.toJson(writer, value_.uiKeyFk)
        writer.name(
            "text",
        )
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name(
            "imageData",
        )
        nullableStringAdapter.toJson(writer, value_.imageData)
        writer.name(
            "imageUrl",
        )
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name(
            "timestamp",
        )
        nullableLongAdapter.toJson(writer, value_.timestamp)
        writer.name(
            "type",
        )
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name(
            "day",
        )
        nullableLongAdapter.toJson(writer, value_.day)
        writer.name(
            "displayTime",
        )
        nullableStringAdapter.toJson(writer, value_.displayTime)
        writer.name(
            "entryTime",
        )
        nullableDoubleAdapter.toJson(writer, value_.entryTime)
        writer.name(
            "exitTime",
        )
        nullableDoubleAdapter.toJson(writer, value_.exitTime)
        writer.name(
            "dvrWindow",
        )
        nullableLongAdapter.toJson(writer, value_.dvrWindow)
        writer.name(
            "playheadTime",
        )
        nullableLongAdapter.toJson(writer, value_.playheadTime)
        writer.name(
            "streamStartTime",
        )
        nullableLongAdapter.toJson(writer, value_.streamStartTime)
        writer.name(
            "streamStartTimeIntegrationLayerOffset",
        )
        nullableIntAdapter.toJson(writer, value_.streamStartTimeIntegrationLayerOffset)
        writer.name(
            "client",
        )
        nullableStringAdapter.toJson(writer, value_.client)
        writer.name(
            "dateString",
        )
        nullableStringAdapter.toJson(writer, value_.dateString)
        writer.name(
            "views",
        )
        nullableLongAdapter.toJson(writer, value_.views)
        writer.name(
            "eventId",
        )
        nullableStringAdapter.toJson(writer, value_.eventId)
        writer.name(
            "spr",
        )
        nullableStringAdapter.toJson(writer, value_.spr)
        writer.name(
            "urn",
        )
        nullableStringAdapter.toJson(writer, value_.urn)
        writer.name(
            "tags",
        )
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name(
            "integration",
        )
        // Nested objects are delegated to their own adapters, which write a complete child value
        // under this key.
        nullableEventHighlightIntegrationAdapter.toJson(writer, value_.integration)
        writer.name(
            "analyticsMetadata",
        )
        nullableEventAnalyticsMetadataAdapter.toJson(writer, value_.analyticsMetadata)
        // Every name above is followed by exactly one adapter write, which the writer requires
        // before the object can close.
        writer.endObject()
    }
}

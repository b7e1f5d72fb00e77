/*
 * Reads and writes EventEvent objects as JSON objects through Moshi, handing each property to an
 * adapter for its type. Reading walks the object's keys and maps each one to a position in
 * options. It stores the value and clears a bit in mask0 or mask1 to record that the key appeared.
 * When all 34 keys appeared, the class constructor is called directly. Otherwise a constructor
 * that takes the two masks is looked up once, cached in constructorRef, and used so that absent
 * properties keep their declared defaults. Writing emits every property in the same order as
 * options.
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

class EventEventJsonAdapter(moshi: Moshi) : JsonAdapter<EventEvent>() {

    /**
     * Key order here fixes the index that selectName returns. Position n reaches branch n in
     * fromJson and bit n of the masks, with positions 32 and 33 landing in mask1 as bits 0 and 1.
     * Adding or reordering names therefore means changing the when branches, the mask values and
     * both constructor argument lists together.
     */
    private val options = JsonReader.Options.of(
        "id", "createdDate", "createdBy", "changedDate", "changedBy", "user", "streamType", "title",
        "overrides", "category", "vector", "duration", "description", "startDate", "endDate", "imageUrl",
        "validFrom", "validTo", "childEvents", "med", "channel", "tags", "sport", "videoSrc",
        "eventItemId", "client", "urn", "hls", "system", "analyticsMetadata", "integration", "geoblock",
        "firstLiveSegmentStartTime", "segmentDuration",
    )

    /**
     * One adapter serves every property of its type, and the last argument is only the property
     * name passed with the lookup. So the string adapter labelled "id" also reads createdBy,
     * title, urn and the other string properties.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    /**
     * Used for all seven date-time properties, from createdDate through firstLiveSegmentStartTime.
     */
    private val nullableOffsetDateTimeAdapter = moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "createdDate")
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "duration")
    /**
     * Nested events go back through whatever adapter Moshi supplies for EventEvent, so child
     * events are read and written the same way as their parent.
     */
    private val nullableListOfEventEventAdapter = moshi.adapter<List<EventEvent>?>(
        Types.newParameterizedType(List::class.java, EventEvent::class.java), emptySet(), "childEvents",
    )
    /**
     * Shared by med and geoblock.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "med")
    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags",
    )
    private val nullableEventExportSytemsAdapter = moshi.adapter<EventExportSytems?>(EventExportSytems::class.java, emptySet(), "system")
    private val nullableEventAnalyticsMetadataAdapter = moshi.adapter<EventAnalyticsMetadata?>(EventAnalyticsMetadata::class.java, emptySet(), "analyticsMetadata")
    private val nullableEventEventIntegrationAdapter = moshi.adapter<EventEventIntegration?>(EventEventIntegration::class.java, emptySet(), "integration")
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "segmentDuration")

    @Volatile
    private var constructorRef: Constructor<EventEvent>? = null

    /**
     * Expects the reader at the start of an object, since beginObject fails on any other token. It
     * consumes the whole object and then returns an EventEvent or throws; it never returns null.
     */
    override fun fromJson(reader: JsonReader): EventEvent? {
        var id: String? = null
        var createdDate: OffsetDateTime? = null
        var createdBy: String? = null
        var changedDate: OffsetDateTime? = null
        var changedBy: String? = null
        var user: String? = null
        var streamType: String? = null
        var title: String? = null
        var overrides: String? = null
        var category: String? = null
        var vector: String? = null
        var duration: Long? = null
        var description: String? = null
        var startDate: OffsetDateTime? = null
        var endDate: OffsetDateTime? = null
        var imageUrl: String? = null
        var validFrom: OffsetDateTime? = null
        var validTo: OffsetDateTime? = null
        var childEvents: List<EventEvent>? = null
        var med: Boolean? = null
        var channel: String? = null
        var tags: List<String>? = null
        var sport: String? = null
        var videoSrc: String? = null
        var eventItemId: String? = null
        var client: String? = null
        var urn: String? = null
        var hls: String? = null
        var system: EventExportSytems? = null
        var analyticsMetadata: EventAnalyticsMetadata? = null
        var integration: EventEventIntegration? = null
        var geoblock: Boolean? = null
        var firstLiveSegmentStartTime: OffsetDateTime? = null
        var segmentDuration: Int? = null
        // Each mask starts with all bits set, and a bit is cleared when its key is read, so after
        // the loop a set bit marks a property that never appeared. An explicit JSON null still
        // clears the bit, so null is passed to the constructor rather than the default.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their value. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> { id = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 1.inv() }
                1 -> { createdDate = nullableOffsetDateTimeAdapter.fromJson(reader); mask0 = mask0 and 2.inv() }
                2 -> { createdBy = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 4.inv() }
                3 -> { changedDate = nullableOffsetDateTimeAdapter.fromJson(reader); mask0 = mask0 and 8.inv() }
                4 -> { changedBy = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 16.inv() }
                5 -> { user = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 32.inv() }
                6 -> { streamType = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 64.inv() }
                7 -> { title = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 128.inv() }
                8 -> { overrides = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 256.inv() }
                9 -> { category = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 512.inv() }
                10 -> { vector = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 1024.inv() }
                11 -> { duration = nullableLongAdapter.fromJson(reader); mask0 = mask0 and 2048.inv() }
                12 -> { description = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 4096.inv() }
                13 -> { startDate = nullableOffsetDateTimeAdapter.fromJson(reader); mask0 = mask0 and 8192.inv() }
                14 -> { endDate = nullableOffsetDateTimeAdapter.fromJson(reader); mask0 = mask0 and 16384.inv() }
                15 -> { imageUrl = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 32768.inv() }
                16 -> { validFrom = nullableOffsetDateTimeAdapter.fromJson(reader); mask0 = mask0 and 65536.inv() }
                17 -> { validTo = nullableOffsetDateTimeAdapter.fromJson(reader); mask0 = mask0 and 131072.inv() }
                18 -> { childEvents = nullableListOfEventEventAdapter.fromJson(reader); mask0 = mask0 and 262144.inv() }
                19 -> { med = nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and 524288.inv() }
                20 -> { channel = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 1048576.inv() }
                21 -> { tags = nullableListOfStringAdapter.fromJson(reader); mask0 = mask0 and 2097152.inv() }
                22 -> { sport = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 4194304.inv() }
                23 -> { videoSrc = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 8388608.inv() }
                24 -> { eventItemId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 16777216.inv() }
                25 -> { client = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 33554432.inv() }
                26 -> { urn = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 67108864.inv() }
                27 -> { hls = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 134217728.inv() }
                28 -> { system = nullableEventExportSytemsAdapter.fromJson(reader); mask0 = mask0 and 268435456.inv() }
                29 -> { analyticsMetadata = nullableEventAnalyticsMetadataAdapter.fromJson(reader); mask0 = mask0 and 536870912.inv() }
                30 -> { integration = nullableEventEventIntegrationAdapter.fromJson(reader); mask0 = mask0 and 1073741824.inv() }
                // Bit 31 is the sign bit, so clearing it for geoblock means ANDing with 0x7fffffff
                // instead of using the inverse of a negative literal.
                31 -> { geoblock = nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and 0x7fffffff }
                // Keys past index 31 use mask1, restarting at bit 0.
                32 -> { firstLiveSegmentStartTime = nullableOffsetDateTimeAdapter.fromJson(reader); mask1 = mask1 and 1.inv() }
                33 -> { segmentDuration = nullableIntAdapter.fromJson(reader); mask1 = mask1 and 2.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Both masks are complete only if every key appeared. mask0 must have all 32 bits cleared,
        // and mask1 must have only its low two bits cleared: -1 and not 1 and not 2 gives -4,
        // which is 0xFFFFFFFC.
        return if (mask0 == 0 && mask1 == 0xFFFFFFFC.toInt()) {
            EventEvent(
                id, createdDate, createdBy, changedDate, changedBy, user, streamType, title,
                overrides, category, vector, duration, description, startDate, endDate, imageUrl,
                validFrom, validTo, childEvents, med, channel, tags, sport, videoSrc,
                eventItemId, client, urn, hls, system, analyticsMetadata, integration, geoblock,
                firstLiveSegmentStartTime, segmentDuration,
            )
        } else {
            // Looks up Kotlin's default-argument constructor, whose parameters are the 34 property
            // types followed by two int masks and the marker type. A set mask bit tells it to use
            // that property's default instead of the passed argument. For example, for JSON
            // holding only id and title, mask0 is -1 with bits 0 and 7 cleared, so every other
            // property gets its default.
            val constructor = constructorRef ?: EventEvent::class.java.getDeclaredConstructor(
                String::class.java, OffsetDateTime::class.java, String::class.java, OffsetDateTime::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
                String::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java, String::class.java,
                OffsetDateTime::class.java, OffsetDateTime::class.java, List::class.java, Boolean::class.javaObjectType,
                String::class.java, List::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                EventExportSytems::class.java, EventAnalyticsMetadata::class.java, EventEventIntegration::class.java, Boolean::class.javaObjectType,
                OffsetDateTime::class.java, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Arguments mirror the direct call, followed by the two masks and then null in the
            // marker slot.
            constructor.newInstance(
                id, createdDate, createdBy, changedDate, changedBy, user, streamType, title,
                overrides, category, vector, duration, description, startDate, endDate, imageUrl,
                validFrom, validTo, childEvents, med, channel, tags, sport, videoSrc,
                eventItemId, client, urn, hls, system, analyticsMetadata, integration, geoblock,
                firstLiveSegmentStartTime, segmentDuration,
                mask0, mask1, null,
            )
        }
    }

    /**
     * Writes a JSON object with all 34 names in options order, each value going through its type's
     * adapter. Whether null values appear in the output is decided by the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: EventEvent?) {
        // A null value is refused rather than written as JSON null; callers that want null output
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("createdDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.createdDate)
        writer.name("createdBy")
        nullableStringAdapter.toJson(writer, value.createdBy)
        writer.name("changedDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.changedDate)
        writer.name("changedBy")
        nullableStringAdapter.toJson(writer, value.changedBy)
        writer.name("user")
        nullableStringAdapter.toJson(writer, value.user)
        writer.name("streamType")
        nullableStringAdapter.toJson(writer, value.streamType)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("overrides")
        nullableStringAdapter.toJson(writer, value.overrides)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("vector")
        nullableStringAdapter.toJson(writer, value.vector)
        writer.name("duration")
        nullableLongAdapter.toJson(writer, value.duration)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("startDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.endDate)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("validFrom")
        nullableOffsetDateTimeAdapter.toJson(writer, value.validFrom)
        writer.name("validTo")
        nullableOffsetDateTimeAdapter.toJson(writer, value.validTo)
        writer.name("childEvents")
        nullableListOfEventEventAdapter.toJson(writer, value.childEvents)
        writer.name("med")
        nullableBooleanAdapter.toJson(writer, value.med)
        writer.name("channel")
        nullableStringAdapter.toJson(writer, value.channel)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value.tags)
        writer.name("sport")
        nullableStringAdapter.toJson(writer, value.sport)
        writer.name("videoSrc")
        nullableStringAdapter.toJson(writer, value.videoSrc)
        writer.name("eventItemId")
        nullableStringAdapter.toJson(writer, value.eventItemId)
        writer.name("client")
        nullableStringAdapter.toJson(writer, value.client)
        writer.name("urn")
        nullableStringAdapter.toJson(writer, value.urn)
        writer.name("hls")
        nullableStringAdapter.toJson(writer, value.hls)
        writer.name("system")
        nullableEventExportSytemsAdapter.toJson(writer, value.system)
        writer.name("analyticsMetadata")
        nullableEventAnalyticsMetadataAdapter.toJson(writer, value.analyticsMetadata)
        writer.name("integration")
        nullableEventEventIntegrationAdapter.toJson(writer, value.integration)
        writer.name("geoblock")
        nullableBooleanAdapter.toJson(writer, value.geoblock)
        writer.name("firstLiveSegmentStartTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value.firstLiveSegmentStartTime)
        writer.name("segmentDuration")
        nullableIntAdapter.toJson(writer, value.segmentDuration)
        writer.endObject()
    }

    /**
     * Fixed label naming the handled type, shown when the adapter itself is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(EventEvent)"
}

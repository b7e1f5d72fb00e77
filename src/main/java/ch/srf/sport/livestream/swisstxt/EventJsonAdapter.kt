/*
 * Reads and writes Event objects as JSON objects through Moshi, one property at a time. The
 * constructor looks up one delegate adapter per value type from the given Moshi instance, and both
 * directions share those delegates. fromJson matches each incoming key against a fixed name table
 * by index and keeps the values in local variables. It then builds an Event and fails if a
 * required key never appeared. toJson writes all thirty-one properties in the same order as that
 * table, and changedDate is the only property allowed to be null or absent.
 */
package ch.srf.sport.livestream.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

/**
 * The moshi parameter is used only while the fields below are initialised. It is not kept as a
 * property, so later changes to that instance do not reach this adapter.
 */
class EventJsonAdapter(
        moshi: Moshi
): JsonAdapter<Event>() {

    /**
     * selectName returns the position of the matched key in this list, and the when branches in
     * fromJson depend on those exact positions. For example, "duration" is index 7 and "videoSrc"
     * is index 30. Inserting or reordering a name here shifts every later index, so the branches
     * must be renumbered to match.
     */
    private val options = JsonReader.Options.of("actual", "category", "changedDate", "channel", "client", "createdBy", "description", "duration", "endDate", "eventItemId", "geoblock", "hasMultistream", "hds", "highlightCount", "hls", "id", "imageUrl", "isNew", "med", "pushed", "startDate", "streamType", "system", "tags", "title", "urn", "user", "validFrom", "validTo", "vector", "videoSrc")

    /**
     * Each delegate is resolved once and then reused for every property of its type;
     * booleanAdapter, for example, serves actual, geoblock, hasMultistream, isNew, med and pushed.
     * The string argument names one property that uses the delegate, and Moshi uses it when
     * reporting a failed lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "actual")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "category")
    /**
     * This delegate and zonedDateTimeAdapter below come from the same lookup and differ only in
     * their declared Kotlin nullability. Moshi has no built-in adapter for java.time types, so the
     * Moshi instance passed in must already know how to handle ZonedDateTime.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "changedDate")
    /**
     * Int::class.java is the primitive int type here, shared by duration and highlightCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "duration")
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "endDate")
    /**
     * A parameterized type is built so the delegate knows the list elements are strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    /**
     * Fills one local per property while scanning the object, then checks at the end that every
     * required one was set. A JSON null for a required key fails as soon as it is read, while a
     * key that never appears fails only after the whole object has been consumed.
     */
    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): Event {
        // Every local starts as null, meaning "not seen yet". For all properties except
        // changedDate, null is never stored once a key has been read, so a null left over at the
        // end can only mean the key was missing.
        var actual: Boolean? = null
        var category: String? = null
        var changedDate: ZonedDateTime? = null
        var channel: String? = null
        var client: String? = null
        var createdBy: String? = null
        var description: String? = null
        var duration: Int? = null
        var endDate: ZonedDateTime? = null
        var eventItemId: String? = null
        var geoblock: Boolean? = null
        var hasMultistream: Boolean? = null
        var hds: String? = null
        var highlightCount: Int? = null
        var hls: String? = null
        var id: String? = null
        var imageUrl: String? = null
        var isNew: Boolean? = null
        var med: Boolean? = null
        var pushed: Boolean? = null
        var startDate: ZonedDateTime? = null
        var streamType: String? = null
        var system: String? = null
        var tags: List<String>? = null
        var title: String? = null
        var urn: String? = null
        var user: String? = null
        var validFrom: ZonedDateTime? = null
        var validTo: ZonedDateTime? = null
        var vector: String? = null
        var videoSrc: String? = null
        reader.beginObject()
        // Each pass handles exactly one name/value pair, so keys may arrive in any order. A
        // duplicate key simply overwrites the earlier value, and the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the key is not in options. selectName has not consumed it, so both
                    // the name and its value must be skipped to leave the reader at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The elvis throw turns an explicit JSON null into an error right here.
                    // Without it the null would reach the constructor check and be reported as a
                    // missing property instead.
                    actual = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actual_", "actual", reader)
                }
                1 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                }
                2 -> {
                    // This is the only branch without a null check. A JSON null, like an absent
                    // key, leaves changedDate as null.
                    changedDate = nullableZonedDateTimeAdapter.fromJson(reader)
                }
                3 -> {
                    channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader)
                }
                4 -> {
                    client = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client", "client", reader)
                }
                5 -> {
                    createdBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdBy", "createdBy", reader)
                }
                6 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                }
                7 -> {
                    duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                }
                8 -> {
                    // endDate, startDate, validFrom and validTo reject null, unlike changedDate,
                    // even though all five use the same underlying lookup.
                    endDate = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)

                }
                9 -> {
                    eventItemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventItemId", "eventItemId", reader)
                }
                10 -> {
                    geoblock = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geoblock", "geoblock", reader)
                }
                11 -> {
                    hasMultistream = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMultistream", "hasMultistream", reader)
                }
                12 -> {
                    hds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hds", "hds", reader)
                }
                13 -> {
                    highlightCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highlightCount", "highlightCount", reader)
                }
                14 -> {
                    hls = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hls", "hls", reader)
                }
                15 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                16 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                }
                17 -> {
                    isNew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNew", "isNew", reader)
                }
                18 -> {
                    med = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("med", "med", reader)
                }
                19 -> {
                    pushed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushed", "pushed", reader)
                }
                20 -> {
                    startDate = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                }
                21 -> {
                    streamType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamType", "streamType", reader)
                }
                22 -> {
                    system = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("system", "system", reader)
                }
                23 -> {
                    // The whole array must be non-null, but an empty array is accepted as an empty
                    // list.
                    tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                }
                24 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                25 -> {
                    urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
                }
                26 -> {
                    user = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                }
                27 -> {
                    validFrom = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validFrom", "validFrom", reader)
                }
                28 -> {
                    validTo = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validTo", "validTo", reader)
                }
                29 -> {
                    vector = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vector", "vector", reader)
                }
                30 -> {
                    videoSrc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoSrc", "videoSrc", reader)
                }
            }
        }
        // This consumes the closing brace and must run after the loop has drained every pair. The
        // reader must be past the object before the Event is built.
        reader.endObject()
        // Any required local still null here means its key never appeared. The checks run in
        // argument order, so only the first missing one is reported. For example, if both id and
        // title are absent, the error names id, because id is checked first.
        return Event(
                actual = actual ?: throw Util.missingProperty("actual_", "actual", reader),
                category = category ?: throw Util.missingProperty("category", "category", reader),
                changedDate = changedDate,
                channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
                client = client ?: throw Util.missingProperty("client", "client", reader),
                createdBy = createdBy ?: throw Util.missingProperty("createdBy", "createdBy", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
                eventItemId = eventItemId ?: throw Util.missingProperty("eventItemId", "eventItemId", reader),
                geoblock = geoblock ?: throw Util.missingProperty("geoblock", "geoblock", reader),
                hasMultistream = hasMultistream ?: throw Util.missingProperty("hasMultistream", "hasMultistream", reader),
                hds = hds ?: throw Util.missingProperty("hds", "hds", reader),
                highlightCount = highlightCount ?: throw Util.missingProperty("highlightCount", "highlightCount", reader),
                hls = hls ?: throw Util.missingProperty("hls", "hls", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
                isNew = isNew ?: throw Util.missingProperty("isNew", "isNew", reader),
                med = med ?: throw Util.missingProperty("med", "med", reader),
                pushed = pushed ?: throw Util.missingProperty("pushed", "pushed", reader),
                startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
                streamType = streamType ?: throw Util.missingProperty("streamType", "streamType", reader),
                system = system ?: throw Util.missingProperty("system", "system", reader),
                tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader),
                validFrom = validFrom ?: throw Util.missingProperty("validFrom", "validFrom", reader),
                validTo = validTo ?: throw Util.missingProperty("validTo", "validTo", reader),
                vector = vector ?: throw Util.missingProperty("vector", "vector", reader),
                videoSrc = videoSrc ?: throw Util.missingProperty("videoSrc", "videoSrc", reader)
        )
    }

    /**
     * Writes every property unconditionally, with no omission of defaults, in the same order as
     * the options table. Its output therefore contains every key fromJson requires, as long as the
     * values it delegates are themselves readable back.
     */
    @Suppress("NAME_SHADOWING")
    override fun toJson(writer: JsonWriter, value: Event?) {
        // A null Event cannot be written as an object, so it is refused here rather than producing
        // an empty or partial object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each writer.name call must be followed by exactly one value from a delegate before the
        // next name, otherwise the writer would be left in an invalid nesting state.
        writer.beginObject()
        writer.name("actual")
        booleanAdapter.toJson(writer, value.actual)
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("changedDate")
        // changedDate is handed to the delegate even when it is null, so what appears in the
        // output for a null date depends on the registered ZonedDateTime adapter.
        nullableZonedDateTimeAdapter.toJson(writer, value.changedDate)
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.name("client")
        stringAdapter.toJson(writer, value.client)
        writer.name("createdBy")
        stringAdapter.toJson(writer, value.createdBy)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("endDate")
        zonedDateTimeAdapter.toJson(writer, value.endDate)
        writer.name("eventItemId")
        stringAdapter.toJson(writer, value.eventItemId)
        writer.name("geoblock")
        booleanAdapter.toJson(writer, value.geoblock)
        writer.name("hasMultistream")
        booleanAdapter.toJson(writer, value.hasMultistream)
        writer.name("hds")
        stringAdapter.toJson(writer, value.hds)
        writer.name("highlightCount")
        intAdapter.toJson(writer, value.highlightCount)
        writer.name("hls")
        stringAdapter.toJson(writer, value.hls)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("isNew")
        booleanAdapter.toJson(writer, value.isNew)
        writer.name("med")
        booleanAdapter.toJson(writer, value.med)
        writer.name("pushed")
        booleanAdapter.toJson(writer, value.pushed)
        writer.name("startDate")
        zonedDateTimeAdapter.toJson(writer, value.startDate)
        writer.name("streamType")
        stringAdapter.toJson(writer, value.streamType)
        writer.name("system")
        stringAdapter.toJson(writer, value.system)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value.tags)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("urn")
        stringAdapter.toJson(writer, value.urn)
        writer.name("user")
        stringAdapter.toJson(writer, value.user)
        writer.name("validFrom")
        zonedDateTimeAdapter.toJson(writer, value.validFrom)
        writer.name("validTo")
        zonedDateTimeAdapter.toJson(writer, value.validTo)
        writer.name("vector")
        stringAdapter.toJson(writer, value.vector)
        writer.name("videoSrc")
        stringAdapter.toJson(writer, value.videoSrc)
        // This closes the object opened above. Any property added to Event must be written before
        // this line, and its key must also be added to options and fromJson.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type and exposes no adapter state.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Event)"
}

/*
 * Converts EventCompliance objects to and from JSON objects with nine keys. Each key maps to a
 * nullable string or OffsetDateTime through Moshi adapters taken from the Moshi instance at
 * construction. fromJson walks the object's keys, stores each known value in a local and records
 * in a bit mask which keys appeared. It then calls either the plain constructor or a reflective
 * defaults constructor that is cached across calls. toJson writes the same nine keys in a fixed
 * order. The key order in options, the when indexes in fromJson and the mask bits must stay
 * aligned.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class EventComplianceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventCompliance>() {

    /**
     * The index of each name here is what selectName returns, so it must match the when branch in
     * fromJson and the bit that branch clears, where index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "createdDate",
        "createdBy",
        "changedDate",
        "changedBy",
        "content",
        "type",
        "eventId",
        "client")

    /**
     * All seven string keys share this one adapter, which accepts JSON null and returns null for
     * it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "createdDate")

    /**
     * Holds the reflective constructor lookup once it has been made. Volatile makes a value stored
     * by one thread visible to others. Concurrent first calls may each do the lookup, and each
     * stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<EventCompliance>? = null

    /**
     * 37 is only the initial buffer capacity of the builder.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("EventCompliance")
        append(')')
    }

    override fun fromJson(reader: JsonReader): EventCompliance {
        var id: String? = null
        var createdDate: OffsetDateTime? = null
        var createdBy: String? = null
        var changedDate: OffsetDateTime? = null
        var changedBy: String? = null
        var content: String? = null
        var type: String? = null
        var eventId: String? = null
        var client: String? = null
        // Starts with all 32 bits set, and each key read clears its own bit, so a bit still set
        // afterwards marks a parameter that never appeared. An explicit JSON null still clears the
        // bit, so that parameter receives null rather than its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one, and the bit is
                    // simply cleared again.
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    createdDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    createdBy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    changedDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    changedBy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    eventId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    client = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with bits 0 to 8 cleared, meaning all nine keys were seen. For example,
        // a JSON object holding only id and client leaves mask0 at 0xfffffefe, so the else branch
        // runs.
        if (mask0 == 0xfffffe00.toInt()) {
            // All parameters were read, so the primary constructor can be called directly.
            return EventCompliance(
                id,
                createdDate,
                createdBy,
                changedDate,
                changedBy,
                content,
                type,
                eventId,
                client
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<EventCompliance> = this.constructorRef ?:
                EventCompliance::class.java.getDeclaredConstructor(String::class.java,
                    OffsetDateTime::class.java, String::class.java, OffsetDateTime::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Kotlin's defaults constructor takes this mask as its second-to-last argument and
            // applies the declared default for every parameter whose bit is still set. The
            // trailing null fills the marker parameter.
            val mask1 = mask0
            return localConstructor.newInstance(
                id,
                createdDate,
                createdBy,
                changedDate,
                changedBy,
                content,
                type,
                eventId,
                client,
                mask1,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: EventCompliance?
    ) {
        // A null value throws here instead of being written as JSON null; wrapping the adapter
        // with nullSafe() handles nulls before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are always written, in a fixed order. Null properties pass through the
        // nullable adapters, so whether they appear as JSON null or are dropped depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("createdDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.createdDate)
        writer.name("createdBy")
        nullableStringAdapter.toJson(writer, value_.createdBy)
        writer.name("changedDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.changedDate)
        writer.name("changedBy")
        nullableStringAdapter.toJson(writer, value_.changedBy)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("eventId")
        nullableStringAdapter.toJson(writer, value_.eventId)
        writer.name("client")
        nullableStringAdapter.toJson(writer, value_.client)
        writer.endObject()
    }
}

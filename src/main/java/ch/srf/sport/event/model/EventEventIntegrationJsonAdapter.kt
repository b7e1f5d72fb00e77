/*
 * Reads and writes EventEventIntegration as a JSON object of five optional properties, delegating
 * each value to an adapter Moshi supplies for its type. fromJson skips unknown names and tracks in
 * a bitmask which of the five names appeared. When all appeared it uses the primary constructor;
 * otherwise it uses a cached reflective constructor that fills in defaults. Every default in
 * EventEventIntegration is null and absent locals also stay null, so both paths yield equal
 * objects for the same input.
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

public class EventEventIntegrationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventEventIntegration>() {
    /**
     * The index of each name here sets both its when branch and its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "eventItemId",
        "validTo",
        "imageUrl",
        "evsMatchId",
        "analyticsMetadata",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "eventItemId")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java,
        emptySet(), "validTo")

    /**
     * MutableMap and Map share one Java class, java.util.Map, so this parameterized type matches
     * the declared Map<String, String> property.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String,
            String>?>(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java), emptySet(), "imageUrl")

    private val nullableEventIntegrationMetadataAdapter: JsonAdapter<EventIntegrationMetadata?> =
        moshi.adapter<EventIntegrationMetadata?>(EventIntegrationMetadata::class.java, emptySet(),
            "analyticsMetadata")

    /**
     * Caches the reflective constructor lookup made in the fallback branch of fromJson.
     */
    @Volatile
    private var constructorRef: Constructor<EventEventIntegration>? = null

    /**
     * 43 is the exact output length: 21 prefix characters, 21 for the type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("EventEventIntegration").append(')')
    }

    override fun fromJson(reader: JsonReader): EventEventIntegration? {
        var eventItemId: String? = null
        var validTo: OffsetDateTime? = null
        var imageUrl: Map<String, String>? = null
        var evsMatchId: String? = null
        var analyticsMetadata: EventIntegrationMetadata? = null
        // Bits 0 to 4 track the five names; reading only eventItemId and imageUrl leaves
        // 0xfffffffa.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventItemId = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, marking the property as given.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    validTo = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    imageUrl = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    evsMatchId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    analyticsMetadata = nullableEventIntegrationMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the value of an unmatched name, nested content included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has exactly the five low bits cleared, so this branch runs only when every
        // name appeared.
        if (mask0 == 0xffffffe0.toInt()) {
            return EventEventIntegration(
                eventItemId = eventItemId,
                validTo = validTo,
                imageUrl = imageUrl,
                evsMatchId = evsMatchId,
                analyticsMetadata = analyticsMetadata,
            )
        } else {
            // Parameter types mirror the declaration, followed by the Int mask and the marker;
            // Map::class.java is the erased type of the imageUrl parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    EventEventIntegration::class.java.getDeclaredConstructor(
                        String::class.java,
                        OffsetDateTime::class.java,
                        Map::class.java,
                        String::class.java,
                        EventIntegrationMetadata::class.java,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Each bit still set in mask0 tells the constructor to use that parameter's default,
            // which is null for all five.
            return localConstructor.newInstance(
                eventItemId,
                validTo,
                imageUrl,
                evsMatchId,
                analyticsMetadata,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all five names in declaration order; null values pass through the delegates and are
     * kept or dropped according to the writer's settings.
     */
    override fun toJson(
        writer: JsonWriter,
        value: EventEventIntegration?,
    ) {
        // Rejects a null instance; wrap with nullSafe to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventItemId")
        nullableStringAdapter.toJson(writer, value.eventItemId)
        writer.name("validTo")
        nullableOffsetDateTimeAdapter.toJson(writer, value.validTo)
        writer.name("imageUrl")
        nullableMapOfStringStringAdapter.toJson(writer, value.imageUrl)
        writer.name("evsMatchId")
        nullableStringAdapter.toJson(writer, value.evsMatchId)
        writer.name("analyticsMetadata")
        nullableEventIntegrationMetadataAdapter.toJson(writer, value.analyticsMetadata)
        writer.endObject()
    }
}

/*
 * Converts ILScheduledBroadcast objects to and from JSON with Moshi. It gets string,
 * nullable-string and OffsetDateTime adapters once from the supplied Moshi instance. fromJson
 * matches each key against a fixed option table, fills one local per property and records in a bit
 * mask which of the two channel properties appeared. It then builds the object through the plain
 * constructor or through a cached reflective one. toJson writes the same five names in table
 * order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ILScheduledBroadcastJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILScheduledBroadcast>() {
    /**
     * Key order fixes the indexes selectName returns, so title is 0, startTime 1, endTime 2,
     * channelTitle 3 and channelUrn 4; reordering this list breaks the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "startTime",
            "endTime", "channelTitle", "channelUrn")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "startTime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "channelTitle")

    @Volatile
    private var constructorRef: Constructor<ILScheduledBroadcast>? = null

    /**
     * The capacity 42 is the exact length of the text: a 21-character prefix, the 20-character
     * class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ILScheduledBroadcast").append(')')
    }

    override fun fromJson(reader: JsonReader): ILScheduledBroadcast {
        var title: String? = null
        var startTime: OffsetDateTime? = null
        var endTime: OffsetDateTime? = null
        var channelTitle: String? = null
        var channelUrn: String? = null
        // All 32 bits start set; reading channelTitle clears bit 3 and reading channelUrn clears
        // bit 4, matching their constructor positions, even when the JSON value is null.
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
                    // An explicit JSON null is rejected here, while an absent key is only caught
                    // after the object ends, by missingProperty.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    startTime = offsetDateTimeAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw Util.unexpectedNull("startTime", "startTime", reader)
                    }
                }
                2 -> {
                    endTime = offsetDateTimeAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw Util.unexpectedNull("endTime", "endTime", reader)
                    }
                }
                3 -> {
                    channelTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    channelUrn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with both channel keys present, -1 loses bits 3 and 4 and becomes 0xFFFFFFE7,
        // so the direct constructor runs. If channelUrn is absent, bit 4 stays set, the mask is
        // 0xFFFFFFF7 and the reflective branch runs.
        if (mask0 == 0xFFFFFFE7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ILScheduledBroadcast(
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    startTime = startTime ?: throw Util.missingProperty("startTime", "startTime",
                            reader),
                    endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                    channelTitle = channelTitle,
                    channelUrn = channelUrn
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ILScheduledBroadcast> = this.constructorRef ?:
            ILScheduledBroadcast::class.java.getDeclaredConstructor(String::class.java,
                    OffsetDateTime::class.java, OffsetDateTime::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The synthetic constructor receives the mask and a null marker, and it applies the
            // declared default to each position whose bit is still set.
            return localConstructor.newInstance(
                    title ?: throw Util.missingProperty("title", "title", reader),
                    startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                    endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                    channelTitle,
                    channelUrn,
                    mask0,
                    /*DefaultConstructorMarker*/null)
        }
    }

    /**
     * Writes every property, nullable ones included; whether a null channel value appears in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ILScheduledBroadcast?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("startTime")
        offsetDateTimeAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        offsetDateTimeAdapter.toJson(writer, value_.endTime)
        writer.name("channelTitle")
        nullableStringAdapter.toJson(writer, value_.channelTitle)
        writer.name("channelUrn")
        nullableStringAdapter.toJson(writer, value_.channelUrn)
        writer.endObject()
    }
}

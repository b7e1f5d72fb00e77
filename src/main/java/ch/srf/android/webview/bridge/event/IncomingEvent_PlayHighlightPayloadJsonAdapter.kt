/*
 * Converts the urn and startTime of a highlight to and from IncomingEvent.PlayHighlightPayload.
 * Both keys are required and neither has a default. As a result, fromJson always calls the
 * constructor directly, with no mask and no reflection, once the object is fully read.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class IncomingEvent_PlayHighlightPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<IncomingEvent.PlayHighlightPayload>() {
    private val options = JsonReader.Options.of("urn", "startTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "urn")
    /**
     * startTime goes through the primitive long delegate, whereas the audio payload reads its
     * startTime as Double.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "startTime")

    override fun fromJson(reader: JsonReader): IncomingEvent.PlayHighlightPayload? {
        var urn: String? = null
        var startTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here, while an absent key fails after endObject as a
                    // missing property. If a key repeats, its last value wins.
                    urn = stringAdapter.fromJson(reader)
                    if (urn == null) {
                        throw Util.unexpectedNull("urn", "urn", reader)
                    }
                }
                1 -> {
                    startTime = longAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw Util.unexpectedNull("startTime", "startTime", reader)
                    }
                }
            }
        }
        reader.endObject()
        return IncomingEvent.PlayHighlightPayload(
                urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                startTime = startTime ?: throw Util.missingProperty("startTime", "startTime",
                        reader)
        )
    }

    /**
     * Null input is rejected. Otherwise urn and then startTime are written.
     */
    override fun toJson(writer: JsonWriter, value_: IncomingEvent.PlayHighlightPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urn")
        stringAdapter.toJson(writer, value_.urn)
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.endObject()
    }

    /**
     * The capacity is the exact length of the result: 21 + 34 + 1 = 56 characters.
     */
    override fun toString(): String =
            buildString(56) {
                append("GeneratedJsonAdapter(").append("IncomingEvent.PlayHighlightPayload")
                        .append(')')
            }
}

/*
 * Converts the PlayHighlight event to and from a JSON object that holds a single payload key. The
 * payload value is passed to the PlayHighlightPayload adapter, and any other key is skipped.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class IncomingEvent_PlayHighlightJsonAdapter(moshi: Moshi) : JsonAdapter<IncomingEvent.PlayHighlight>() {
    private val options = JsonReader.Options.of("payload")

    private val playHighlightPayloadAdapter: JsonAdapter<IncomingEvent.PlayHighlightPayload> =
            moshi.adapter(IncomingEvent.PlayHighlightPayload::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): IncomingEvent.PlayHighlight? {
        var payload: IncomingEvent.PlayHighlightPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null payload fails immediately, and a repeated payload key keeps
                    // the last value read.
                    payload = playHighlightPayloadAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("payload", "payload", reader)
                }
            }
        }
        reader.endObject()
        // The check runs only after endObject, so an object that never had payload fails here as a
        // missing property.
        return IncomingEvent.PlayHighlight(
                payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    /**
     * Null input is rejected rather than written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: IncomingEvent.PlayHighlight?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        playHighlightPayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    /**
     * The capacity is the exact length of the result: 21 + 27 + 1 = 49 characters.
     */
    override fun toString(): String =
            buildString(49) {
                append("GeneratedJsonAdapter(").append("IncomingEvent.PlayHighlight").append(')')
            }
}

/*
 * Converts the PlayAudio event to and from a JSON object whose only key read is payload, and skips
 * any other key. The payload value is passed to the PlayAudioPayload adapter.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class IncomingEvent_PlayAudioJsonAdapter(moshi: Moshi) : JsonAdapter<IncomingEvent.PlayAudio>() {
    private val options = JsonReader.Options.of("payload")

    private val playAudioPayloadAdapter: JsonAdapter<IncomingEvent.PlayAudioPayload> =
            moshi.adapter(IncomingEvent.PlayAudioPayload::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): IncomingEvent.PlayAudio? {
        var payload: IncomingEvent.PlayAudioPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null payload fails at once, and a repeated payload key keeps the
                    // last value read.
                    payload = playAudioPayloadAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("payload", "payload", reader)
                }
            }
        }
        reader.endObject()
        // This runs only after the whole object is consumed, so an object without payload fails
        // here as a missing property.
        return IncomingEvent.PlayAudio(
                payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    /**
     * Null input is rejected rather than written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: IncomingEvent.PlayAudio?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        playAudioPayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    /**
     * The capacity is the exact length of the result: 21 + 23 + 1 = 45 characters.
     */
    override fun toString(): String =
            buildString(45) {
                append("GeneratedJsonAdapter(").append("IncomingEvent.PlayAudio").append(')')
            }
}

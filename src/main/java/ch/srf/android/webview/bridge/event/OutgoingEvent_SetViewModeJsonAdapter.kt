/*
 * Converts SetViewMode to and from a JSON object whose single "payload" member is handled by the
 * adapter Moshi supplies for SetViewModePayload. fromJson skips every other key and requires a
 * non-null payload. toJson writes that one member.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OutgoingEvent_SetViewModeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OutgoingEvent.SetViewMode>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    /**
     * Resolved once at construction and reused for each call, so nested objects such as
     * {"payload":{"isCompact":true}} parse through it.
     */
    private val setViewModePayloadAdapter: JsonAdapter<OutgoingEvent.SetViewModePayload> =
            moshi.adapter(OutgoingEvent.SetViewModePayload::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): OutgoingEvent.SetViewMode {
        var payload: OutgoingEvent.SetViewModePayload? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "payload": null throws here instead of leaving the field unset.
                0 -> payload = setViewModePayloadAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Any other key, such as "type", is skipped by name and value, so extra fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If "payload" never appeared, this throws rather than producing an event without a
        // payload.
        return OutgoingEvent.SetViewMode(
                payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OutgoingEvent.SetViewMode?) {
        // Null values are not written. Callers that need them wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("payload")
        setViewModePayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.SetViewMode)"
}

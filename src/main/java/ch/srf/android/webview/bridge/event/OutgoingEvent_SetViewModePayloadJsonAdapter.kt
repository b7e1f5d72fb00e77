/*
 * Converts SetViewModePayload to and from {"isCompact": <boolean>}. fromJson reads the flag
 * through Moshi's boolean adapter, skips other keys and requires the flag to be present and
 * non-null. toJson writes the flag back.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OutgoingEvent_SetViewModePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OutgoingEvent.SetViewModePayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isCompact")

    /**
     * The primitive boolean adapter accepts only JSON true or false, so a string such as "true"
     * fails instead of being coerced.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isCompact")

    override fun fromJson(reader: JsonReader): OutgoingEvent.SetViewModePayload {
        var isCompact: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"isCompact":false} stores false. The local is a nullable Boolean, so only a
                // JSON null reaches unexpectedNull, and false is kept as a valid value.
                0 -> isCompact = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isCompact", "isCompact", reader)
                -1 -> {
                    // Unrelated keys are consumed name and value together, so the loop resumes at
                    // the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // There is no default of false: an absent key leaves the local null and missingProperty
        // throws.
        return OutgoingEvent.SetViewModePayload(
                isCompact = isCompact ?: throw Util.missingProperty("isCompact", "isCompact", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OutgoingEvent.SetViewModePayload?) {
        // Writing null is refused. Use nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isCompact")
        booleanAdapter.toJson(writer, value_.isCompact)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.SetViewModePayload)"
}

/*
 * Reads and writes InformViewModePayload as a JSON object holding a single required boolean,
 * isCompact. Other keys are skipped. A null or absent isCompact throws rather than producing a
 * payload.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_InformViewModePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncomingEvent.InformViewModePayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isCompact")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isCompact")

  override fun fromJson(reader: JsonReader): IncomingEvent.InformViewModePayload {
    // The nullable local tells "never seen" apart from false, so a JSON false is kept and only a
    // missing key reaches missingProperty.
    var isCompact: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isCompact = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isCompact", "isCompact", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IncomingEvent.InformViewModePayload(
        isCompact = isCompact ?: throw Util.missingProperty("isCompact", "isCompact", reader)
    )
  }

  /**
   * Serializes back to the same single-key shape that fromJson accepts, so a round trip keeps
   * isCompact unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: IncomingEvent.InformViewModePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isCompact")
    booleanAdapter.toJson(writer, value_.isCompact)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(IncomingEvent.InformViewModePayload)"
}

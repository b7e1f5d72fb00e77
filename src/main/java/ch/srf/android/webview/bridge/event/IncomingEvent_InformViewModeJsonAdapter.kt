/*
 * Reads and writes the InformViewMode event as a JSON object with one required payload key. The
 * nested object is handed to whatever adapter Moshi supplies for InformViewModePayload. Unknown
 * keys are skipped, so extra fields sent with the event do not break parsing.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_InformViewModeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncomingEvent.InformViewMode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val informViewModePayloadAdapter: JsonAdapter<IncomingEvent.InformViewModePayload> =
      moshi.adapter(IncomingEvent.InformViewModePayload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): IncomingEvent.InformViewMode {
    var payload: IncomingEvent.InformViewModePayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A payload given as JSON null fails at once, and a missing payload key fails after
          // endObject, in the constructor call below.
          payload = informViewModePayloadAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("payload", "payload", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IncomingEvent.InformViewMode(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  /**
   * Writing mirrors reading: one payload key whose value comes from the nested adapter, with a
   * null event rejected before anything is written.
   */
  override fun toJson(writer: JsonWriter, value_: IncomingEvent.InformViewMode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    informViewModePayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(IncomingEvent.InformViewMode)"
}

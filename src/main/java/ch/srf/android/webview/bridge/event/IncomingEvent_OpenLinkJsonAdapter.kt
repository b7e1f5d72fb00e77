/*
 * Reads and writes the OpenLink event as a JSON object holding one "payload" key, whose value is
 * converted by the OpenLinkPayload adapter Moshi supplies. Other keys are skipped when reading,
 * and the event is built only once the whole object has been consumed.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.IncomingEvent.OpenLinkPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** @See IncomingEvent.OpenLink */
public class IncomingEvent_OpenLinkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncomingEvent.OpenLink>() {
  /**
   * Only "payload" is matched here, and every other name maps to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val openLinkPayloadAdapter: JsonAdapter<OpenLinkPayload> =
      moshi.adapter(OpenLinkPayload::class.java, emptySet(), "payload")

  public override fun fromJson(reader: JsonReader): IncomingEvent.OpenLink {
    var payload: OpenLinkPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null payload value is rejected here, and if "payload" appears twice the last one
          // wins.
          payload = openLinkPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
              "payload", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If payload is still null at this point, the key never appeared, and missingProperty is
    // thrown.
    return IncomingEvent.OpenLink(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    openLinkPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(IncomingEvent.OpenLink)"
}

/*
 * Converts the Tracking event to and from an object whose only recognised key is "payload". That
 * value is delegated to the TrackingPayload adapter supplied by Moshi. On read the nested value is
 * required and must be non-null, and any other keys are consumed and discarded. toJson writes the
 * payload back under the same single key.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.IncomingEvent.Tracking
import ch.srf.android.webview.bridge.event.IncomingEvent.TrackingPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_TrackingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Tracking>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val trackingPayloadAdapter: JsonAdapter<TrackingPayload> =
      moshi.adapter(TrackingPayload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): Tracking {
    var payload: TrackingPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The nested adapter decides the payload's defaults, so an empty object {} still yields a
        // payload here. Only null is refused.
        0 -> payload = trackingPayloadAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An input with no payload key at all throws a missing-property error.
    return Tracking(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Tracking?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    trackingPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.Tracking").append(')') }
}

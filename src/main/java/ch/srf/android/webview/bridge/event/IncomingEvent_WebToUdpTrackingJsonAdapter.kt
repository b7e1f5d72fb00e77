/*
 * Maps WebToUdpTracking to and from a one-key object, {"payload": ...}, where the payload is
 * UdpEventData converted by the adapter Moshi provides for it. Decoding requires that key with a
 * non-null value and ignores all other keys. Encoding writes just that key, so unknown fields from
 * the input are not kept on a round trip.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.tracking.service.UdpEventData
import ch.srf.android.webview.bridge.event.IncomingEvent.WebToUdpTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_WebToUdpTrackingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WebToUdpTracking>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val udpEventDataAdapter: JsonAdapter<UdpEventData> =
      moshi.adapter(UdpEventData::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): WebToUdpTracking {
    var payload: UdpEventData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Repeated "payload" keys are each parsed in full, and only the last result is kept.
        0 -> payload = udpEventDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"payload":null} fails above with an unexpected-null error, and {"x":1} fails
    // here with a missing-property error.
    return WebToUdpTracking(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WebToUdpTracking?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    udpEventDataAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.WebToUdpTracking").append(')') }
}

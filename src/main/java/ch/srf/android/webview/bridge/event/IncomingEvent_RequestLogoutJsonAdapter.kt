/*
 * Reads and writes RequestLogout as an object with a single "payload" key. It delegates the nested
 * object to whatever adapter Moshi supplies for RequestLogoutPayload. Both directions only wrap
 * and unwrap that one property, so any rule about the payload's contents is enforced by the nested
 * adapter.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.IncomingEvent.RequestLogout
import ch.srf.android.webview.bridge.event.IncomingEvent.RequestLogoutPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_RequestLogoutJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestLogout>() {
  /**
   * Index 0 of this option list is "payload", and every other key maps to -1, so its value is
   * dropped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val requestLogoutPayloadAdapter: JsonAdapter<RequestLogoutPayload> =
      moshi.adapter(RequestLogoutPayload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): RequestLogout {
    var payload: RequestLogoutPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The nested adapter consumes the whole payload value. An explicit null payload is
        // rejected rather than stored.
        0 -> payload = requestLogoutPayloadAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent payload throws a missing-property error only after the object is closed, so
    // {"other":1} cannot produce an event.
    return RequestLogout(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RequestLogout?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    requestLogoutPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.RequestLogout").append(')') }
}

/*
 * Maps the OpenLiveCenter event to and from a JSON object carrying one required "payload" object,
 * which the OpenLiveCenterPayload adapter from Moshi converts. Reading skips unknown keys, keeps
 * the last "payload" seen and builds the event after endObject. Writing emits only that key.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.IncomingEvent.OpenLiveCenterPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** @See IncomingEvent.OpenLiveCenter */
public class IncomingEvent_OpenLiveCenterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncomingEvent.OpenLiveCenter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val openLiveCenterPayloadAdapter: JsonAdapter<OpenLiveCenterPayload> =
      moshi.adapter(OpenLiveCenterPayload::class.java, emptySet(), "payload")

  public override fun fromJson(reader: JsonReader): IncomingEvent.OpenLiveCenter {
    var payload: OpenLiveCenterPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null payload is refused here with unexpectedNull, which is kept apart from
          // the missing-key case below.
          payload = openLiveCenterPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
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
    // missingProperty is thrown when the object, for example {}, had no "payload" key.
    return IncomingEvent.OpenLiveCenter(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenLiveCenter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The output takes the form {"payload": {...}}, with the nested object written by the payload
    // adapter.
    writer.name("payload")
    openLiveCenterPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(IncomingEvent.OpenLiveCenter)"
}

/*
 * Converts the OpenLandingPage event to and from a JSON object whose one recognised key,
 * "payload", is handed to the OpenLandingPagePayload adapter obtained from Moshi. Reading walks
 * the object, keeps the last payload seen and builds the event only after endObject. Writing emits
 * that single key.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.IncomingEvent.OpenLandingPagePayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** @See IncomingEvent.OpenLandingPage */
public class IncomingEvent_OpenLandingPageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncomingEvent.OpenLandingPage>() {
  /**
   * selectName returns 0 for "payload" because of its position here, and the when below relies on
   * that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val openLandingPagePayloadAdapter: JsonAdapter<OpenLandingPagePayload> =
      moshi.adapter(OpenLandingPagePayload::class.java, emptySet(), "payload")

  public override fun fromJson(reader: JsonReader): IncomingEvent.OpenLandingPage {
    var payload: OpenLandingPagePayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here with unexpectedNull, and a repeated "payload" key overwrites
          // the earlier value.
          payload = openLandingPagePayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no "payload" key, such as {}, ends here with missingProperty.
    return IncomingEvent.OpenLandingPage(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenLandingPage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    openLandingPagePayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(IncomingEvent.OpenLandingPage)"
}

/*
 * Converts the PageMetaData event to and from a JSON object whose one required key, "payload", is
 * handled by the PageMetaDataPayload adapter obtained from Moshi. Reading walks all keys, skips
 * unknown ones and creates the event after endObject. Writing produces just that key.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.IncomingEvent.PageMetaDataPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** @See IncomingEvent.PageMetaData */
public class IncomingEvent_PageMetaDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncomingEvent.PageMetaData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val pageMetaDataPayloadAdapter: JsonAdapter<PageMetaDataPayload> =
      moshi.adapter(PageMetaDataPayload::class.java, emptySet(), "payload")

  public override fun fromJson(reader: JsonReader): IncomingEvent.PageMetaData {
    var payload: PageMetaDataPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // "payload": null is rejected at once, and a second "payload" key replaces the first.
          payload = pageMetaDataPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
              "payload", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips a nested object or array under an unknown key, so the reader
          // stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing payload ends in missingProperty rather than an event built without one.
    return IncomingEvent.PageMetaData(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IncomingEvent.PageMetaData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    pageMetaDataPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(IncomingEvent.PageMetaData)"
}

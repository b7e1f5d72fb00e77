/*
 * Converts an IncomingEvent.OpenImageGallery to and from a JSON object holding one "payload" key.
 * The nested value is delegated to an OpenImageGalleryPayload adapter fetched from Moshi at
 * construction. Unknown keys are skipped, and a missing or null payload fails the read.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class IncomingEvent_OpenImageGalleryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IncomingEvent.OpenImageGallery>() {
  /**
   * "payload" is index 0 for selectName; any other key returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val openImageGalleryPayloadAdapter: JsonAdapter<IncomingEvent.OpenImageGalleryPayload> =
      moshi.adapter(IncomingEvent.OpenImageGalleryPayload::class.java, emptySet(), "payload")

  /**
   * Throws on null; wrap the adapter with nullSafe() to write nullable values.
   */
  public override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenImageGallery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    openImageGalleryPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): IncomingEvent.OpenImageGallery {
    var payload: IncomingEvent.OpenImageGalleryPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // When "payload" repeats, the last occurrence wins.
      when (reader.selectName(options)) {
        0 ->
            payload =
                openImageGalleryPayloadAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object closed without a payload key, this throws instead of returning an event.
    return IncomingEvent.OpenImageGallery(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  /**
   * 52 = 21 prefix characters + 30 for the type name + 1 for ')'.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.OpenImageGallery").append(')')
    }
}

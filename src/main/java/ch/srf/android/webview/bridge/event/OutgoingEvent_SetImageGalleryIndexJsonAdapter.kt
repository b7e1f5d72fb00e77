/*
 * Converts a SetImageGalleryIndex event to and from a JSON object carrying a single "payload"
 * object. That object is delegated to the SetImageGalleryIndexEventPayload adapter taken from
 * Moshi, so the nested field rules, including the galleryId default, apply there. Unknown
 * top-level keys are ignored, and a missing or null payload ends parsing with an exception.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.OutgoingEvent.SetImageGalleryIndex
import ch.srf.android.webview.bridge.event.OutgoingEvent.SetImageGalleryIndexEventPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OutgoingEvent_SetImageGalleryIndexJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetImageGalleryIndex>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val setImageGalleryIndexEventPayloadAdapter: JsonAdapter<SetImageGalleryIndexEventPayload>
      = moshi.adapter(SetImageGalleryIndexEventPayload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): SetImageGalleryIndex {
    var payload: SetImageGalleryIndexEventPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          payload = setImageGalleryIndexEventPayloadAdapter.fromJson(reader) ?:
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
    // The missing-key check runs only here, after endObject, so the whole object has been consumed
    // before the error is raised.
    return SetImageGalleryIndex(
      payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  /**
   * Rejects a null event outright; the payload adapter writes the nested object between the name
   * and endObject.
   */
  override fun toJson(writer: JsonWriter, value: SetImageGalleryIndex?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    setImageGalleryIndexEventPayloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.SetImageGalleryIndex)"
}

/*
 * Converts a SetAutoplay event to and from a JSON object whose only known key is "payload",
 * handing the nested object to a SetAutoplayPayload adapter obtained from the Moshi instance.
 * Reading matches names against the prebuilt options, skips unknown keys, and fails if "payload"
 * is missing or null. Writing emits exactly that one key.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.OutgoingEvent.SetAutoplay
import ch.srf.android.webview.bridge.event.OutgoingEvent.SetAutoplayPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OutgoingEvent_SetAutoplayJsonAdapter(moshi: Moshi) : JsonAdapter<SetAutoplay>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val setAutoplayPayloadAdapter: JsonAdapter<SetAutoplayPayload> =
      moshi.adapter(SetAutoplayPayload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): SetAutoplay {
    var payload: SetAutoplayPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here fails at once with the reader's path, while an absent key is only
          // caught after the object closes; a repeated key keeps the last value.
          payload = setAutoplayPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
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
    return SetAutoplay(
      payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SetAutoplay?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    setAutoplayPayloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.SetAutoplay)"
}

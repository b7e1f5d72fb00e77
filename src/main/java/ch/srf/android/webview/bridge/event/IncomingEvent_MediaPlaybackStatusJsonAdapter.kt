/*
 * Converts an IncomingEvent.MediaPlaybackStatus to and from a JSON object whose only key is
 * "payload". The nested value is handed to a MediaPlaybackStatusPayload adapter that is obtained
 * from Moshi once, in the constructor. Writing emits that single key. Reading accepts the key at
 * any point in the object, skips unknown keys, and requires payload to be present and non-null.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class IncomingEvent_MediaPlaybackStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IncomingEvent.MediaPlaybackStatus>() {
  /**
   * selectName returns 0 for "payload" and -1 for any other key, and that index drives the when in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val mediaPlaybackStatusPayloadAdapter:
      JsonAdapter<IncomingEvent.MediaPlaybackStatusPayload> =
      moshi.adapter(IncomingEvent.MediaPlaybackStatusPayload::class.java, emptySet(), "payload")

  /**
   * Null is rejected instead of being written as JSON null; callers who need null support wrap
   * this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: IncomingEvent.MediaPlaybackStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    mediaPlaybackStatusPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): IncomingEvent.MediaPlaybackStatus {
    var payload: IncomingEvent.MediaPlaybackStatusPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If "payload" appears twice, the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 ->
            payload =
                mediaPlaybackStatusPayloadAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here through Util.missingProperty; an explicit JSON null has already
    // thrown through Util.unexpectedNull while reading.
    return IncomingEvent.MediaPlaybackStatus(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  /**
   * The capacity 55 is the exact length of the result: 21 characters of prefix, 33 for the type
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.MediaPlaybackStatus").append(')')
    }
}

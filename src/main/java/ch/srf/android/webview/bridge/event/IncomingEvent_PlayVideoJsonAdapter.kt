/*
 * Converts the PlayVideo event between JSON and its Kotlin form, an object whose only known key is
 * the required "payload". The nested object is read and written by a payload adapter taken from
 * the Moshi instance at construction. This class itself only handles the outer braces, the key
 * name and the required-field checks.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class IncomingEvent_PlayVideoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncomingEvent.PlayVideo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val playVideoPayloadAdapter: JsonAdapter<IncomingEvent.PlayVideoPayload> =
      moshi.adapter(IncomingEvent.PlayVideoPayload::class.java, emptySet(), "payload")

  /**
   * The capacity of 45 is the exact length of the result: 21 prefix characters, 23 for the type
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.PlayVideo").append(')') }

  /**
   * Unknown keys are skipped, and a repeated "payload" keeps its last value. An explicit null
   * fails immediately, while a missing key fails only after endObject.
   */
  public override fun fromJson(reader: JsonReader): IncomingEvent.PlayVideo {
    var payload: IncomingEvent.PlayVideoPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // payload
          payload = playVideoPayloadAdapter.fromJson(reader)
          if (payload == null) {
            throw Util.unexpectedNull("payload", "payload", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IncomingEvent.PlayVideo(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IncomingEvent.PlayVideo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    playVideoPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}

/*
 * Converts the PlayLivestream event between JSON and its Kotlin form, an object whose only known
 * key is the required "payload". Reading and writing both pass the nested object to a payload
 * adapter taken from the Moshi instance at construction. This class itself only handles the outer
 * braces, the key name and the required-field checks.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class IncomingEvent_PlayLivestreamJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncomingEvent.PlayLivestream>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val playLivestreamPayloadAdapter: JsonAdapter<IncomingEvent.PlayLivestreamPayload> =
      moshi.adapter(IncomingEvent.PlayLivestreamPayload::class.java, emptySet(), "payload")

  /**
   * The capacity of 50 is the exact length of the result: 21 characters for the prefix, 28 for the
   * type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.PlayLivestream").append(')') }

  /**
   * Unknown keys are skipped, and if "payload" appears twice the later value wins. A JSON null for
   * it fails at once with unexpectedNull, while an absent key fails with missingProperty only
   * after the object is closed.
   */
  public override fun fromJson(reader: JsonReader): IncomingEvent.PlayLivestream {
    var payload: IncomingEvent.PlayLivestreamPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // payload
          payload = playLivestreamPayloadAdapter.fromJson(reader)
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
    return IncomingEvent.PlayLivestream(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IncomingEvent.PlayLivestream?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    playLivestreamPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}

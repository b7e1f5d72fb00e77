/*
 * Reads and writes SetAutoplayPayload as a JSON object holding one boolean under "autoplay",
 * delegating the value to Moshi's Boolean adapter. Unknown keys are skipped, and both a missing
 * key and a JSON null are rejected, so the boolean always comes from the input rather than from a
 * default.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.OutgoingEvent.SetAutoplayPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OutgoingEvent_SetAutoplayPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetAutoplayPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("autoplay")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "autoplay")

  override fun fromJson(reader: JsonReader): SetAutoplayPayload {
    var autoplay: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of the name in options (0 for "autoplay"), or -1 for a
      // name not listed, which must then be skipped together with its value.
      when (reader.selectName(options)) {
        0 -> {
          autoplay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoplay",
              "autoplay", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetAutoplayPayload(
      autoplay = autoplay ?: throw Util.missingProperty("autoplay", "autoplay", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SetAutoplayPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("autoplay")
    booleanAdapter.toJson(writer, value.autoplay)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.SetAutoplayPayload)"
}

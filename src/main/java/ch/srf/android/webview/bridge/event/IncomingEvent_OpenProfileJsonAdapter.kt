/*
 * Converts the payload-free OpenProfile event to and from JSON. Reading accepts any object and
 * ignores its contents; writing emits an empty object.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.IncomingEvent.OpenProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes OpenProfile, which carries nothing: every key is skipped.
 */
class IncomingEvent_OpenProfileJsonAdapter(
  @Suppress("UNUSED_PARAMETER") moshi: Moshi
) : JsonAdapter<OpenProfile>() {
  override fun fromJson(reader: JsonReader): OpenProfile {
    reader.beginObject()
    // Every key is skipped, name and value alike, so extra fields do not make parsing fail.
    while (reader.hasNext()) {
      reader.skipName()
      reader.skipValue()
    }
    reader.endObject()
    return OpenProfile()
  }

  override fun toJson(writer: JsonWriter, value_: OpenProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  /**
   * 47 is the exact length of the text built here.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.OpenProfile").append(')') }
}

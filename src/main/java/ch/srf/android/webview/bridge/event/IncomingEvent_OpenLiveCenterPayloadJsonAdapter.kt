/*
 * Converts OpenLiveCenterPayload to and from a JSON object with one required string key, "urn".
 * Reading ignores other keys and fails if urn is absent or null. Writing always emits exactly that
 * key.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** @See IncomingEvent.OpenLiveCenterPayload */
public class IncomingEvent_OpenLiveCenterPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncomingEvent.OpenLiveCenterPayload>() {
  /**
   * selectName returns index 0 for "urn", while any other name gives -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("urn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "urn")

  public override fun fromJson(reader: JsonReader): IncomingEvent.OpenLiveCenterPayload {
    var urn: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated "urn" key overwrites the earlier value, so the last one is kept.
          urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"id":"x"}, the loop skips id, urn stays null, and missingProperty names "urn".
    return IncomingEvent.OpenLiveCenterPayload(
        urn = urn ?: throw Util.missingProperty("urn", "urn", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenLiveCenterPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urn")
    stringAdapter.toJson(writer, value_.urn)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(IncomingEvent.OpenLiveCenterPayload)"
}

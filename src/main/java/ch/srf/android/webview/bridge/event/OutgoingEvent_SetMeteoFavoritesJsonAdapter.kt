/*
 * Serializes and parses a SetMeteoFavorites event as a JSON object with one "payload" member,
 * whose contents are handled by the SetMeteoFavoritesPayload adapter resolved from Moshi at
 * construction. The reader loop accepts keys in any order, drops unrecognized ones with their
 * values, and requires "payload" to be present and non-null. The writer emits only that member.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.OutgoingEvent.SetMeteoFavorites
import ch.srf.android.webview.bridge.event.OutgoingEvent.SetMeteoFavoritesPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OutgoingEvent_SetMeteoFavoritesJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetMeteoFavorites>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val setMeteoFavoritesPayloadAdapter: JsonAdapter<SetMeteoFavoritesPayload> =
      moshi.adapter(SetMeteoFavoritesPayload::class.java, emptySet(), "payload")

  /**
   * For an input of {} the loop never runs, payload stays null, and missingProperty is thrown
   * after endObject.
   */
  override fun fromJson(reader: JsonReader): SetMeteoFavorites {
    var payload: SetMeteoFavoritesPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          payload = setMeteoFavoritesPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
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
    return SetMeteoFavorites(
      payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  /**
   * A null event is refused rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: SetMeteoFavorites?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    setMeteoFavoritesPayloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.SetMeteoFavorites)"
}

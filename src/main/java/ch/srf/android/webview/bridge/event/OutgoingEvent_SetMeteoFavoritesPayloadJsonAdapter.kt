/*
 * Reads and writes SetMeteoFavoritesPayload as a JSON object whose "favorites" key holds an array
 * of MeteoFavoritePayload objects. The list adapter is requested from Moshi with a parameterized
 * List type, so Moshi handles the array and passes each element through its adapter for
 * MeteoFavoritePayload. The key must be present and non-null; an empty array is accepted and
 * yields an empty list.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.OutgoingEvent.MeteoFavoritePayload
import ch.srf.android.webview.bridge.event.OutgoingEvent.SetMeteoFavoritesPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class OutgoingEvent_SetMeteoFavoritesPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetMeteoFavoritesPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("favorites")

  /**
   * Types.newParameterizedType builds List<MeteoFavoritePayload> at runtime, because a Class
   * object alone cannot carry the element type.
   */
  private val listOfMeteoFavoritePayloadAdapter: JsonAdapter<List<MeteoFavoritePayload>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MeteoFavoritePayload::class.java),
      emptySet(), "favorites")

  override fun fromJson(reader: JsonReader): SetMeteoFavoritesPayload {
    var favorites: List<MeteoFavoritePayload>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          favorites = listOfMeteoFavoritePayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "favorites", "favorites", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetMeteoFavoritesPayload(
      favorites = favorites ?: throw Util.missingProperty("favorites", "favorites", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SetMeteoFavoritesPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("favorites")
    // The list is written as a JSON array in its iteration order.
    listOfMeteoFavoritePayloadAdapter.toJson(writer, value.favorites)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.SetMeteoFavoritesPayload)"
}

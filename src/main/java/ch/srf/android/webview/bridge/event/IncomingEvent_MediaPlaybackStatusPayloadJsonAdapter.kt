/*
 * Converts MediaPlaybackStatusPayload to and from a JSON object with the keys "urn" and
 * "playbackState". The string goes through a String adapter and the state through a PlaybackState
 * adapter, both fetched from Moshi at construction. toJson writes both keys in a fixed order.
 * fromJson reads them in any order into nullable locals, skips unknown keys, and builds the
 * payload only after both were seen with non-null values.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class IncomingEvent_MediaPlaybackStatusPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IncomingEvent.MediaPlaybackStatusPayload>() {
  /**
   * Index 0 maps to urn and index 1 to playbackState in fromJson; any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("urn", "playbackState")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "urn")

  private val playbackStateAdapter: JsonAdapter<PlaybackState> =
      moshi.adapter(PlaybackState::class.java, emptySet(), "playbackState")

  public override fun toJson(writer: JsonWriter,
      value_: IncomingEvent.MediaPlaybackStatusPayload?) {
    // Null is rejected instead of being written as JSON null; wrap this adapter with nullSafe() to
    // allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urn")
    stringAdapter.toJson(writer, value_.urn)
    writer.name("playbackState")
    playbackStateAdapter.toJson(writer, value_.playbackState)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): IncomingEvent.MediaPlaybackStatusPayload {
    var urn: String? = null
    var playbackState: PlaybackState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an explicit JSON null for either key
      // throws at once.
      when (reader.selectName(options)) {
        0 ->
            urn =
                stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("urn", "urn", reader)
        1 ->
            playbackState =
                playbackStateAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("playbackState", "playbackState", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both properties are required: if either is missing from the object, a missing-property error
    // is thrown here, with urn checked first.
    return IncomingEvent.MediaPlaybackStatusPayload(
        urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
        playbackState = playbackState ?: throw Util.missingProperty("playbackState", "playbackState",
            reader)
    )
  }

  /**
   * 62 = 21 prefix characters + 40 for the type name + 1 for ')'.
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.MediaPlaybackStatusPayload")
          .append(')')
    }
}

/*
 * Handles the innermost swipe object {"swipeableInViewport": true|false}, turning it into
 * SwipeableStatusPayload and back through Moshi's Boolean adapter. Reading tolerates extra keys
 * but insists that the flag be present and non-null. There is no implicit false default.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.IncomingEvent.SwipeableStatusPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_SwipeableStatusPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SwipeableStatusPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("swipeableInViewport")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "swipeableInViewport")

  override fun fromJson(reader: JsonReader): SwipeableStatusPayload {
    // The local is nullable so that an absent key can be told apart from an explicit false.
    var swipeableInViewport: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here. {"swipeableInViewport":false} sets the local to false, which
        // still counts as present.
        0 -> swipeableInViewport = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("swipeableInViewport", "swipeableInViewport", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With {} the local stays null, and construction throws a missing-property error naming
    // swipeableInViewport.
    return SwipeableStatusPayload(
        swipeableInViewport =
            swipeableInViewport ?: throw
            Util.missingProperty("swipeableInViewport", "swipeableInViewport", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SwipeableStatusPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("swipeableInViewport")
    // Writes the flag as a bare true or false literal.
    booleanAdapter.toJson(writer, value_.swipeableInViewport)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.SwipeableStatusPayload").append(')') }
}

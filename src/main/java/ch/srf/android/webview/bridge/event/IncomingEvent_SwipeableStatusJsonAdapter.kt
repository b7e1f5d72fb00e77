/*
 * Converts SwipeableStatus to and from an object with one "payload" key, passing the nested value
 * to the SwipeableStatusPayload adapter from the Moshi instance. Reading loops over the keys,
 * keeps the last "payload" seen and skips the others. It requires one non-null payload before
 * building the event. Writing emits only that key.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.IncomingEvent.SwipeableStatus
import ch.srf.android.webview.bridge.event.IncomingEvent.SwipeableStatusPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_SwipeableStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SwipeableStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  /**
   * Resolved once in the constructor, so every read and write reuses the same nested adapter.
   */
  private val swipeableStatusPayloadAdapter: JsonAdapter<SwipeableStatusPayload> =
      moshi.adapter(SwipeableStatusPayload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): SwipeableStatus {
    var payload: SwipeableStatusPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> payload = swipeableStatusPayloadAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed before validating, so a missing payload is reported only after every
    // key has been consumed.
    reader.endObject()
    return SwipeableStatus(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SwipeableStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    swipeableStatusPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.SwipeableStatus").append(')') }
}

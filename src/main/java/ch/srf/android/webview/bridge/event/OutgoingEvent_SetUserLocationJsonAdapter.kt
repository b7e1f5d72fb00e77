/*
 * Converts a SetUserLocation event to and from a JSON object with a single "payload" member,
 * passing the nested value to the SetUserLocationPayload adapter from Moshi. Unknown keys are
 * skipped with their values, a repeated "payload" keeps the last one, and parsing fails when the
 * member is absent or null. Writing refuses a null event and emits exactly the one member.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.OutgoingEvent.SetUserLocation
import ch.srf.android.webview.bridge.event.OutgoingEvent.SetUserLocationPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OutgoingEvent_SetUserLocationJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetUserLocation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  /**
   * Resolved once per adapter instance; the last argument is the property name Moshi uses in its
   * error messages.
   */
  private val setUserLocationPayloadAdapter: JsonAdapter<SetUserLocationPayload> =
      moshi.adapter(SetUserLocationPayload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): SetUserLocation {
    var payload: SetUserLocationPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          payload = setUserLocationPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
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
    return SetUserLocation(
      payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SetUserLocation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    setUserLocationPayloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.SetUserLocation)"
}

/*
 * Converts the RequestAuthentication event between JSON and its Kotlin form, an object whose only
 * known key is the required "payload". The inner object is delegated to a payload adapter that the
 * Moshi instance supplies at construction. This class itself only handles the outer braces, the
 * key name and the required-field checks.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class IncomingEvent_RequestAuthenticationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncomingEvent.RequestAuthentication>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val requestAuthenticationPayloadAdapter:
      JsonAdapter<IncomingEvent.RequestAuthenticationPayload> =
      moshi.adapter(IncomingEvent.RequestAuthenticationPayload::class.java, emptySet(), "payload")

  /**
   * The capacity of 57 matches the result exactly: 21 prefix characters, 35 for the type name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.RequestAuthentication").append(')') }

  /**
   * Unknown keys are skipped, and a repeated "payload" keeps its last value. A JSON null fails at
   * once with unexpectedNull; an absent key fails with missingProperty after endObject.
   */
  public override fun fromJson(reader: JsonReader): IncomingEvent.RequestAuthentication {
    var payload: IncomingEvent.RequestAuthenticationPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // payload
          payload = requestAuthenticationPayloadAdapter.fromJson(reader)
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
    return IncomingEvent.RequestAuthentication(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  /**
   * Only a non-null event is accepted here; the payload is always written, as the single key of
   * the object.
   */
  public override fun toJson(writer: JsonWriter, value_: IncomingEvent.RequestAuthentication?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    requestAuthenticationPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}

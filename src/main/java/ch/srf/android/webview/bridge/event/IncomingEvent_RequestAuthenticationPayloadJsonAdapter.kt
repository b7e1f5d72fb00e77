/*
 * Converts the JSON object {"clientId": "..."} to and from RequestAuthenticationPayload. It hands
 * the string value to a string adapter that it gets from the Moshi instance at construction.
 * Reading requires the key with a non-null value, and writing always emits exactly that one key.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.IncomingEvent.RequestAuthenticationPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_RequestAuthenticationPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestAuthenticationPayload>() {
  /**
   * Selecting against this prebuilt name list returns 0 for "clientId" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  override fun fromJson(reader: JsonReader): RequestAuthenticationPayload {
    var clientId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once with an unexpected-null error. A repeated key overwrites
        // the earlier value, so the last one wins.
        0 -> clientId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("clientId", "clientId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} throws a missing-property error here, while {"clientId":"a","x":1} skips x
    // and yields clientId "a".
    return RequestAuthenticationPayload(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RequestAuthenticationPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.RequestAuthenticationPayload")
      append(')')
    }
}

/*
 * Maps RequestLogoutPayload to and from an object holding one "clientIds" array of strings. The
 * list adapter is built from a parameterized List<String> type so Moshi can convert each element.
 * Both fromJson and toJson delegate the array to it.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.IncomingEvent.RequestLogoutPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class IncomingEvent_RequestLogoutPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestLogoutPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clientIds")

  /**
   * Types.newParameterizedType keeps the String element type, which List::class.java alone would
   * lose to erasure.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "clientIds")

  override fun fromJson(reader: JsonReader): RequestLogoutPayload {
    var clientIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list. A JSON null here, or a missing key
        // later, fails.
        0 -> clientIds = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("clientIds", "clientIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"clientIds":["a","b"]} yields a two-element list, and {} throws a
    // missing-property error.
    return RequestLogoutPayload(
        clientIds = clientIds ?: throw Util.missingProperty("clientIds", "clientIds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RequestLogoutPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientIds")
    listOfStringAdapter.toJson(writer, value_.clientIds)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.RequestLogoutPayload").append(')') }
}

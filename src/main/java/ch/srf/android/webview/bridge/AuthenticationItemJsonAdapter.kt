/*
 * Converts AuthenticationItem to and from a JSON object with the fields accessToken and clientId,
 * and reads and writes both through one String adapter. fromJson scans the object and keeps each
 * field in a nullable local. It builds the item only after the object ends. toJson writes the two
 * fields in a fixed order.
 */
package ch.srf.android.webview.bridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthenticationItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthenticationItem>() {
  /**
   * selectName returns 0 for accessToken and 1 for clientId, so this order must match the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "clientId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accessToken")

  public override fun fromJson(reader: JsonReader): AuthenticationItem {
    var accessToken: String? = null
    var clientId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for either field throws at once, and a repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "accessToken", reader)

        1 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared is still null here and throws, so {"accessToken":"a"} fails on
    // clientId.
    return AuthenticationItem(accessToken = accessToken ?: throw Util.missingProperty("accessToken",
        "accessToken", reader), clientId = clientId ?: throw Util.missingProperty("clientId",
        "clientId", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: AuthenticationItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AuthenticationItem").append(')') }
}

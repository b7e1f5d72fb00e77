/*
 * Converts ILHttpStatus to and from JSON, with both fields required. Neither field has a default,
 * so fromJson needs no mask and no reflective constructor. It reads the two keys, skips any
 * others, and calls the constructor once the object ends, throwing if either key is null or
 * absent.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ILHttpStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILHttpStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "reasonPhrase")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "reasonPhrase")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ILHttpStatus").append(')') }

  override fun fromJson(reader: JsonReader): ILHttpStatus {
    // A boxed Int lets null mean the key has not been seen yet; a JSON null for code throws rather
    // than becoming 0.
    var code: Int? = null
    var reasonPhrase: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> reasonPhrase = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reasonPhrase",
            "reasonPhrase", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key leaves only its last value here, since each read overwrites the local
    // variable.
    return ILHttpStatus(
      code = code ?: throw Util.missingProperty("code", "code", reader),
      reasonPhrase = reasonPhrase ?: throw Util.missingProperty("reasonPhrase", "reasonPhrase",
          reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ILHttpStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are always written, and code is written first; fromJson accepts them in any order.
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("reasonPhrase")
    stringAdapter.toJson(writer, value_.reasonPhrase)
    writer.endObject()
  }
}

/*
 * Reads and writes ILPlayerProperty as a JSON object with "key" and "value", both required.
 * fromJson scans the fields in any order and skips unknown ones. It fails with unexpectedNull on a
 * JSON null and with missingProperty on an absent field. toJson writes the two fields in a fixed
 * order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ILPlayerPropertyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILPlayerProperty>() {

  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val keyAdapter: JsonAdapter<ILPlayerProperty.Key> =
      moshi.adapter(ILPlayerProperty.Key::class.java, emptySet(), "key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun fromJson(reader: JsonReader): ILPlayerProperty {
    var key: ILPlayerProperty.Key? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          // key
          key = keyAdapter.fromJson(reader)

          if (key == null) {
            throw Util.unexpectedNull("key", "key", reader)
          }
        }
        1 -> {
          // value
          value_ = stringAdapter.fromJson(reader)

          if (value_ == null) {
            throw Util.unexpectedNull("value__", "value", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Calling skipName and then skipValue discards the unknown member's name and its whole
          // value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are checked again here because a field may never have appeared in the object,
    // which the loop itself cannot detect.
    return ILPlayerProperty(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ILPlayerProperty?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    keyAdapter.toJson(writer, value_.key)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ILPlayerProperty)"
}

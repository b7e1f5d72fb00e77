/*
 * Reads and writes ILDay as a JSON object with the required integer keys day and count, and skips
 * any other keys. Both values go into nullable locals during the loop and are checked after
 * endObject. A JSON null therefore fails at once, while a missing key fails only after the whole
 * object has been read. No mask or reflective constructor is needed, because neither property has
 * a default.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ILDay].
 */
class ILDayJsonAdapter(moshi: Moshi) : JsonAdapter<ILDay>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "day",
      "count")

  /**
   * One int adapter serves both day and count.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "day")

  override fun fromJson(reader: JsonReader): ILDay {
    var day: Int? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> day = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value, because each read simply overwrites the
    // local.
    return ILDay(
        day = day ?: throw Util.missingProperty("day", "day", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ILDay?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day")
    intAdapter.toJson(writer, value_.day)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ILDay)"
}

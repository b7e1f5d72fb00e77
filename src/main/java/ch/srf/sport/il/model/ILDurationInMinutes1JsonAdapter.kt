/*
 * Reads and writes ILDurationInMinutes1 as a JSON object with the keys duration and count through
 * Moshi. One shared Int adapter serves both keys. fromJson fills nullable locals while scanning,
 * skips unknown keys and builds the object after the closing brace. toJson writes the two keys in
 * a fixed order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ILDurationInMinutes1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILDurationInMinutes1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "count")

  /**
   * Serves both duration and count.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "duration")

  override fun toString(): String = "GeneratedJsonAdapter(ILDurationInMinutes1)"

  override fun fromJson(reader: JsonReader): ILDurationInMinutes1 {
    var duration: Int? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for either key throws at once; an absent key is caught only at construction,
      // where missingProperty throws.
      when (reader.selectName(options)) {
        0 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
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
    return ILDurationInMinutes1(
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ILDurationInMinutes1?) {
    if (value == null) {
      // Null values are rejected here; callers that need null output must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    intAdapter.toJson(writer, value.duration)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }
}

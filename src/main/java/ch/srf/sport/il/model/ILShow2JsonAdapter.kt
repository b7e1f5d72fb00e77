/*
 * Reads and writes ILShow2 as JSON with three required fields: id and title as strings, and count
 * as an int. Every field must be present and non-null, otherwise fromJson throws; unknown keys are
 * skipped.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ILShow2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILShow2>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Bound to the primitive int type, so a JSON value that is not a whole number within int range
   * fails to read.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  override fun fromJson(reader: JsonReader): ILShow2 {
    var id: String? = null
    var title: String? = null
    // Boxed so that null can mean "not seen yet" until the constructor call checks it.
    var count: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in the order id, title, count, so the exception names the first required key
    // that is missing.
    return ILShow2(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ILShow2?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ILShow2)"
}

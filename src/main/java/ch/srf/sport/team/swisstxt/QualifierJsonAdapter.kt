/*
 * Moshi adapter for Qualifier with one known name, linesBefore, whose object is read as a map from
 * Int ranks to titles.
 */
package ch.srf.sport.team.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class QualifierJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Qualifier>() {
  private val options: JsonReader.Options = JsonReader.Options.of("linesBefore")

  /**
   * The map adapter reads each JSON object name as the Int key, so {"4":"x"} gives the entry 4 to
   * "x".
   */
  private val nullableMapOfIntStringAdapter: JsonAdapter<Map<Int, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Integer::class.java,
      String::class.java), emptySet(), "linesBefore")

  override fun toString(): String = "GeneratedJsonAdapter(Qualifier)"

  override fun toJson(writer: JsonWriter, value: Qualifier?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("linesBefore")
    nullableMapOfIntStringAdapter.toJson(writer, value.linesBefore)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Qualifier {
    // linesBefore stays null when the name is absent or its value is null.
    var linesBefore: Map<Int, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> linesBefore = nullableMapOfIntStringAdapter.fromJson(reader)
        -1 -> {
          // Any name other than linesBefore is skipped along with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Qualifier(linesBefore = linesBefore)
  }
}

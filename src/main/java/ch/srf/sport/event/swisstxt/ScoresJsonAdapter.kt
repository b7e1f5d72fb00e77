/*
 * Reads and writes Scores with Moshi. fromJson maps the key sets through a list-of-SetXX adapter,
 * which hands each element to the SetXX adapter, and maps winner through a nullable string
 * adapter; toJson writes both keys in the same order. Both properties are nullable, so missing
 * keys yield null.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ScoresJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Scores>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sets", "winner")

  private val nullableListOfSetXXAdapter: JsonAdapter<List<SetXX>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SetXX::class.java), emptySet(),
      "sets")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "winner")

  /**
   * The builder capacity 28 is exactly the length of GeneratedJsonAdapter(Scores): 20 + 1 + 6 + 1.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Scores").append(')') }

  override fun fromJson(reader: JsonReader): Scores {
    var sets: List<SetXX>? = null
    var winner: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sets = nullableListOfSetXXAdapter.fromJson(reader)
        1 -> winner = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so the name is skipped first and then
          // its value, however deeply nested.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Scores(
        sets = sets,
        winner = winner
    )
  }

  override fun toJson(writer: JsonWriter, value_: Scores?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sets")
    nullableListOfSetXXAdapter.toJson(writer, value_.sets)
    writer.name("winner")
    nullableStringAdapter.toJson(writer, value_.winner)
    writer.endObject()
  }
}

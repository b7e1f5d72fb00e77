/*
 * Reads and writes Results with Moshi. fromJson collects the keys sets, main and penalty into
 * locals through nullable child adapters, letting a repeated key overwrite the earlier value, and
 * then builds Results; toJson writes all three keys in that fixed order. Since every property is
 * nullable, an absent key simply stays null.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ResultsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Results>() {
  /**
   * Index order here must match the when branches in fromJson: sets is 0, main is 1 and penalty is
   * 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sets", "main", "penalty")

  /**
   * Here Set is this package's data class, not kotlin.collections.Set, because same-package
   * declarations win over default imports.
   */
  private val nullableListOfSetAdapter: JsonAdapter<List<Set>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Set::class.java), emptySet(),
      "sets")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "main")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Results").append(')') }

  override fun fromJson(reader: JsonReader): Results {
    var sets: List<Set>? = null
    var main: Int? = null
    var penalty: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sets = nullableListOfSetAdapter.fromJson(reader)
        1 -> main = nullableIntAdapter.fromJson(reader)
        2 -> penalty = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Results(
        sets = sets,
        main = main,
        penalty = penalty
    )
  }

  override fun toJson(writer: JsonWriter, value_: Results?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sets")
    nullableListOfSetAdapter.toJson(writer, value_.sets)
    writer.name("main")
    nullableIntAdapter.toJson(writer, value_.main)
    writer.name("penalty")
    nullableIntAdapter.toJson(writer, value_.penalty)
    writer.endObject()
  }
}

/*
 * Converts ContestRanking to and from JSON objects through Moshi, using one string adapter for all
 * three required properties. fromJson accepts id, type and title in any order, skips other names,
 * and builds the object after the closing brace. An explicit null throws unexpectedNull at once,
 * and a missing key throws missingProperty.
 */
package ch.srf.sport.team.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContestRankingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContestRanking>() {
  /**
   * selectName returns the index within this list, matching the when branches 0 to 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toJson(writer: JsonWriter, value_: ContestRanking?) {
    // Accepts only non-null values; a nullable value needs nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ContestRanking {
    var id: String? = null
    var type: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContestRanking(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ContestRanking").append(')') }
}

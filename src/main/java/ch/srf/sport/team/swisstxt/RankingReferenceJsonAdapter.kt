/*
 * Reads and writes RankingReference as an object holding a single name string. fromJson skips
 * unrecognised names and rejects a null name at once. It throws a missing-property error if no
 * name appears at all, and toJson always writes the name.
 */
package ch.srf.sport.team.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RankingReferenceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RankingReference>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = "GeneratedJsonAdapter(RankingReference)"

  override fun toJson(writer: JsonWriter, value: RankingReference?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RankingReference {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Each unknown name is skipped along with its whole value, nested content included, so
          // extra fields in the JSON are tolerated.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RankingReference(
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }
}

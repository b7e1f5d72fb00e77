/*
 * Moshi adapter for RankedTeam that requires id, name and country and lets shortName be null or
 * absent. Values go into locals as their names appear, in any order. The constructor runs only
 * after endObject, and that is where a missing required name throws.
 */
package ch.srf.sport.team.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RankedTeamJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RankedTeam>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "shortName",
      "country")

  /**
   * The id goes through Moshi's Int adapter, unlike RankedCompetitor, which keeps its id as text.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shortName")

  override fun toString(): String = "GeneratedJsonAdapter(RankedTeam)"

  override fun toJson(writer: JsonWriter, value: RankedTeam?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("shortName")
    nullableStringAdapter.toJson(writer, value.shortName)
    writer.name("country")
    // country is written with the non-null String adapter because the property cannot be null.
    stringAdapter.toJson(writer, value.country)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RankedTeam {
    var id: Int? = null
    var name: String? = null
    var shortName: String? = null
    var country: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> shortName = nullableStringAdapter.fromJson(reader)
        // A null country fails here with unexpectedNull, unlike the nullable country of
        // RankedCompetitor.
        3 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":7,"name":"A"} with no country throws missingProperty for country.
    return RankedTeam(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        shortName = shortName,
        country = country ?: throw Util.missingProperty("country", "country", reader)
    )
  }
}

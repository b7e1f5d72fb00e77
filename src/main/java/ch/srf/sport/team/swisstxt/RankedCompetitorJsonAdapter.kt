/*
 * Moshi adapter that reads and writes RankedCompetitor objects. It requires id and name and leaves
 * the four other properties null when they are absent. Reading collects each known name into a
 * local and builds the object only after endObject, so names may come in any order, and a later
 * duplicate overwrites an earlier one.
 */
package ch.srf.sport.team.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RankedCompetitorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RankedCompetitor>() {
  /**
   * Each name's position here is the index selectName returns in fromJson, so reordering this list
   * means reordering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "shortName",
      "country", "firstName", "team")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shortName")

  private val nullableRankedTeamAdapter: JsonAdapter<RankedTeam?> =
      moshi.adapter(RankedTeam::class.java, emptySet(), "team")

  override fun toString(): String = "GeneratedJsonAdapter(RankedCompetitor)"

  override fun toJson(writer: JsonWriter, value: RankedCompetitor?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // The id is written through the String adapter, so an id read from the number 42 is written
    // back as the string "42".
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("shortName")
    nullableStringAdapter.toJson(writer, value.shortName)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value.country)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("team")
    nullableRankedTeamAdapter.toJson(writer, value.team)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RankedCompetitor {
    var id: String? = null
    var name: String? = null
    var shortName: String? = null
    var country: String? = null
    var firstName: String? = null
    var team: RankedTeam? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A numeric id is read as its text.
        0 -> id = reader.nextString() ?: throw Util.unexpectedNull("id", "id", reader)
        // A JSON null for name fails at once with unexpectedNull, while a missing name fails only
        // after the object ends, with missingProperty.
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // Optional properties treat a null and an absent name alike.
        2 -> shortName = nullableStringAdapter.fromJson(reader)
        3 -> country = nullableStringAdapter.fromJson(reader)
        4 -> firstName = nullableStringAdapter.fromJson(reader)
        5 -> team = nullableRankedTeamAdapter.fromJson(reader)
        -1 -> {
          // Unknown names and their values are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // firstName and team stay null when absent, which matches the data class defaults.
    return RankedCompetitor(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        shortName = shortName,
        country = country,
        firstName = firstName,
        team = team
    )
  }
}

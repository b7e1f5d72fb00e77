/*
 * Converts ContestDetails to and from JSON objects through Moshi. All six properties are required
 * and non-null. fromJson collects them from names in any order and skips unknown keys. It builds
 * the object only after the closing brace, throwing unexpectedNull for an explicit null and
 * missingProperty for an absent key. toJson writes the six names in a fixed order and delegates
 * sport and rankings to the adapters Moshi resolves for those types.
 */
package ch.srf.sport.team.swisstxt

import ch.srf.sport.event.swisstxt.Sport
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContestDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContestDetails>() {
  /**
   * selectName returns the index within this list, which must match the when branches 0 to 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "sport",
      "displayName", "year", "rankings")

  /**
   * Shared by id, key and displayName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val sportAdapter: JsonAdapter<Sport> = moshi.adapter(Sport::class.java, emptySet(),
      "sport")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "year")

  /**
   * Built from the parameterized type List<ContestRanking>, so each element goes through the
   * adapter Moshi supplies for ContestRanking.
   */
  private val listOfContestRankingAdapter: JsonAdapter<List<ContestRanking>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContestRanking::class.java),
      emptySet(), "rankings")

  override fun toJson(writer: JsonWriter, value_: ContestDetails?) {
    // Accepts only non-null values; a nullable value needs nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("sport")
    sportAdapter.toJson(writer, value_.sport)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("year")
    intAdapter.toJson(writer, value_.year)
    writer.name("rankings")
    listOfContestRankingAdapter.toJson(writer, value_.rankings)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ContestDetails {
    var id: String? = null
    var key: String? = null
    var sport: Sport? = null
    var displayName: String? = null
    var year: Int? = null
    var rankings: List<ContestRanking>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and a JSON null throws at once.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        2 -> sport = sportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sport", "sport",
            reader)
        3 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
            "displayName", reader)
        4 -> year = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year", reader)
        5 -> rankings = listOfContestRankingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "rankings", "rankings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required properties are checked in parameter order, so with several keys absent the
    // error names the first one, for example id before key.
    return ContestDetails(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        sport = sport ?: throw Util.missingProperty("sport", "sport", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
            reader),
        year = year ?: throw Util.missingProperty("year", "year", reader),
        rankings = rankings ?: throw Util.missingProperty("rankings", "rankings", reader)
    )
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ContestDetails").append(')') }
}

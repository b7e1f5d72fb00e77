/*
 * Converts ContestInfo to and from JSON objects with Moshi. It hands contestSeason, the phase list
 * and year to adapters resolved once from the shared Moshi instance. fromJson collects the values
 * by key into local variables and then calls the constructor. None of the three properties has a
 * default, so a JSON null or a missing key throws instead of producing an object.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContestInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContestInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contestSeason", "phases",
      "year")

  private val contestSeasonAdapter: JsonAdapter<ContestSeason> =
      moshi.adapter(ContestSeason::class.java, emptySet(), "contestSeason")

  /**
   * Types.newParameterizedType builds the List<Phase> type, so Moshi supplies a list adapter that
   * parses each element as a Phase.
   */
  private val listOfPhaseAdapter: JsonAdapter<List<Phase>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Phase::class.java), emptySet(),
      "phases")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "year")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ContestInfo").append(')') }

  override fun fromJson(reader: JsonReader): ContestInfo {
    var contestSeason: ContestSeason? = null
    var phases: List<Phase>? = null
    var year: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0 to 2 follow the order in options. Unknown keys are skipped, and a repeated key
      // keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> contestSeason = contestSeasonAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("contestSeason", "contestSeason", reader)
        1 -> phases = listOfPhaseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("phases", "phases", reader)
        2 -> year = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("year", "year", reader)
      }
    }
    reader.endObject()
    // Absent keys are reported here through missingProperty, after the whole object has been
    // consumed.
    return ContestInfo(
        contestSeason =
            contestSeason ?: throw Util.missingProperty("contestSeason", "contestSeason", reader),
        phases = phases ?: throw Util.missingProperty("phases", "phases", reader),
        year = year ?: throw Util.missingProperty("year", "year", reader)
    )
  }

  /**
   * A null value throws; wrapping the adapter with nullSafe handles nulls before they reach this
   * method.
   */
  override fun toJson(writer: JsonWriter, value: ContestInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contestSeason")
    contestSeasonAdapter.toJson(writer, value.contestSeason)
    writer.name("phases")
    listOfPhaseAdapter.toJson(writer, value.phases)
    writer.name("year")
    intAdapter.toJson(writer, value.year)
    writer.endObject()
  }
}

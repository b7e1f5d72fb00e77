/*
 * Reads and writes one Set with Moshi. fromJson requires games but lets tiebreak be null or
 * absent. A null games value fails at once with unexpectedNull, while a games key that never
 * appears fails after endObject with missingProperty. toJson writes games and then tiebreak.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Set>() {
  private val options: JsonReader.Options = JsonReader.Options.of("games", "tiebreak")

  /**
   * Int::class.java is the primitive int type, while the tiebreak adapter uses javaObjectType so
   * that it can carry null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "games")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "tiebreak")

  /**
   * Capacity 25 equals the length of the label: 20 + 1 + 3 + 1.
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Set").append(')') }

  override fun fromJson(reader: JsonReader): Set {
    var games: Int? = null
    var tiebreak: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            games = intAdapter.fromJson(reader)
            if (games == null) {
                throw Util.unexpectedNull("games", "games", reader)
            }
        }
        1 -> tiebreak = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"tiebreak": 2}, games is still null here, so the elvis throws missingProperty.
    return Set(
        games = games ?: throw Util.missingProperty("games", "games", reader),
        tiebreak = tiebreak
    )
  }

  override fun toJson(writer: JsonWriter, value_: Set?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("games")
    intAdapter.toJson(writer, value_.games)
    writer.name("tiebreak")
    nullableIntAdapter.toJson(writer, value_.tiebreak)
    writer.endObject()
  }
}

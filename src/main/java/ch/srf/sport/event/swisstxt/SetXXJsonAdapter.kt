/*
 * Reads and writes one SetXX with Moshi. fromJson walks the object key by key: competitor1 and
 * competitor2 go through one shared int adapter, formatted goes through a string adapter, and both
 * tie-break keys go through one nullable int adapter. The three required keys are checked twice.
 * An explicit null fails inside the loop with unexpectedNull, and a key that never appears fails
 * at construction with missingProperty. toJson writes all five keys in declaration order.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetXXJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SetXX>() {
  /**
   * Indexes 0 to 4 follow this order and must stay aligned with the when branches. A key spelled
   * differently, such as tiebreakCompetitor1, falls into the -1 branch and is dropped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("competitor1", "competitor2",
      "formatted", "tieBreakCompetitor1", "tieBreakCompetitor2")

  /**
   * The "competitor1" argument is only a label for the adapter lookup; the same adapter also
   * serves competitor2.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "competitor1")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "formatted")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "tieBreakCompetitor1")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("SetXX").append(')') }

  override fun fromJson(reader: JsonReader): SetXX {
    var competitor1: Int? = null
    var competitor2: Int? = null
    var formatted: String? = null
    var tieBreakCompetitor1: Int? = null
    var tieBreakCompetitor2: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            competitor1 = intAdapter.fromJson(reader)
            if (competitor1 == null) {
                throw Util.unexpectedNull("competitor1", "competitor1", reader)
            }
        }
        1 -> {
            competitor2 = intAdapter.fromJson(reader)
            if (competitor2 == null) {
                throw Util.unexpectedNull("competitor2", "competitor2", reader)
            }
        }
        2 -> {
            formatted = stringAdapter.fromJson(reader)
            if (formatted == null) {
                throw Util.unexpectedNull("formatted", "formatted", reader)
            }
        }
        3 -> tieBreakCompetitor1 = nullableIntAdapter.fromJson(reader)
        4 -> tieBreakCompetitor2 = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"competitor1": 6, "formatted": "a"} reaches here with competitor2 null, so
    // missingProperty is thrown for competitor2; tie-break values left out simply stay null.
    return SetXX(
        competitor1 = competitor1 ?: throw Util.missingProperty("competitor1", "competitor1",
            reader),
        competitor2 = competitor2 ?: throw Util.missingProperty("competitor2", "competitor2",
            reader),
        formatted = formatted ?: throw Util.missingProperty("formatted", "formatted", reader),
        tieBreakCompetitor1 = tieBreakCompetitor1,
        tieBreakCompetitor2 = tieBreakCompetitor2
    )
  }

  override fun toJson(writer: JsonWriter, value_: SetXX?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("competitor1")
    intAdapter.toJson(writer, value_.competitor1)
    writer.name("competitor2")
    intAdapter.toJson(writer, value_.competitor2)
    writer.name("formatted")
    stringAdapter.toJson(writer, value_.formatted)
    writer.name("tieBreakCompetitor1")
    nullableIntAdapter.toJson(writer, value_.tieBreakCompetitor1)
    writer.name("tieBreakCompetitor2")
    nullableIntAdapter.toJson(writer, value_.tieBreakCompetitor2)
    writer.endObject()
  }
}

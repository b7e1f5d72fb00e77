/*
 * Converts AronCompetitor objects to and from JSON objects with eight keys through Moshi. Each
 * property is read and written by a per-type adapter resolved once from the Moshi instance at
 * construction. Reading gathers values into locals and uses a bitmask to track which of the two
 * optional keys, logoUrl and scores, appeared. It then builds the object with the plain
 * constructor when both appeared, or with Kotlin's default-arguments constructor, looked up
 * reflectively and cached, when either is absent. Required keys that are absent or explicitly null
 * make reading fail.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class AronCompetitorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AronCompetitor>() {
  /**
   * Order matters: selectName returns a key's position in this list, and the when branches in
   * fromJson map 0 to id through 7 to scores.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "rank",
      "logoAltText", "countryName", "isNationalTeam", "logoUrl", "scores")

  /**
   * Reused for both id and rank.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Reused for name, logoAltText and countryName, all of which reject JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isNationalTeam")

  /**
   * Accepts JSON null for logoUrl, unlike stringAdapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logoUrl")

  private val nullableListOfAronScoreAdapter: JsonAdapter<List<AronScore>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AronScore::class.java), emptySet(),
      "scores")

  @Volatile
  private var constructorRef: Constructor<AronCompetitor>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AronCompetitor").append(')') }

  /**
   * Writes all eight keys in a fixed order; logoUrl and scores go through nullable adapters, so a
   * null value is handed to the writer rather than rejected.
   */
  override fun toJson(writer: JsonWriter, value_: AronCompetitor?) {
    // Rejects a null object; callers that need null output must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.name("logoAltText")
    stringAdapter.toJson(writer, value_.logoAltText)
    writer.name("countryName")
    stringAdapter.toJson(writer, value_.countryName)
    writer.name("isNationalTeam")
    booleanAdapter.toJson(writer, value_.isNationalTeam)
    writer.name("logoUrl")
    nullableStringAdapter.toJson(writer, value_.logoUrl)
    writer.name("scores")
    nullableListOfAronScoreAdapter.toJson(writer, value_.scores)
    writer.endObject()
  }

  /**
   * Reads one JSON object; key order in the input does not matter, and a repeated key overwrites
   * the earlier value.
   */
  override fun fromJson(reader: JsonReader): AronCompetitor {
    var id: Int? = null
    var name: String? = null
    var rank: Int? = null
    var logoAltText: String? = null
    var countryName: String? = null
    var isNationalTeam: Boolean? = null
    var logoUrl: String? = null
    var scores: List<AronScore>? = null
    // All 32 bits start set; bit 6 (0x40) is cleared once logoUrl is read and bit 7 (0x80) once
    // scores is read, even when the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any required key throws here instead of being left for the
        // missingProperty checks.
        0 -> {
          // id
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // name
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          // rank
          rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
        }
        3 -> {
          // logoAltText
          logoAltText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoAltText",
              "logoAltText", reader)
        }
        4 -> {
          // countryName
          countryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryName",
              "countryName", reader)
        }
        5 -> {
          // isNationalTeam
          isNationalTeam = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isNationalTeam", "isNationalTeam", reader)
        }
        6 -> {
          // logoUrl
          logoUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // scores
          scores = nullableListOfAronScoreAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their values, so extra fields in the input are
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when both bits 6 and 7 were cleared, that is when both optional keys were
    // present, for example with "logoUrl":null and "scores":[]; the plain constructor then
    // receives the values exactly as read.
    if (mask0 == 0xffffff3f.toInt()) {
      return AronCompetitor(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
          logoAltText = logoAltText ?: throw Util.missingProperty("logoAltText", "logoAltText",
              reader),
          countryName = countryName ?: throw Util.missingProperty("countryName", "countryName",
              reader),
          isNationalTeam = isNationalTeam ?: throw Util.missingProperty("isNationalTeam",
              "isNationalTeam", reader),
          logoUrl = logoUrl,
          scores = scores
      )
    } else {
      // Reached when logoUrl or scores was absent: if only logoUrl was read, mask0 is 0xffffffbf
      // with bit 7 still set, so the default-arguments constructor applies any default declared
      // for scores instead of the passed null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          AronCompetitor::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          Int::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the constructor-marker parameter; required values are still
      // checked here and throw missingProperty if their key never appeared.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          rank ?: throw Util.missingProperty("rank", "rank", reader),
          logoAltText ?: throw Util.missingProperty("logoAltText", "logoAltText", reader),
          countryName ?: throw Util.missingProperty("countryName", "countryName", reader),
          isNationalTeam ?: throw Util.missingProperty("isNationalTeam", "isNationalTeam", reader),
          logoUrl,
          scores,
          mask0,
          null
      )
    }
  }
}

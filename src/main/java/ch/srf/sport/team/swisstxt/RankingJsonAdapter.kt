/*
 * Converts Ranking to and from JSON. fromJson reads names in any order, skips unknown ones and
 * stores each recognised value in a local. After the object closes, id and title must have been
 * seen, or a missing-property error is thrown. Qualifier, reference and rankingItems stay null
 * when they are absent or null. toJson writes all five names in a fixed order, and because Ranking
 * declares no defaults, the primary constructor is called directly.
 */
package ch.srf.sport.team.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RankingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Ranking>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "qualifier",
      "reference", "rankingItems")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableQualifierAdapter: JsonAdapter<Qualifier?> =
      moshi.adapter(Qualifier::class.java, emptySet(), "qualifier")

  private val nullableRankingReferenceAdapter: JsonAdapter<RankingReference?> =
      moshi.adapter(RankingReference::class.java, emptySet(), "reference")

  /**
   * Types.newParameterizedType builds List<RankingItem>, so Moshi returns a list adapter whose
   * elements are read by the adapter it resolves for RankingItem.
   */
  private val nullableListOfRankingItemAdapter: JsonAdapter<List<RankingItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RankingItem::class.java),
      emptySet(), "rankingItems")

  override fun toString(): String = "GeneratedJsonAdapter(Ranking)"

  override fun toJson(writer: JsonWriter, value: Ranking?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("qualifier")
    nullableQualifierAdapter.toJson(writer, value.qualifier)
    writer.name("reference")
    nullableRankingReferenceAdapter.toJson(writer, value.reference)
    writer.name("rankingItems")
    nullableListOfRankingItemAdapter.toJson(writer, value.rankingItems)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Ranking {
    var id: String? = null
    var title: String? = null
    var qualifier: Qualifier? = null
    var reference: RankingReference? = null
    var rankingItems: List<RankingItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id or title fails here, separately from the missing-property
        // error raised later when the name never appears.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // These three accept null, so a JSON null leaves the field null just as absence does.
        2 -> qualifier = nullableQualifierAdapter.fromJson(reader)
        3 -> reference = nullableRankingReferenceAdapter.fromJson(reader)
        4 -> rankingItems = nullableListOfRankingItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Ranking(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        qualifier = qualifier,
        reference = reference,
        rankingItems = rankingItems
    )
  }
}

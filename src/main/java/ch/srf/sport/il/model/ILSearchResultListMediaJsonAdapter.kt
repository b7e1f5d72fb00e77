/*
 * Converts ILSearchResultListMedia to and from a JSON object with seven named keys and skips any
 * unknown key. fromJson collects each value into a local variable and clears one bit of mask0 for
 * each optional key it sees. It then either calls the plain constructor, when every optional key
 * was present, or calls a cached reflective constructor that takes the mask, so that Kotlin fills
 * in defaults for the keys that were absent. "total" is required and must not be null. toJson
 * writes all seven keys in declaration order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILSearchResultListMediaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILSearchResultListMedia>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "total",
      "searchTerm",
      "next",
      "exactMatchTotal",
      "suggestions",
      "aggregations",
      "searchResultListMedia")

  /**
   * This adapter is for the primitive int type; a null JSON value for "total" comes back as null
   * and is rejected in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "total")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "searchTerm")

  /**
   * The boxed Integer type is used so that "exactMatchTotal" can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "exactMatchTotal")

  private val nullableILSearchResultSuggestionsAdapter:
      JsonAdapter<ILSearchResultSuggestions?> = moshi.adapter(ILSearchResultSuggestions::class.java,
      emptySet(), "suggestions")

  private val nullableILSearchResultMediaAggregationsAdapter:
      JsonAdapter<ILSearchResultMediaAggregations?> =
      moshi.adapter(ILSearchResultMediaAggregations::class.java, emptySet(), "aggregations")

  private val nullableListOfILSearchResultMediaAdapter:
      JsonAdapter<List<ILSearchResultMedia>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ILSearchResultMedia::class.java), emptySet(), "searchResultListMedia")

  @Volatile
  private var constructorRef: Constructor<ILSearchResultListMedia>? = null

  override fun fromJson(reader: JsonReader): ILSearchResultListMedia {
    var total: Int? = null
    var searchTerm: String? = null
    var next: String? = null
    var exactMatchTotal: Int? = null
    var suggestions: ILSearchResultSuggestions? = null
    var aggregations: ILSearchResultMediaAggregations? = null
    var searchResultListMedia: List<ILSearchResultMedia>? = null
    // Bit n of mask0 stands for constructor parameter n, and a set bit asks for that parameter's
    // default; -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "total" clears no mask bit because it has no default; a JSON null here fails at once
        // with unexpectedNull.
        0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        1 -> {
          searchTerm = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 marks searchTerm as supplied; an explicit JSON null also counts as
          // supplied. If a key appears twice, the later value wins and the bit stays cleared.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          next = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          exactMatchTotal = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          suggestions = nullableILSearchResultSuggestionsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          aggregations = nullableILSearchResultMediaAggregationsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          searchResultListMedia = nullableListOfILSearchResultMediaAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        else -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff81 means bits 1 to 6 are all cleared, so all six optional keys were present. For
    // example, if "next" is missing, bit 2 stays set, the mask is 0xffffff85, and the reflective
    // path is taken.
    return if (mask0 == 0xffffff81.toInt()) {
      @Suppress("UNCHECKED_CAST")
      ILSearchResultListMedia(
          total = total ?: throw Util.missingProperty("total", "total", reader),
          searchTerm = searchTerm,
          next = next,
          exactMatchTotal = exactMatchTotal,
          suggestions = suggestions,
          aggregations = aggregations,
          searchResultListMedia = searchResultListMedia
      )
    } else {
      // The parameter types are the seven properties in declaration order, then the int mask, then
      // the marker type that Kotlin's synthetic default constructor expects.
      val localConstructor: Constructor<ILSearchResultListMedia> =
          this.constructorRef ?:
          ILSearchResultListMedia::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, String::class.java, Int::class.javaObjectType,
              ILSearchResultSuggestions::class.java, ILSearchResultMediaAggregations::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The mask is passed as it stands, and the final null fills the marker parameter.
      localConstructor.newInstance(
          total ?: throw Util.missingProperty("total", "total", reader),
          searchTerm,
          next,
          exactMatchTotal,
          suggestions,
          aggregations,
          searchResultListMedia,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected rather than written; otherwise every property is written under its
   * key, nulls included, in a fixed order.
   */
  override fun toJson(writer: JsonWriter, value: ILSearchResultListMedia?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.name("searchTerm")
    nullableStringAdapter.toJson(writer, value.searchTerm)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value.next)
    writer.name("exactMatchTotal")
    nullableIntAdapter.toJson(writer, value.exactMatchTotal)
    writer.name("suggestions")
    nullableILSearchResultSuggestionsAdapter.toJson(writer, value.suggestions)
    writer.name("aggregations")
    nullableILSearchResultMediaAggregationsAdapter.toJson(writer, value.aggregations)
    writer.name("searchResultListMedia")
    nullableListOfILSearchResultMediaAdapter.toJson(writer, value.searchResultListMedia)
    writer.endObject()
  }

  /**
   * The capacity of 45 is the exact length of "GeneratedJsonAdapter(ILSearchResultListMedia)".
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ILSearchResultListMedia").append(')') }
}

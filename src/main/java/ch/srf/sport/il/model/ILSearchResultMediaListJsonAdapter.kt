/*
 * Reads and writes ILSearchResultMediaList objects as JSON with Moshi. fromJson walks the object's
 * names through one options table and hands each value to a per-field delegate adapter built once
 * in the constructor. It tracks in a bitmask which defaulted fields were seen. It then either
 * calls the constructor directly or, when some of those fields are missing, a reflectively found
 * defaults constructor that is cached in a field. toJson writes all seven fields back in a fixed
 * order through the same delegates.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILSearchResultMediaListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ILSearchResultMediaList>() {
  /**
   * The name order here fixes the indexes that selectName returns and that fromJson's branches
   * match, 0 for total through 6 for searchResultMediaList, so reordering one without the other
   * misroutes values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total",
      "searchTerm", "next", "exactMatchTotal", "suggestionList", "aggregations",
      "searchResultMediaList")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "total")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "searchTerm")

  /**
   * This uses the boxed Integer type, unlike intAdapter's primitive, so a JSON null for
   * exactMatchTotal is read as null rather than rejected.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "exactMatchTotal")

  private val nullableListOfILSearchResultSuggestionAdapter:
      JsonAdapter<List<ILSearchResultSuggestion>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ILSearchResultSuggestion::class.java), emptySet(), "suggestionList")

  private val nullableILSearchResultAggregationsAdapter: JsonAdapter<ILSearchResultAggregations?> =
      moshi.adapter(ILSearchResultAggregations::class.java, emptySet(), "aggregations")

  private val nullableListOfILSearchResultMediaAdapter:
      JsonAdapter<List<ILSearchResultMedia>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ILSearchResultMedia::class.java), emptySet(), "searchResultMediaList")

  /**
   * The synthetic defaults constructor is looked up on first need and then reused, and Volatile
   * makes a stored lookup visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ILSearchResultMediaList>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ILSearchResultMediaList").append(')') }

  override fun fromJson(reader: JsonReader): ILSearchResultMediaList {
    var total: Int? = null
    var searchTerm: String? = null
    var next: String? = null
    var exactMatchTotal: Int? = null
    var suggestionList: List<ILSearchResultSuggestion>? = null
    var aggregations: ILSearchResultAggregations? = null
    var searchResultMediaList: List<ILSearchResultMedia>? = null
    // Every bit starts set, and bits 1 to 6 are cleared as searchTerm through
    // searchResultMediaList are read, so a bit still set marks a field absent from the JSON; bit 0
    // for total is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // total has no default, so an explicit null fails here and an absent name fails later with
        // missingProperty.
        0 -> total = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("total", "total", reader)
        1 -> {
          searchTerm = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null is kept
          // instead of being replaced by a default.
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
          suggestionList = nullableListOfILSearchResultSuggestionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          aggregations = nullableILSearchResultAggregationsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          searchResultMediaList = nullableListOfILSearchResultMediaAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff81 has bits 1 to 6 clear, meaning all six defaulted fields appeared; if, say, next
    // was absent, bit 2 stays set, the mask is 0xffffff85 and the reflective branch runs.
    if (mask0 == 0xffffff81.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ILSearchResultMediaList(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        searchTerm = searchTerm,
        next = next,
        exactMatchTotal = exactMatchTotal,
        suggestionList = suggestionList,
        aggregations = aggregations,
        searchResultMediaList = searchResultMediaList
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ILSearchResultMediaList> = this.constructorRef ?:
          ILSearchResultMediaList::class.java.getDeclaredConstructor(Integer.TYPE,
              String::class.java, String::class.java, Integer::class.java, List::class.java,
              ILSearchResultAggregations::class.java, List::class.java, Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask is passed on so the defaults constructor substitutes defaults exactly for the
      // fields whose bits are still set, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          total ?: throw Util.missingProperty("total", "total", reader),
          searchTerm,
          next,
          exactMatchTotal,
          suggestionList,
          aggregations,
          searchResultMediaList,
          mask0, /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ILSearchResultMediaList?) {
    // Null input is rejected rather than written as JSON null, so callers that need null output
    // must wrap the adapter with nullSafe().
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
    writer.name("suggestionList")
    nullableListOfILSearchResultSuggestionAdapter.toJson(writer, value.suggestionList)
    writer.name("aggregations")
    nullableILSearchResultAggregationsAdapter.toJson(writer, value.aggregations)
    writer.name("searchResultMediaList")
    nullableListOfILSearchResultMediaAdapter.toJson(writer, value.searchResultMediaList)
    writer.endObject()
  }
}

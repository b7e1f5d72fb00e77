/*
 * Converts ILSearchResultListShow to and from a JSON object with four keys and skips any other
 * key. While reading, each optional key clears its bit in mask0. After the object ends, a fully
 * cleared mask leads to a direct constructor call, and any other mask leads to a cached reflective
 * constructor that applies Kotlin defaults for the keys left out. "total" must be present and not
 * null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILSearchResultListShowJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILSearchResultListShow>() {
  /**
   * The order of these names gives the indexes 0 to 3 that the when branches in fromJson depend
   * on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "total",
      "searchTerm",
      "next",
      "searchResultListShow")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "total")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "searchTerm")

  private val nullableListOfILSearchResultShowAdapter:
      JsonAdapter<List<ILSearchResultShow>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ILSearchResultShow::class.java), emptySet(), "searchResultListShow")

  @Volatile
  private var constructorRef: Constructor<ILSearchResultListShow>? = null

  override fun fromJson(reader: JsonReader): ILSearchResultListShow {
    var total: Int? = null
    var searchTerm: String? = null
    var next: String? = null
    var searchResultListShow: List<ILSearchResultShow>? = null
    // Each set bit asks for the default of the matching constructor parameter; bit 0 belongs to
    // total, which has none.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "total" is rejected at once, because the adapter for the primitive int
        // cannot supply a value.
        0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        1 -> {
          searchTerm = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 records that searchTerm was given, even as an explicit null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          next = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          searchResultListShow = nullableListOfILSearchResultShowAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        else -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 has bits 1, 2 and 3 cleared, so all three optional keys were read. For example,
    // with only "total" and "next" present, bits 1 and 3 stay set, the mask is 0xfffffffb, and
    // defaults are filled in reflectively.
    return if (mask0 == 0xfffffff1.toInt()) {
      @Suppress("UNCHECKED_CAST")
      ILSearchResultListShow(
          total = total ?: throw Util.missingProperty("total", "total", reader),
          searchTerm = searchTerm,
          next = next,
          searchResultListShow = searchResultListShow
      )
    } else {
      // The types follow the property order, then the int mask and the marker of the synthetic
      // default constructor.
      val localConstructor: Constructor<ILSearchResultListShow> =
          this.constructorRef ?:
          ILSearchResultListShow::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, String::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // A missing "total" throws missingProperty before the constructor is invoked; the trailing
      // null fills the marker parameter.
      localConstructor.newInstance(
          total ?: throw Util.missingProperty("total", "total", reader),
          searchTerm,
          next,
          searchResultListShow,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value and otherwise writes all four keys in a fixed order, including those
   * whose values are null.
   */
  override fun toJson(writer: JsonWriter, value: ILSearchResultListShow?) {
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
    writer.name("searchResultListShow")
    nullableListOfILSearchResultShowAdapter.toJson(writer, value.searchResultListShow)
    writer.endObject()
  }

  /**
   * The capacity of 44 matches the length of "GeneratedJsonAdapter(ILSearchResultListShow)".
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ILSearchResultListShow").append(')') }
}

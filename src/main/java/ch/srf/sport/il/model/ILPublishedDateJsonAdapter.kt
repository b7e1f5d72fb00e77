/*
 * Converts ILPublishedDate to and from JSON with Moshi. fromJson clears bit 0 of a mask when the
 * yearList key is read. It then calls the constructor directly if the key was read, or a cached
 * reflective defaults constructor with the mask if it was not. toJson writes the single yearList
 * key.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILPublishedDateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ILPublishedDate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("yearList")

  private val nullableListOfILYearAdapter: JsonAdapter<List<ILYear>?> =
      moshi.adapter<List<ILYear>?>(Types.newParameterizedType(List::class.java, ILYear::class.java), emptySet(),
      "yearList")

  @Volatile
  private var constructorRef: Constructor<ILPublishedDate>? = null

  override fun fromJson(reader: JsonReader): ILPublishedDate {
    var yearList: List<ILYear>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          yearList = nullableListOfILYearAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body of {} leaves the mask at -1, so the reflective path runs and yearList takes
    // its default; a body with yearList, even as null, gives 0xfffffffe.
    return if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      ILPublishedDate(
        yearList = yearList
      )
    } else {
      // MutableList::class.java is java.util.List, which matches the List parameter of the
      // synthetic defaults constructor.
      val localConstructor: Constructor<ILPublishedDate> = this.constructorRef ?:
          ILPublishedDate::class.java.getDeclaredConstructor(MutableList::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          yearList,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ILPublishedDate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("yearList")
    nullableListOfILYearAdapter.toJson(writer, value_.yearList)
    writer.endObject()
  }

  /**
   * 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ILPublishedDate").append(')')
    }
}

/*
 * Reads and writes the JSON object for ILSearchResultEntities, which has a single "person" key
 * holding a nullable list of strings, and ignores any other keys. When reading, mask0 records
 * whether "person" was present. That decides whether the public constructor can be called directly
 * or whether a reflective constructor must apply the class's own default for the missing value.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILSearchResultEntitiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILSearchResultEntities>() {
  private val options: JsonReader.Options = JsonReader.Options.of("person")

  /**
   * A list of strings that the JSON gives as null is accepted here, and the null goes straight
   * into the object.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "person")

  @Volatile
  private var constructorRef: Constructor<ILSearchResultEntities>? = null

  override fun fromJson(reader: JsonReader): ILSearchResultEntities {
    var person: List<String>? = null
    // In mask0, a set bit means "use the default"; the value starts at -1, so every bit is set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          person = nullableListOfStringAdapter.fromJson(reader)
          // Clearing bit 0 marks "person" as supplied, even when its value is null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "person" was read, the mask is 0xfffffffe and the plain constructor is enough; otherwise
    // bit 0 is still set and the synthetic constructor fills in the default.
    return if (mask0 == 0xfffffffe.toInt()) {
      ILSearchResultEntities(person)
    } else {
      val localConstructor: Constructor<ILSearchResultEntities> =
          this.constructorRef ?:
          ILSearchResultEntities::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          person,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ILSearchResultEntities?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("person")
    nullableListOfStringAdapter.toJson(writer, value.person)
    writer.endObject()
  }

  /**
   * The capacity of 44 is the exact length of "GeneratedJsonAdapter(ILSearchResultEntities)".
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ILSearchResultEntities").append(')') }
}

/*
 * Reads and writes ILMediaType JSON through Moshi, using an Int adapter for count and a nullable
 * String adapter for name. fromJson accepts the two names in any order, skips unknown ones, fails
 * when count is absent or null, and records in mask0 whether name appeared. That mask selects
 * either a direct constructor call or the cached, reflectively found defaults constructor, which
 * supplies null for name.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ILMediaTypeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ILMediaType>() {
  /**
   * selectName returns 0 for count and 1 for name, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<ILMediaType>? = null

  /**
   * The capacity of 33 is the exact length of the built text.
   */
  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("ILMediaType").append(')') }

  override fun fromJson(reader: JsonReader): ILMediaType {
    var count: Int? = null
    var name: String? = null
    // Bit 1 (0x2) stands for the second parameter, name; reading that key clears it and leaves
    // 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // Mark the defaulted parameter as present.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"count":5,"name":null} clears bit 1, so the constructor is called directly with a
    // null name, while {"count":5} leaves -1 and takes the defaults path.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return ILMediaType(
          count = count ?: throw Util.missingProperty("count", "count", reader),
          name = name
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ILMediaType> = this.constructorRef ?:
          ILMediaType::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          count ?: throw Util.missingProperty("count", "count", reader),
          name,
          mask0,
          null
      )
    }
  }

  /**
   * Null input is rejected here; use nullSafe() to write null values.
   */
  override fun toJson(writer: JsonWriter, value: ILMediaType?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}

/*
 * Reads and writes ILMediaType1 JSON through Moshi, using an Int adapter for count and a nullable
 * String adapter for mediaType. fromJson accepts the two names in any order, skips unknown ones,
 * fails when count is missing or null, and records in mask0 whether mediaType appeared. Depending
 * on that mask, it calls the constructor directly or calls the reflectively found, cached defaults
 * constructor, which fills mediaType with null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ILMediaType1JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ILMediaType1>() {
  /**
   * selectName returns 0 for count and 1 for mediaType, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "mediaType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mediaType")

  @Volatile
  private var constructorRef: Constructor<ILMediaType1>? = null

  /**
   * The capacity of 34 is the exact length of the built text.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ILMediaType1").append(')') }

  override fun fromJson(reader: JsonReader): ILMediaType1 {
    var count: Int? = null
    var mediaType: String? = null
    // Bit 1 (0x2) stands for the second parameter, mediaType; it is cleared when that name is
    // read, giving 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        }
        1 -> {
          mediaType = nullableStringAdapter.fromJson(reader)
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
    // Example: {"count":3} keeps mask0 at -1, so the defaults constructor receives mask -1 and
    // uses null for mediaType.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return ILMediaType1(
          count = count ?: throw Util.missingProperty("count", "count", reader),
          mediaType = mediaType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ILMediaType1> = this.constructorRef ?:
          ILMediaType1::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          count ?: throw Util.missingProperty("count", "count", reader),
          mediaType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ILMediaType1?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("mediaType")
    nullableStringAdapter.toJson(writer, value.mediaType)
    writer.endObject()
  }
}

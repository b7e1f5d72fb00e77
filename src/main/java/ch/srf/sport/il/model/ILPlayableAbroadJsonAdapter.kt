/*
 * Converts ILPlayableAbroad objects to and from JSON objects that have a required integer "count"
 * and an optional string "name". fromJson accepts the fields in any order and rejects a null or
 * absent count. It also records in mask0 whether "name" was seen. It then builds the object either
 * directly or through the cached defaults constructor. toJson writes both fields back under the
 * same names.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILPlayableAbroadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILPlayableAbroad>() {

  private val options: JsonReader.Options = JsonReader.Options.of("count", "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<ILPlayableAbroad>? = null

  override fun fromJson(reader: JsonReader): ILPlayableAbroad {
    var count: Int? = null
    var name: String? = null
    // Starts with every bit set. Reading "name" clears bit 1, so a mask of 0xfffffffd means name
    // was present. Any set bit passed to the defaults constructor selects that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // count
          count = intAdapter.fromJson(reader)

          if (count == null) {
            throw Util.unexpectedNull("count", "count", reader)
          }
        }
        1 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null replaces the
          // default instead of falling back to it.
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
    // Example: {"count":3} leaves mask0 at -1, so the reflective branch runs.
    // {"count":3,"name":null} yields 0xfffffffd and takes the direct call.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ILPlayableAbroad(
          count = count ?: throw Util.missingProperty("count", "count", reader),
          name = name
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor so missing parameters get their
      // defaults
      val localConstructor: Constructor<ILPlayableAbroad> = this.constructorRef ?:
          ILPlayableAbroad::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stored after the first lookup so later reflective calls skip getDeclaredConstructor.
        // @Volatile makes the stored reference visible to other threads.
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          count ?: throw Util.missingProperty("count", "count", reader),
          name,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ILPlayableAbroad?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ILPlayableAbroad)"
}

/*
 * Converts ILDownloadAvailable to and from a JSON object with a required integer count and an
 * optional string name. fromJson records in bit 1 of a mask whether name appeared. When it did,
 * the primary constructor is called; otherwise a reflective constructor, looked up once and
 * cached, receives the mask and applies the default for name. A null or missing count throws on
 * either path.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [ILDownloadAvailable].
 */
class ILDownloadAvailableJsonAdapter(moshi: Moshi) : JsonAdapter<ILDownloadAvailable>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "count",
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<ILDownloadAvailable>? = null

  override fun fromJson(reader: JsonReader): ILDownloadAvailable {
    var count: Int? = null
    var name: String? = null
    // -1 marks every defaulted parameter as absent; only bit 1, for name, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // Cleared even when the JSON value is null, so an explicit null counts as supplied and
          // is kept.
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
    // Example: {"count":3,"name":"x"} gives mask0 = 0xfffffffd and the direct call, while
    // {"count":3} leaves mask0 at -1 and takes the reflective path.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ILDownloadAvailable(
          count = count ?: throw Util.missingProperty("count", "count", reader),
          name = name
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ILDownloadAvailable> = this.constructorRef ?:
          ILDownloadAvailable::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(
          count ?: throw Util.missingProperty("count", "count", reader),
          name,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ILDownloadAvailable?) {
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

  override fun toString(): String = "GeneratedJsonAdapter(ILDownloadAvailable)"
}

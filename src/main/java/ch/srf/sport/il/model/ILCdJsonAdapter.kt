/*
 * Converts ILCd to and from JSON with Moshi, requiring a name and tracking the two optional cover
 * URLs in a bitmask. A complete object goes straight to the constructor. A partial one goes
 * through a defaults-aware constructor that is looked up by reflection once and then cached.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILCdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILCd>() {
  /**
   * The indexes returned by selectName are 0 name, 1 coverUrlSmall, 2 coverUrlLarge.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "coverUrlSmall",
      "coverUrlLarge")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "coverUrlSmall")

  @Volatile
  private var constructorRef: Constructor<ILCd>? = null

  override fun fromJson(reader: JsonReader): ILCd? {
    var name: String? = null
    var coverUrlSmall: String? = null
    var coverUrlLarge: String? = null
    // Bit 0 is never cleared because name has no default, so it stays set in both construction
    // paths.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = this.stringAdapter.fromJson(reader)
          if (name == null) {
            // A name key with a JSON null value fails here, while a name key that is absent fails
            // with missingProperty after the loop.
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          coverUrlSmall = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          coverUrlLarge = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Bits 1 and 2 cleared with bit 0 still set means both cover keys were read.
    return if (mask == 0xfffffff9.toInt()) {
      ILCd(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          coverUrlSmall = coverUrlSmall,
          coverUrlLarge = coverUrlLarge)
    } else {
      // Example: reading only name and coverUrlSmall gives 0xfffffffd, and bit 2 still being set
      // makes coverUrlLarge take its default.
      val localConstructor: Constructor<ILCd> =
          this.constructorRef ?: ILCd::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          coverUrlSmall,
          coverUrlLarge,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ILCd?) {
    // Writing a null ILCd throws instead of emitting a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.stringAdapter.toJson(writer, value.name)
    writer.name("coverUrlSmall")
    this.nullableStringAdapter.toJson(writer, value.coverUrlSmall)
    writer.name("coverUrlLarge")
    this.nullableStringAdapter.toJson(writer, value.coverUrlLarge)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("ILCd").append(')')
    }
}

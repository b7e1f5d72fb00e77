/*
 * Reads and writes ILHbbtvProperties JSON with nullable Boolean and String sub-adapters, skipping
 * unknown keys. fromJson clears one mask0 bit per key it sees. It then builds the object directly
 * if both keys were present. Otherwise it uses a cached synthetic defaults constructor that fills
 * the absent fields from the class defaults.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILHbbtvPropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILHbbtvProperties>() {
  private val options: JsonReader.Options = JsonReader.Options.of("redButton", "imageLink")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "redButton")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "imageLink")

  // Synthetic defaults constructor, looked up once and cached
  @Volatile
  private var constructorRef: Constructor<ILHbbtvProperties>? = null

  /**
   * 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ILHbbtvProperties").append(')') }

  override fun fromJson(reader: JsonReader): ILHbbtvProperties {
    var redButton: Boolean? = null
    var imageLink: String? = null
    // Bit 0 tracks redButton and bit 1 tracks imageLink; a set bit tells the defaults constructor
    // to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          redButton = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          imageLink = nullableStringAdapter.fromJson(reader)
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
    // Example: if the JSON has only redButton, mask0 stays at 0xfffffffe, which fails this test
    // and takes the reflective path with imageLink defaulted.
    return if (mask0 == 0xfffffffc.toInt()) {
      ILHbbtvProperties(redButton, imageLink)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ILHbbtvProperties> = this.constructorRef ?:
          ILHbbtvProperties::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
        redButton,
        imageLink,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ILHbbtvProperties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("redButton")
    nullableBooleanAdapter.toJson(writer, value_.redButton)
    writer.name("imageLink")
    nullableStringAdapter.toJson(writer, value_.imageLink)
    writer.endObject()
  }
}

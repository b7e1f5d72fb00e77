/*
 * Maps ILDrm to and from a JSON object through Moshi. fromJson matches keys against a prebuilt
 * options table and gathers values in nullable locals. It then builds the object through the
 * primary constructor when certificateUrl was read, or else through a cached constructor that
 * takes a bit mask saying which defaults to apply. toJson writes all three keys in a fixed order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILDrmJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILDrm>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "licenseUrl",
      "certificateUrl")

  private val typeAdapter: JsonAdapter<ILDrm.Type> = moshi.adapter(ILDrm.Type::class.java,
      emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "licenseUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "certificateUrl")

  @Volatile
  private var constructorRef: Constructor<ILDrm>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ILDrm)"

  override fun fromJson(reader: JsonReader): ILDrm {
    var type: ILDrm.Type? = null
    var licenseUrl: String? = null
    var certificateUrl: String? = null
    // Each set bit asks the defaults constructor to use that parameter's default; bit 2 (value 4)
    // stands for certificateUrl, the third parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns the key's index in options, so 0, 1 and 2 follow the order given
        // there; a JSON null for type or licenseUrl throws at once.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> licenseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("licenseUrl",
            "licenseUrl", reader)
        2 -> {
          certificateUrl = nullableStringAdapter.fromJson(reader)
          // Mark certificateUrl as present so its default is not applied
          mask0 = mask0 and -5
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb is -5: when certificateUrl was read, even as null, -1 and -5 gives this value and
    // no default is needed; if the key never appeared the mask stays -1 and the reflective path
    // applies the default.
    if (mask0 == 0xfffffffb.toInt()) {
      return ILDrm(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          licenseUrl = licenseUrl ?: throw Util.missingProperty("licenseUrl", "licenseUrl", reader),
          certificateUrl = certificateUrl
      )
    }
    // The reflective lookup runs only while constructorRef is null and is then kept there; a
    // missing type or licenseUrl still throws before newInstance.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        ILDrm::class.java.getDeclaredConstructor(ILDrm.Type::class.java,
        String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
        type ?: throw Util.missingProperty("type", "type", reader),
        licenseUrl ?: throw Util.missingProperty("licenseUrl", "licenseUrl", reader),
        certificateUrl,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ILDrm?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("licenseUrl")
    stringAdapter.toJson(writer, value.licenseUrl)
    writer.name("certificateUrl")
    // certificateUrl is always written, as JSON null when unset.
    nullableStringAdapter.toJson(writer, value.certificateUrl)
    writer.endObject()
  }
}

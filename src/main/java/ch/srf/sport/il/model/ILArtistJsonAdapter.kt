/*
 * Reads and writes ILArtist JSON through Moshi, tracking whether the optional url appeared so the
 * Kotlin default applies when it is absent. A bitmask starts at -1, with all bits set, and reading
 * url clears bit 1. With url present, the primary constructor is called directly. Otherwise the
 * default-argument constructor is looked up once by reflection, cached, and called with the mask.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILArtistJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILArtist>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ILArtist").append(')') }

  /**
   * Volatile so that a constructor cached by one thread is visible to the others; concurrent first
   * calls may each perform the lookup and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ILArtist>? = null

  public override fun fromJson(reader: JsonReader): ILArtist {
    var name: String? = null
    var url: String? = null
    // A set bit n means the parameter at position n was not read. Bit 0, for name, is never
    // cleared because name has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: reading url gives -1 and ~2 = ~2, which matches, so the plain constructor runs. If
    // url is absent, the mask stays -1 and the reflective path supplies the default.
    if (mask0 == (1 shl 1).inv()) {
      return ILArtist(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        url = url
      )
    } else {
      val localConstructor: Constructor<ILArtist> = this.constructorRef ?:
          ILArtist::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          url,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: ILArtist?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}

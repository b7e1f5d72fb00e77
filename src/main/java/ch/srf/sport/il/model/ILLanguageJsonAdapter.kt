/*
 * Converts ILLanguage to and from a JSON object through Moshi, where locale is required and
 * non-null and language may be null or absent. fromJson records in mask0 whether language was
 * seen. It then calls either the ordinary constructor or, when language is absent, the Kotlin
 * default-arguments constructor, which it finds by reflection and caches in constructorRef. toJson
 * always writes both names, including a null language.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ILLanguageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILLanguage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("locale", "language")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "locale")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "language")

  /**
   * Looked up the first time it is needed and reused after that; Volatile makes a stored
   * Constructor visible to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ILLanguage>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(ILLanguage)"

  public override fun fromJson(reader: JsonReader): ILLanguage {
    var locale: String? = null
    var language: String? = null
    // All bits start set; reading language clears bit 1, so mask0 is still -1 after the loop only
    // if language was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale",
              reader)
        }
        1 -> {
          language = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"locale":"de","language":null} leaves 0xfffffffd and takes this branch with
    // language null; {"locale":"de"} leaves -1 and takes the reflective path, where the set bit
    // makes the constructor use the default for language.
    if (mask0 == 0xfffffffd.toInt()) {
      return ILLanguage(
          locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
          language = language
      )
    } else {
      val localConstructor: Constructor<ILLanguage>? = this.constructorRef
      val constructorToUse =
          localConstructor ?: ILLanguage::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return constructorToUse.newInstance(
          locale ?: throw Util.missingProperty("locale", "locale", reader),
          language,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ILLanguage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value_.language)
    writer.endObject()
  }
}

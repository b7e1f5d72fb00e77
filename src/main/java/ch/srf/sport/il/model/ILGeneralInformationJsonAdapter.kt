/*
 * Converts between JSON objects and ILGeneralInformation using one Moshi sub-adapter per field
 * type, all resolved once in the constructor. fromJson collects the five fields by key, rejects a
 * null or missing id, text, level or modifyDate, and records in mask0 whether url was seen. When
 * url was read it calls the constructor directly; otherwise it goes through a cached reflective
 * defaults constructor so url takes the class default. toJson writes the same five keys in fixed
 * order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ILGeneralInformationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILGeneralInformation>() {
  /**
   * selectName returns the index of the matched key, so the order of these names fixes the branch
   * numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "level",
      "modifyDate", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val levelAdapter: JsonAdapter<ILGeneralInformation.Level> =
      moshi.adapter<ILGeneralInformation.Level>(ILGeneralInformation.Level::class.java, emptySet(),
      "level")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "modifyDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "url")

  // Synthetic defaults constructor, looked up once and cached
  @Volatile
  private var constructorRef: Constructor<ILGeneralInformation>? = null

  /**
   * Capacity 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ILGeneralInformation").append(')') }

  override fun fromJson(reader: JsonReader): ILGeneralInformation {
    var id: String? = null
    var text: String? = null
    var level: ILGeneralInformation.Level? = null
    var modifyDate: OffsetDateTime? = null
    var url: String? = null
    // Every bit starts set, which means use the default; only bit 4, url's parameter position, is
    // cleared, and only when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, while an absent key is caught only after
        // endObject; a repeated key overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        2 -> level = levelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        3 -> modifyDate = offsetDateTimeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("modifyDate", "modifyDate", reader)
        4 -> {
          // A JSON null is accepted and still clears the bit, so "url": null gives null while an
          // absent url gives the default.
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with url present mask0 is 0xffffffef and the primary constructor runs; without url
    // mask0 stays -1 and the reflective path is taken.
    return if (mask0 == 0xffffffef.toInt()) {
      ILGeneralInformation(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        level = level ?: throw Util.missingProperty("level", "level", reader),
        modifyDate = modifyDate ?: throw Util.missingProperty("modifyDate", "modifyDate", reader),
        url = url
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ILGeneralInformation> = this.constructorRef ?:
          ILGeneralInformation::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, ILGeneralInformation.Level::class.java, OffsetDateTime::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        text ?: throw Util.missingProperty("text", "text", reader),
        level ?: throw Util.missingProperty("level", "level", reader),
        modifyDate ?: throw Util.missingProperty("modifyDate", "modifyDate", reader),
        url,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ILGeneralInformation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("level")
    levelAdapter.toJson(writer, value_.level)
    writer.name("modifyDate")
    offsetDateTimeAdapter.toJson(writer, value_.modifyDate)
    // The url key is always written; whether a null value appears in the output depends on the
    // writer's serializeNulls setting.
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}

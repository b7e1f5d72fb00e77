/*
 * Maps ILHeadline to and from JSON, with title required and description optional. fromJson throws
 * for a null or missing title and clears bit 1 of mask0 when description is read. From that mask
 * it chooses between the primary constructor and a cached reflective defaults constructor.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILHeadlineJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILHeadline>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "description")

  // Synthetic defaults constructor, looked up once and cached
  @Volatile
  private var constructorRef: Constructor<ILHeadline>? = null

  /**
   * 32 is the exact length: 21 for the prefix, 10 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ILHeadline").append(')') }

  override fun fromJson(reader: JsonReader): ILHeadline {
    var title: String? = null
    var description: String? = null
    // Bit 1 stands for description, the second parameter; bit 0 is never cleared because title has
    // no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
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
    // This equals 0xfffffffd only when description appeared, even as JSON null; otherwise
    // description falls back to its default through reflection.
    return if (mask0 == 0xfffffffd.toInt()) {
      ILHeadline(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ILHeadline> = this.constructorRef ?:
          ILHeadline::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The title check also runs on this path before the reflective call, so a missing title
      // still reports the reader's JSON path.
      localConstructor.newInstance(
        title ?: throw Util.missingProperty("title", "title", reader),
        description,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ILHeadline?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}

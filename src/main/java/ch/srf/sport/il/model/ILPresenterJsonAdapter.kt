/*
 * Reads and writes ILPresenter JSON objects in which "name" is a required string and "url",
 * "imageUrl", "imageTitle" and "imageCopyright" are nullable. fromJson records in mask0 which of
 * the four nullable fields appeared. It calls the primary constructor when all four did, or
 * otherwise the cached defaults constructor, so absent fields take ILPresenter's defaults. toJson
 * writes all five fields in a fixed order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILPresenterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILPresenter>() {

  private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "imageUrl",
      "imageTitle", "imageCopyright")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  @Volatile
  private var constructorRef: Constructor<ILPresenter>? = null

  override fun fromJson(reader: JsonReader): ILPresenter {
    var name: String? = null
    var url: String? = null
    var imageUrl: String? = null
    var imageTitle: String? = null
    var imageCopyright: String? = null
    // Bit n stands for constructor parameter n. Each optional field clears its own bit, from url
    // at bit 1 through imageCopyright at bit 4. name has no default and leaves bit 0 set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // name
          name = stringAdapter.fromJson(reader)

          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          // url
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // imageUrl
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // imageTitle
          imageTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // imageCopyright
          imageCopyright = nullableStringAdapter.fromJson(reader)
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
    // 0xffffffe1 is -1 with bits 1 to 4 cleared. Example: if only "name" and "url" are present,
    // the mask is 0xfffffffd, so the reflective branch runs and imageUrl, imageTitle and
    // imageCopyright take their null defaults.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ILPresenter(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          url = url,
          imageUrl = imageUrl,
          imageTitle = imageTitle,
          imageCopyright = imageCopyright
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor so missing parameters get their
      // defaults
      val localConstructor: Constructor<ILPresenter> = this.constructorRef ?:
          ILPresenter::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The lookup runs only while constructorRef is null. After the first reflective call,
        // later ones reuse the stored Constructor, and @Volatile makes it visible across threads.
        this.constructorRef = it
      }
      // The trailing null fills the marker parameter that distinguishes the defaults constructor
      // from the primary one.
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          url,
          imageUrl,
          imageTitle,
          imageCopyright,
          mask0,
          null
      )
    }
  }

  /**
   * Null optional fields are still passed to the writer. Whether they appear in the output depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ILPresenter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("imageTitle")
    nullableStringAdapter.toJson(writer, value_.imageTitle)
    writer.name("imageCopyright")
    nullableStringAdapter.toJson(writer, value_.imageCopyright)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ILPresenter)"
}

/*
 * Converts ILEpisode1 to and from its JSON object form with Moshi, passing every value through
 * String adapters taken from the Moshi instance. fromJson reads the keys into locals and uses a
 * bit mask to record which optional keys appeared. It then builds the object with the plain
 * constructor when all of them appeared, or with a cached default-argument constructor when some
 * did not. toJson writes all five keys back in a fixed order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILEpisode1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILEpisode1>() {
  /**
   * The key order sets the index that selectName returns, from imageUrl at 0 to imageCopyright at
   * 4, and the branches in fromJson rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "id", "title",
      "imageTitle", "imageCopyright")

  /**
   * Serves only imageUrl, which the model declares non-null; nullableStringAdapter serves the four
   * optional keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<ILEpisode1>? = null

  override fun fromJson(reader: JsonReader): ILEpisode1 {
    var imageUrl: String? = null
    var id: String? = null
    var title: String? = null
    var imageTitle: String? = null
    var imageCopyright: String? = null
    // Every bit starts set; bits 1 to 4 stand for id, title, imageTitle and imageCopyright and are
    // cleared when their key appears, even with a null value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here at once, while an absent imageUrl fails only after the whole
          // object is read; a repeated key overwrites the earlier value.
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
              "imageUrl", reader)
        }
        1 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          imageTitle = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          imageCopyright = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Holds only when all four optional keys were seen: -1 masked with 0xfffffffd, 0xfffffffb,
    // 0xfffffff7 and 0xffffffef gives 0xffffffe1.
    if (mask == 0xffffffe1.toInt()) {
      // All parameters present
      return ILEpisode1(
          imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
          id = id,
          title = title,
          imageTitle = imageTitle,
          imageCopyright = imageCopyright
      )
    } else {
      val localConstructor: Constructor<ILEpisode1> = this.constructorRef ?:
          ILEpisode1::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // If only id was present, mask is 0xfffffffd, so bits 2 to 4 stay set and those three
      // parameters take their declared null defaults; the final null fills the marker parameter.
      return localConstructor.newInstance(
          imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
          id,
          title,
          imageTitle,
          imageCopyright,
          mask,
          null
      )
    }
  }

  /**
   * Only ever emits a JSON object; a null value throws, so callers must use nullSafe() to write
   * one.
   */
  override fun toJson(writer: JsonWriter, value: ILEpisode1?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("imageTitle")
    nullableStringAdapter.toJson(writer, value.imageTitle)
    writer.name("imageCopyright")
    nullableStringAdapter.toJson(writer, value.imageCopyright)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("ILEpisode1").append(')')
  }
}

/*
 * Converts ILProperties to and from JSON with Moshi; all eight properties are optional and
 * nullable. fromJson reads known keys in any order and skips unknown ones. It clears bit i of a
 * mask when the key at option index i is read. When all eight keys were read it calls the
 * constructor directly; otherwise it passes the mask to a cached reflective defaults constructor,
 * so unread properties take their defaults. toJson writes every key in declaration order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILPropertiesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ILProperties>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "label", "hasDetailPage",
      "link", "pickRandomElement", "imageUrl", "imageFocalPoint")

  /**
   * Shared by title, description, label and imageUrl; the name given here belongs only to the
   * first of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "title")

  /**
   * Uses the boxed Boolean type so that null can be read and written; it is shared by
   * hasDetailPage and pickRandomElement.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hasDetailPage")

  private val nullableILLink1Adapter: JsonAdapter<ILLink1?> =
      moshi.adapter<ILLink1?>(ILLink1::class.java, emptySet(), "link")

  private val nullableILImageFocalPointAdapter: JsonAdapter<ILImageFocalPoint?> =
      moshi.adapter<ILImageFocalPoint?>(ILImageFocalPoint::class.java, emptySet(), "imageFocalPoint")

  @Volatile
  private var constructorRef: Constructor<ILProperties>? = null

  override fun fromJson(reader: JsonReader): ILProperties {
    var title: String? = null
    var description: String? = null
    var label: String? = null
    var hasDetailPage: Boolean? = null
    var link: ILLink1? = null
    var pickRandomElement: Boolean? = null
    var imageUrl: String? = null
    var imageFocalPoint: ILImageFocalPoint? = null
    // All 32 bits start set, and only the low eight are ever cleared, one per property.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          hasDetailPage = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          link = nullableILLink1Adapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          pickRandomElement = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        // A key given as JSON null still clears its bit, so the property is set to null directly;
        // because every default here is null, the result is the same either way.
        7 -> {
          imageFocalPoint = nullableILImageFocalPointAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 is -1 with the low eight bits cleared, so the direct call happens only when every
    // key was read.
    return if (mask0 == 0xffffff00.toInt()) {
      @Suppress("UNCHECKED_CAST")
      ILProperties(
        title = title,
        description = description,
        label = label,
        hasDetailPage = hasDetailPage,
        link = link,
        pickRandomElement = pickRandomElement,
        imageUrl = imageUrl,
        imageFocalPoint = imageFocalPoint
      )
    } else {
      // The parameter types must match the synthetic constructor Kotlin makes for default
      // arguments: the eight properties, an int mask and the marker. Example: reading only title
      // and label leaves the mask at 0xfffffffa, so the other six properties get their defaults.
      val localConstructor: Constructor<ILProperties> = this.constructorRef ?:
          ILProperties::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, ILLink1::class.java, Boolean::class.javaObjectType, String::class.java,
          ILImageFocalPoint::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          title,
          description,
          label,
          hasDetailPage,
          link,
          pickRandomElement,
          imageUrl,
          imageFocalPoint,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value rather than writing JSON null; whether null properties appear in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ILProperties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("hasDetailPage")
    nullableBooleanAdapter.toJson(writer, value_.hasDetailPage)
    writer.name("link")
    nullableILLink1Adapter.toJson(writer, value_.link)
    writer.name("pickRandomElement")
    nullableBooleanAdapter.toJson(writer, value_.pickRandomElement)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("imageFocalPoint")
    nullableILImageFocalPointAdapter.toJson(writer, value_.imageFocalPoint)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ILProperties").append(')')
    }
}

/*
 * Reads and writes ILSubTopic JSON with Moshi. fromJson matches each key to an index in options
 * and parses it with the adapter for that field's type; if a key repeats, the last value wins, and
 * unknown keys are skipped. Required fields fail on an explicit null right away, or after the loop
 * if missing. Optional fields clear a bit in mask0, which decides between the plain constructor
 * and a cached defaults constructor. toJson writes all eleven keys in declaration order.
 */
package ch.srf.sport.il.model

import ch.srf.sport.il.model.ILSubTopic.Transmission
import ch.srf.sport.il.model.ILSubTopic.Vendor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILSubTopicJsonAdapter(moshi: Moshi) : JsonAdapter<ILSubTopic>() {
  /**
   * selectName returns indices in this order, so 0 is id and 10 is imageCopyright; reordering
   * these names means renumbering the when branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "vendor", "transmission",
      "urn", "title", "lead", "description", "viewedMedias", "imageUrl", "imageTitle",
      "imageCopyright")

  /**
   * Shared by id, urn and title; it yields null only for a JSON null, which those branches reject.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val vendorAdapter: JsonAdapter<Vendor> = moshi.adapter(Vendor::class.java, emptySet(),
      "vendor")

  private val transmissionAdapter: JsonAdapter<Transmission> =
      moshi.adapter(Transmission::class.java, emptySet(), "transmission")

  /**
   * Used for all five optional String fields, where a JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lead")

  /**
   * javaObjectType asks for a boxed Integer so that null can be represented.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "viewedMedias")

  /**
   * volatile makes the stored reference visible across threads; a concurrent first lookup only
   * repeats the same reflection.
   */
  @Volatile
  private var constructorRef: Constructor<ILSubTopic>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ILSubTopic)"

  override fun fromJson(reader: JsonReader): ILSubTopic? {
    var id: String? = null
    var vendor: Vendor? = null
    var transmission: Transmission? = null
    var urn: String? = null
    var title: String? = null
    var lead: String? = null
    var description: String? = null
    var viewedMedias: Int? = null
    var imageUrl: String? = null
    var imageTitle: String? = null
    var imageCopyright: String? = null
    reader.beginObject()
    // Bit n stands for constructor parameter n; only bits 5 to 10, the optional fields, are ever
    // cleared.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for a required field throws here; a missing key is caught after the
          // loop instead.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          vendor = vendorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vendor", "vendor",
              reader)
        }
        2 -> {
          transmission = transmissionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "transmission", "transmission", reader)
        }
        3 -> {
          urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
        }
        4 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        5 -> {
          lead = nullableStringAdapter.fromJson(reader)
          // 0xffffffdf clears bit 5, and the following branches clear bits 6 to 10 the same way,
          // so a key sent as null still counts as present.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          viewedMedias = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          imageTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          imageCopyright = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff81f is -1 with bits 5 to 10 cleared, so this is true only when all six optional keys
    // appeared; a payload with just lead gives 0xffffffdf and takes the reflective branch.
    if (mask0 == 0xfffff81f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ILSubTopic(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
        transmission = transmission ?: throw Util.missingProperty("transmission", "transmission",
            reader),
        urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        lead = lead,
        description = description,
        viewedMedias = viewedMedias,
        imageUrl = imageUrl,
        imageTitle = imageTitle,
        imageCopyright = imageCopyright
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
      val localConstructor: Constructor<ILSubTopic> = this.constructorRef ?:
          ILSubTopic::class.java.getDeclaredConstructor(String::class.java, Vendor::class.java,
          Transmission::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // Set bits among 5 to 10 make the constructor substitute null defaults for the matching
      // parameters; required fields are still checked here because the mask never covers them.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
          transmission ?: throw Util.missingProperty("transmission", "transmission", reader),
          urn ?: throw Util.missingProperty("urn", "urn", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          lead,
          description,
          viewedMedias,
          imageUrl,
          imageTitle,
          imageCopyright,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ILSubTopic?) {
    // A bare null is rejected rather than written; nullable values must go through nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, whatever order they were read in.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("vendor")
    vendorAdapter.toJson(writer, value_.vendor)
    writer.name("transmission")
    transmissionAdapter.toJson(writer, value_.transmission)
    writer.name("urn")
    stringAdapter.toJson(writer, value_.urn)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("lead")
    // Null optional values reach the writer as JSON null; whether the name is kept depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.lead)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("viewedMedias")
    nullableIntAdapter.toJson(writer, value_.viewedMedias)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("imageTitle")
    nullableStringAdapter.toJson(writer, value_.imageTitle)
    writer.name("imageCopyright")
    nullableStringAdapter.toJson(writer, value_.imageCopyright)
    writer.endObject()
  }
}

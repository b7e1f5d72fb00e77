/*
 * Reads and writes ILShow1 as JSON with Moshi. fromJson collects each known key into a nullable
 * local, skips unknown keys, then calls the constructor, throwing for any of the five required
 * fields that never appeared. The three optional fields default to null, so passing null for an
 * absent one gives the same object, and no defaults constructor or presence mask is needed. toJson
 * writes all eight keys in declaration order.
 */
package ch.srf.sport.il.model

import ch.srf.sport.il.model.ILShow1.Transmission
import ch.srf.sport.il.model.ILShow1.Vendor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ILShow1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILShow1>() {
  /**
   * Position in this list is the index selectName returns, and the when in fromJson relies on it,
   * so reordering one means reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "vendor", "transmission",
      "urn", "imageUrl", "title", "imageTitle", "imageCopyright")

  /**
   * Shared by id, urn and imageUrl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val vendorAdapter: JsonAdapter<Vendor> = moshi.adapter(Vendor::class.java, emptySet(),
      "vendor")

  private val transmissionAdapter: JsonAdapter<Transmission> =
      moshi.adapter(Transmission::class.java, emptySet(), "transmission")

  /**
   * Serves title, imageTitle and imageCopyright, where a JSON null is accepted and stored.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun fromJson(reader: JsonReader): ILShow1 {
    var id: String? = null
    var vendor: Vendor? = null
    var transmission: Transmission? = null
    var urn: String? = null
    var imageUrl: String? = null
    var title: String? = null
    var imageTitle: String? = null
    var imageCopyright: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key with a null value fails immediately, while a required key that is left out
        // fails only after the whole object is read; if a key repeats, the later value overwrites
        // the earlier one.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> vendor = vendorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vendor",
            "vendor", reader)
        2 -> transmission = transmissionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("transmission", "transmission", reader)
        3 -> urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
        4 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "imageUrl", reader)
        // Optional fields are assigned without a null check, so an explicit null and an absent key
        // produce the same result.
        5 -> title = nullableStringAdapter.fromJson(reader)
        6 -> imageTitle = nullableStringAdapter.fromJson(reader)
        7 -> imageCopyright = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ILShow1(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
        transmission = transmission ?: throw Util.missingProperty("transmission", "transmission",
            reader),
        urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        title = title,
        imageTitle = imageTitle,
        imageCopyright = imageCopyright
    )
  }

  override fun toJson(writer: JsonWriter, value: ILShow1?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("vendor")
    vendorAdapter.toJson(writer, value.vendor)
    writer.name("transmission")
    transmissionAdapter.toJson(writer, value.transmission)
    writer.name("urn")
    stringAdapter.toJson(writer, value.urn)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("title")
    // Nulls go through the nullable adapter; whether the key then appears depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("imageTitle")
    nullableStringAdapter.toJson(writer, value.imageTitle)
    writer.name("imageCopyright")
    nullableStringAdapter.toJson(writer, value.imageCopyright)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ILShow1)"
}

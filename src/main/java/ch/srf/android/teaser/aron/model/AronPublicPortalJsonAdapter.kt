/*
 * Converts AronPublicPortal to and from a JSON object with keys urn and title, using one shared
 * String adapter for both fields. Reading collects each field into a nullable local and builds the
 * object only after the JSON object closes, so both keys must appear with non-null values.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AronPublicPortalJsonAdapter(moshi: Moshi) : JsonAdapter<AronPublicPortal>() {
  private val options: JsonReader.Options = JsonReader.Options.of("urn", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "urn")

  override fun toJson(writer: JsonWriter, value_: AronPublicPortal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urn")
    stringAdapter.toJson(writer, value_.urn)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AronPublicPortal {
    reader.beginObject()
    var urn: String? = null
    var title: String? = null
    while (reader.hasNext()) {
      // selectName returns the index into options, so 0 is urn and 1 is title; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys throw here, after the whole object has already been consumed.
    return AronPublicPortal(
        urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(AronPublicPortal)"
}

/*
 * Reads and writes AronLink JSON objects with Moshi. Keys are matched by index through a prebuilt
 * options table, and values are handed to enum and string adapters taken from the Moshi instance.
 * fromJson gathers fields into nullable locals and builds the object only after the whole object
 * is read. An absent key therefore raises a missing-property error, while an explicit JSON null
 * raises an unexpected-null error at that key. toJson always writes the four keys in one fixed
 * order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AronLinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AronLink>() {
  /**
   * The index of each name here is what selectName returns, and the when branches in fromJson rely
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("variety", "symbol", "title",
      "link")

  private val aronLinkVarietyAdapter: JsonAdapter<AronLinkVariety> =
      moshi.adapter(AronLinkVariety::class.java, emptySet(), "variety")

  /**
   * One string adapter serves symbol, title and link. "symbol" is only the field name passed to
   * the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "symbol")

  override fun fromJson(reader: JsonReader): AronLink {
    var variety: AronLinkVariety? = null
    var symbol: String? = null
    var title: String? = null
    var link: String? = null
    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      // A key not in options, such as "extra", returns -1 and is skipped.
      when (reader.selectName(options)) {
        0 -> variety = aronLinkVarietyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variety",
            "variety", reader)
        1 -> symbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("symbol", "symbol",
            reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required; e.g. an object with no "link" key fails here.
    return AronLink(
        variety = variety ?: throw Util.missingProperty("variety", "variety", reader),
        symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AronLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("variety")
    aronLinkVarietyAdapter.toJson(writer, value_.variety)
    writer.name("symbol")
    stringAdapter.toJson(writer, value_.symbol)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AronLink)"
}

/*
 * Converts AronSharingInfo to and from a JSON object. Reading walks the keys once and parses each
 * into a nullable local with a shared boolean or string adapter. The object is built only after
 * the closing brace, which is where a missing key is caught. Writing emits all six keys in a fixed
 * order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AronSharingInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AronSharingInfo>() {
  /**
   * The order of these names sets the indexes 0 to 5 that the when branches in fromJson depend on,
   * so reordering one without the other would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isEnabled",
      "seoUrl", "facebookUrl", "twitterUrl", "whatsappUrl", "mailUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isEnabled")

  /**
   * One string adapter serves all five URL fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "seoUrl")

  override fun toString(): String = "GeneratedJsonAdapter(AronSharingInfo)"

  override fun fromJson(reader: JsonReader): AronSharingInfo {
    // Null here means the key has not been seen yet; if a key repeats, the later value overwrites
    // the earlier one.
    var isEnabled: Boolean? = null
    var seoUrl: String? = null
    var facebookUrl: String? = null
    var twitterUrl: String? = null
    var whatsappUrl: String? = null
    var mailUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a key that is not listed, so an
      // extra "title" key is skipped together with its value.
      when (reader.selectName(options)) {
        0 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
            "isEnabled", reader)
        1 -> seoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seoUrl", "seoUrl",
            reader)
        2 -> facebookUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facebookUrl",
            "facebookUrl", reader)
        3 -> twitterUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("twitterUrl",
            "twitterUrl", reader)
        4 -> whatsappUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("whatsappUrl",
            "whatsappUrl", reader)
        5 -> mailUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mailUrl",
            "mailUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared throws here, so an object without "mailUrl" fails even when
    // every other field parsed; an explicit JSON null has already failed inside the loop.
    return AronSharingInfo(
        isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader),
        seoUrl = seoUrl ?: throw Util.missingProperty("seoUrl", "seoUrl", reader),
        facebookUrl = facebookUrl ?: throw Util.missingProperty("facebookUrl", "facebookUrl",
            reader),
        twitterUrl = twitterUrl ?: throw Util.missingProperty("twitterUrl", "twitterUrl", reader),
        whatsappUrl = whatsappUrl ?: throw Util.missingProperty("whatsappUrl", "whatsappUrl",
            reader),
        mailUrl = mailUrl ?: throw Util.missingProperty("mailUrl", "mailUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AronSharingInfo?) {
    // A null value is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("seoUrl")
    stringAdapter.toJson(writer, value_.seoUrl)
    writer.name("facebookUrl")
    stringAdapter.toJson(writer, value_.facebookUrl)
    writer.name("twitterUrl")
    stringAdapter.toJson(writer, value_.twitterUrl)
    writer.name("whatsappUrl")
    stringAdapter.toJson(writer, value_.whatsappUrl)
    writer.name("mailUrl")
    stringAdapter.toJson(writer, value_.mailUrl)
    writer.endObject()
  }
}

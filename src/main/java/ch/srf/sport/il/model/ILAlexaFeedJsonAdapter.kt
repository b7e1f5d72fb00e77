/*
 * Converts ILAlexaFeed to and from JSON objects through Moshi. Reading collects each of the five
 * known keys into a nullable local and rejects an explicit JSON null for any of them. It skips
 * unknown keys and builds the object only after the closing brace, failing if any key never
 * appeared. Writing emits all five keys in a fixed order, delegating strings and the timestamp to
 * adapters obtained from the supplied Moshi instance.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class ILAlexaFeedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILAlexaFeed>() {
  /**
   * The position of each name here is the number selectName returns in fromJson: 0 is uid through
   * 4 for streamUrl, and -1 is any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid",
      "updateDate", "titleText", "mainText", "streamUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uid")

  /**
   * Timestamp parsing and formatting depend on the OffsetDateTime adapter that the given Moshi
   * instance provides.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "updateDate")

  public override fun fromJson(reader: JsonReader): ILAlexaFeed {
    var uid: String? = null
    var updateDate: OffsetDateTime? = null
    var titleText: String? = null
    var mainText: String? = null
    var streamUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats in the input, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        1 -> updateDate = offsetDateTimeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("updateDate", "updateDate", reader)
        2 -> titleText = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("titleText", "titleText", reader)
        3 -> mainText = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mainText", "mainText", reader)
        4 -> streamUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("streamUrl", "streamUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only here. A key absent from the input throws missingProperty, while a
    // key present with a null value has already thrown unexpectedNull inside the loop.
    return ILAlexaFeed(
        uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
        updateDate = updateDate ?: throw Util.missingProperty("updateDate", "updateDate", reader),
        titleText = titleText ?: throw Util.missingProperty("titleText", "titleText", reader),
        mainText = mainText ?: throw Util.missingProperty("mainText", "mainText", reader),
        streamUrl = streamUrl ?: throw Util.missingProperty("streamUrl", "streamUrl", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ILAlexaFeed?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value.uid)
    writer.name("updateDate")
    offsetDateTimeAdapter.toJson(writer, value.updateDate)
    writer.name("titleText")
    stringAdapter.toJson(writer, value.titleText)
    writer.name("mainText")
    stringAdapter.toJson(writer, value.mainText)
    writer.name("streamUrl")
    stringAdapter.toJson(writer, value.streamUrl)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ILAlexaFeed").append(')') }
}

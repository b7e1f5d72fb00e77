/*
 * Converts AronCompetitionInfo to and from JSON for Moshi. fromJson matches each name against a
 * fixed options table and keeps values in nullable locals. It builds the data class only after
 * endObject, so a JSON null fails at once with unexpectedNull and an absent key fails afterwards
 * with missingProperty. toJson writes all eight fields under the same names, so its output reads
 * back through fromJson.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier", "UNUSED_PARAMETER", "USELESS_CAST")
public class AronCompetitionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AronCompetitionInfo>() {
  /**
   * Order matters because selectName returns the index into this list, so "live_widget_head"
   * yields 6 and is routed to liveWidgetHead below, while names not listed yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "link",
      "detailLink", "venue", "description", "live_widget_head", "eventId")

  /**
   * One String adapter serves all seven text fields, and any null it returns is turned into an
   * error by the callers.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "key")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "eventId")

  /**
   * Capacity 41 matches the output exactly: 21 characters for "GeneratedJsonAdapter(", 19 for the
   * class name and one for the closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AronCompetitionInfo").append(')') }

  public override fun fromJson(reader: JsonReader): AronCompetitionInfo {
    // Locals start null so that, after the loop, null means the key never appeared; a repeated key
    // overwrites the earlier value.
    var key: String? = null
    var name: String? = null
    var link: String? = null
    var detailLink: String? = null
    var venue: String? = null
    var description: String? = null
    var liveWidgetHead: String? = null
    var eventId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        1 -> name = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        2 -> link = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link",
            "link", reader)
        3 -> detailLink = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailLink", "detailLink", reader)
        4 -> venue = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venue",
            "venue", reader)
        5 -> description = nullableStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        6 -> liveWidgetHead = nullableStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("liveWidgetHead", "live_widget_head", reader)
        // eventId is read through the Int adapter, and a JSON null is rejected just as it is for
        // the strings.
        7 -> eventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
            "eventId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The first absent property in this list is the one reported; for example, if both venue and
    // eventId are missing, the error names venue.
    return AronCompetitionInfo(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader),
        detailLink = detailLink ?: throw Util.missingProperty("detailLink", "detailLink", reader),
        venue = venue ?: throw Util.missingProperty("venue", "venue", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        liveWidgetHead = liveWidgetHead ?: throw Util.missingProperty("liveWidgetHead",
            "live_widget_head", reader),
        eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AronCompetitionInfo?): Unit {
    // A null value throws here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("detailLink")
    nullableStringAdapter.toJson(writer, value_.detailLink)
    writer.name("venue")
    nullableStringAdapter.toJson(writer, value_.venue)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("live_widget_head")
    nullableStringAdapter.toJson(writer, value_.liveWidgetHead)
    writer.name("eventId")
    intAdapter.toJson(writer, value_.eventId)
    writer.endObject()
  }
}

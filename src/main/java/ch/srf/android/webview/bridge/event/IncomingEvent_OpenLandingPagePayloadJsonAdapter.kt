/*
 * Converts OpenLandingPagePayload to and from a flat JSON object with the string keys "urn", "url"
 * and "title", all of them required. Reading fills three nullable locals in whatever order the
 * keys arrive, skips unknown keys, and builds the payload only after endObject. Writing always
 * emits the three keys in the order urn, url, title.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** @See IncomingEvent.OpenLandingPagePayload */
public class IncomingEvent_OpenLandingPagePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncomingEvent.OpenLandingPagePayload>() {
  /**
   * These positions fix the indices 0, 1 and 2 that selectName returns and that the when branches
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("urn", "url", "title")

  /**
   * One String adapter serves all three fields because none carries qualifier annotations.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "urn")

  public override fun fromJson(reader: JsonReader): IncomingEvent.OpenLandingPagePayload {
    var urn: String? = null
    var url: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any of the three fields fails at once with unexpectedNull instead of
          // leaving the field unset.
          urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
        }
        1 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in parameter order, so {"title":"x"} reports urn as the missing property
    // first.
    return IncomingEvent.OpenLandingPagePayload(
        urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenLandingPagePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urn")
    stringAdapter.toJson(writer, value_.urn)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(IncomingEvent.OpenLandingPagePayload)"
}

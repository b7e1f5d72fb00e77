/*
 * Converts an IncomingEvent.OpenArticle to and from a JSON object with a single "payload" key. The
 * nested value is delegated to an OpenArticlePayload adapter fetched from Moshi in the
 * constructor. Reading skips unknown keys, and it fails if payload is absent or null.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class IncomingEvent_OpenArticleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IncomingEvent.OpenArticle>() {
  /**
   * "payload" is index 0 for selectName; every other key maps to -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val openArticlePayloadAdapter: JsonAdapter<IncomingEvent.OpenArticlePayload> =
      moshi.adapter(IncomingEvent.OpenArticlePayload::class.java, emptySet(), "payload")

  /**
   * Throws on null; callers who need to write null wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenArticle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    openArticlePayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): IncomingEvent.OpenArticle {
    var payload: IncomingEvent.OpenArticlePayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A second "payload" key replaces the first value.
      when (reader.selectName(options)) {
        0 ->
            payload =
                openArticlePayloadAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching endObject without a payload throws a missing-property error instead of building an
    // event.
    return IncomingEvent.OpenArticle(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  /**
   * 47 = 21 prefix characters + 25 for the type name + 1 for ')'.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.OpenArticle").append(')')
    }
}

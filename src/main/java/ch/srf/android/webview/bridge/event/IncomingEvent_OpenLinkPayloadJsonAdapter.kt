/*
 * Converts OpenLinkPayload to and from JSON with a required string "url" and a nullable "title"
 * that has a default. Reading records in mask0 whether "title" appeared. It then calls the
 * ordinary constructor if title appeared, and otherwise calls the reflective defaults constructor,
 * which is looked up once and cached in constructorRef.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.IncomingEvent.OpenLinkPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** @See IncomingEvent.OpenLinkPayload */
public class IncomingEvent_OpenLinkPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncomingEvent.OpenLinkPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * With this nullable adapter, "title": null is accepted and, unlike a missing key, still counts
   * as set.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Volatile makes a cached constructor visible across threads, and concurrent first calls only
   * repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OpenLinkPayload>? = null

  public override fun fromJson(reader: JsonReader): IncomingEvent.OpenLinkPayload {
    var url: String? = null
    var title: String? = null
    // -1 has every bit set, and each set bit asks the defaults constructor to use that parameter's
    // default, with bit 1 standing for title.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          // $mask: clear bit 1 (title is set)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with title present, -1 and 0xfffffffd gives 0xfffffffd, so this branch runs. With
    // title absent, mask0 stays -1 and the else branch runs.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OpenLinkPayload(
          url = url ?: throw Util.missingProperty("url", "url", reader),
          title = title
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<OpenLinkPayload> = this.constructorRef ?:
          OpenLinkPayload::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // url is still checked before the call. title is null here, its set mask bit makes the
      // constructor supply the default, and the last null fills the marker slot.
      return localConstructor.newInstance(
          url ?: throw Util.missingProperty("url", "url", reader),
          title,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenLinkPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(IncomingEvent.OpenLinkPayload)"
}

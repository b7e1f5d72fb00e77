/*
 * Reads and writes the payload of a livestream playback event: required urn, url, title and
 * mediaType, plus an optional imageUrl. fromJson first gathers each field into a local. It then
 * builds the object through the ordinary constructor when imageUrl was present. Otherwise it uses
 * the Kotlin defaults constructor, found by reflection and cached in constructorRef, so the
 * declared default applies. toJson writes all five keys in a fixed order through the same
 * adapters.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class IncomingEvent_PlayLivestreamPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncomingEvent.PlayLivestreamPayload>() {
  /**
   * The indices 0 to 4 returned by selectName match the when branches in fromJson, so reordering
   * these names means renumbering those branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("urn", "url", "title", "imageUrl", "mediaType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "urn")

  /**
   * Only imageUrl goes through the nullable adapter, so JSON null is accepted for it, while null
   * for any other string field throws.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "imageUrl")

  private val webMediaTypeAdapter: JsonAdapter<WebMediaType> =
      moshi.adapter(WebMediaType::class.java, emptySet(), "mediaType")

  /**
   * Filled on the first read that lacks imageUrl and reused afterwards; concurrent first reads may
   * each look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<IncomingEvent.PlayLivestreamPayload>? = null

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.PlayLivestreamPayload").append(')') }

  public override fun fromJson(reader: JsonReader): IncomingEvent.PlayLivestreamPayload {
    var urn: String? = null
    var url: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var mediaType: WebMediaType? = null
    // Starts with every bit set, and a set bit tells the defaults constructor to use the declared
    // default for that parameter position.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // urn
          urn = stringAdapter.fromJson(reader)
          if (urn == null) {
            throw Util.unexpectedNull("urn", "urn", reader)
          }
        }
        1 -> {
          // url
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
        }
        2 -> {
          // title
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        3 -> {
          // imageUrl
          imageUrl = nullableStringAdapter.fromJson(reader)
          // Clearing bit 3 (value 8) marks the fourth constructor parameter, imageUrl, as
          // supplied: -1 and 0xFFFFFFF7 gives 0xFFFFFFF7. An explicit JSON null also clears the
          // bit, so null is passed rather than the default.
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          // mediaType
          mediaType = webMediaTypeAdapter.fromJson(reader)
          if (mediaType == null) {
            throw Util.unexpectedNull("mediaType", "mediaType", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every defaulted parameter was present, so the primary constructor can be called directly
    if (mask0 == 0xFFFFFFF7.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return IncomingEvent.PlayLivestreamPayload(
          urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
          url = url ?: throw Util.missingProperty("url", "url", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          imageUrl = imageUrl,
          mediaType = mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader)
      )
    } else {
      // Otherwise go through the synthetic defaults constructor with the mask
      val localConstructor: Constructor<IncomingEvent.PlayLivestreamPayload> =
          this.constructorRef ?: IncomingEvent.PlayLivestreamPayload::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, WebMediaType::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Here mask0 is still -1 because imageUrl never appeared, so its default is used; the
      // trailing null fills the marker parameter required by the defaults constructor signature.
      return localConstructor.newInstance(
          urn ?: throw Util.missingProperty("urn", "urn", reader),
          url ?: throw Util.missingProperty("url", "url", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          imageUrl,
          mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Keys are written in this fixed order. Whether a null imageUrl reaches the output depends on
   * the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: IncomingEvent.PlayLivestreamPayload?) {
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
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("mediaType")
    webMediaTypeAdapter.toJson(writer, value_.mediaType)
    writer.endObject()
  }
}

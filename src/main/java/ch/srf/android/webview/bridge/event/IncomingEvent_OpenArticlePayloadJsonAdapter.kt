/*
 * Converts OpenArticlePayload to and from a JSON object with the keys urn, url, title and anchor.
 * urn, url and title must be present and non-null, while anchor may be null or absent. fromJson
 * records in mask0 whether anchor was read. When anchor was read, the payload is built with its
 * plain constructor. When it was not, a reflective constructor that takes the mask is used, so the
 * class's own default for anchor applies; that constructor is looked up once and cached in
 * constructorRef.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class IncomingEvent_OpenArticlePayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IncomingEvent.OpenArticlePayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("urn", "url", "title", "anchor")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "urn")

  /**
   * This adapter uses the same String type as stringAdapter but allows null, so a JSON null for
   * anchor is kept as null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "anchor")

  @Volatile
  private var constructorRef: Constructor<IncomingEvent.OpenArticlePayload>? = null

  public override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenArticlePayload?) {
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
    writer.name("anchor")
    nullableStringAdapter.toJson(writer, value_.anchor)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): IncomingEvent.OpenArticlePayload {
    var urn: String? = null
    var url: String? = null
    var title: String? = null
    var anchor: String? = null
    // -1 has every bit set; bit 3 stands for anchor and stays set for as long as anchor has not
    // been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
        }
        1 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        3 -> {
          // An explicit JSON null still counts as read and clears the bit, so the null is passed
          // through rather than replaced by the default.
          anchor = nullableStringAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 3 (value 8) cleared is -9, so this branch runs exactly when anchor was present
    // in the JSON, whether its value was null or not.
    if (mask0 == -9) {
      return IncomingEvent.OpenArticlePayload(
          urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
          url = url ?: throw Util.missingProperty("url", "url", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          anchor = anchor
      )
    }
    // Reached only when anchor was absent, which leaves mask0 at -1.
    val localConstructorRef = this.constructorRef
    val constructorToUse: Constructor<IncomingEvent.OpenArticlePayload> =
        if (localConstructorRef == null) {
      // The parameter types are the four strings, then the Int mask, then the marker type that
      // Kotlin's default-argument constructors take as their last parameter.
      val tmp =
          IncomingEvent.OpenArticlePayload::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = tmp
      tmp
    } else localConstructorRef
    // The required values are checked before the call. mask0 still has bit 3 set, so anchor takes
    // its default, and null is passed for the marker argument.
    return constructorToUse.newInstance(
        urn ?: throw Util.missingProperty("urn", "urn", reader),
        url ?: throw Util.missingProperty("url", "url", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        anchor,
        mask0,
        null
    )
  }

  /**
   * 54 = 21 prefix characters + 32 for the type name + 1 for ')'.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.OpenArticlePayload")
          .append(')')
    }
}

/*
 * Maps SetImageGalleryIndexEventPayload to and from a JSON object with a nullable string
 * "galleryId" and a required integer "index". Parsing records in a bit mask whether "galleryId"
 * appeared. If it did, the primary constructor is called directly. If not, the class's synthetic
 * defaults constructor is looked up once, cached, and given the mask so Kotlin fills in the
 * declared default for galleryId.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.OutgoingEvent.SetImageGalleryIndexEventPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OutgoingEvent_SetImageGalleryIndexEventPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetImageGalleryIndexEventPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("galleryId", "index")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "galleryId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

  @Volatile
  private var constructorRef: Constructor<SetImageGalleryIndexEventPayload>? = null

  override fun fromJson(reader: JsonReader): SetImageGalleryIndexEventPayload {
    var galleryId: String? = null
    var index: Int? = null
    // Bit 0 stands for galleryId; starting at -1 sets every bit, so every defaultable parameter
    // counts as absent.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          galleryId = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 turns -1 into 0xfffffffe, and this happens even when the JSON value is
          // null, so an explicit null replaces the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are present.
      return SetImageGalleryIndexEventPayload(
          galleryId = galleryId,
          index = index ?: throw Util.missingProperty("index", "index", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SetImageGalleryIndexEventPayload> =
          this.constructorRef ?: SetImageGalleryIndexEventPayload::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the looked-up signature: galleryId, index, the mask (for example -1 when
      // galleryId was absent, asking for its default) and the marker slot passed as null.
      return localConstructor.newInstance(
          galleryId,
          index ?: throw Util.missingProperty("index", "index", reader),
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: SetImageGalleryIndexEventPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("galleryId")
    nullableStringAdapter.toJson(writer, value.galleryId)
    writer.name("index")
    intAdapter.toJson(writer, value.index)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(OutgoingEvent.SetImageGalleryIndexEventPayload)"
}

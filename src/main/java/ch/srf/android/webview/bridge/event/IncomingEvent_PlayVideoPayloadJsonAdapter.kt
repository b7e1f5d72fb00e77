/*
 * Reads and writes the payload of a video playback event, which has eight required fields and an
 * optional imageUrl. fromJson gathers the values into locals and rejects nulls for every field
 * except imageUrl. It then builds the object directly when imageUrl was present. Otherwise it goes
 * through the reflected Kotlin defaults constructor, cached in constructorRef, so the declared
 * default applies. toJson writes all nine keys in a fixed order through the shared adapters.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class IncomingEvent_PlayVideoPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncomingEvent.PlayVideoPayload>() {
  /**
   * The selectName indices 0 to 8 follow this order and must stay in step with the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("urn", "startTime", "url", "title",
      "showTitle", "duration", "imageUrl", "publishedDate", "aspectRatio")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "urn")

  /**
   * The same Double adapter reads both startTime and duration; a JSON null for either is rejected
   * in fromJson.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "startTime")

  /**
   * imageUrl is the only field read as nullable, so it alone may be null or absent.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "imageUrl")

  private val videoAspectRatioAdapter: JsonAdapter<VideoAspectRatio> =
      moshi.adapter(VideoAspectRatio::class.java, emptySet(), "aspectRatio")

  /**
   * Looked up on the first read without imageUrl and reused afterwards; concurrent first reads may
   * each perform the lookup, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<IncomingEvent.PlayVideoPayload>? = null

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.PlayVideoPayload").append(')') }

  /**
   * Unknown keys are skipped, and a key given twice keeps its last value. Explicit nulls in
   * required fields fail inside the loop, while absent required fields fail after the object is
   * closed.
   */
  public override fun fromJson(reader: JsonReader): IncomingEvent.PlayVideoPayload {
    var urn: String? = null
    var startTime: Double? = null
    var url: String? = null
    var title: String? = null
    var showTitle: String? = null
    var duration: Double? = null
    var imageUrl: String? = null
    var publishedDate: String? = null
    var aspectRatio: VideoAspectRatio? = null
    // All bits start set, meaning every defaulted parameter would take its default; only bit 6 is
    // ever cleared.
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
          // startTime
          startTime = doubleAdapter.fromJson(reader)
          if (startTime == null) {
            throw Util.unexpectedNull("startTime", "startTime", reader)
          }
        }
        2 -> {
          // url
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
        }
        3 -> {
          // title
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        4 -> {
          // showTitle
          showTitle = stringAdapter.fromJson(reader)
          if (showTitle == null) {
            throw Util.unexpectedNull("showTitle", "showTitle", reader)
          }
        }
        5 -> {
          // duration
          duration = doubleAdapter.fromJson(reader)
          if (duration == null) {
            throw Util.unexpectedNull("duration", "duration", reader)
          }
        }
        6 -> {
          // imageUrl
          imageUrl = nullableStringAdapter.fromJson(reader)
          // Clearing bit 6 (value 64) marks the seventh constructor parameter, imageUrl, as
          // supplied: -1 and 0xFFFFFFBF gives 0xFFFFFFBF, which is the value checked after the
          // loop. An explicit null clears it too, so null is passed instead of the default.
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          // publishedDate
          publishedDate = stringAdapter.fromJson(reader)
          if (publishedDate == null) {
            throw Util.unexpectedNull("publishedDate", "publishedDate", reader)
          }
        }
        8 -> {
          // aspectRatio
          aspectRatio = videoAspectRatioAdapter.fromJson(reader)
          if (aspectRatio == null) {
            throw Util.unexpectedNull("aspectRatio", "aspectRatio", reader)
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
    if (mask0 == 0xFFFFFFBF.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return IncomingEvent.PlayVideoPayload(
          urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
          startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
          url = url ?: throw Util.missingProperty("url", "url", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          showTitle = showTitle ?: throw Util.missingProperty("showTitle", "showTitle", reader),
          duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
          imageUrl = imageUrl,
          publishedDate = publishedDate ?: throw Util.missingProperty("publishedDate",
              "publishedDate", reader),
          aspectRatio = aspectRatio ?: throw Util.missingProperty("aspectRatio", "aspectRatio",
              reader)
      )
    } else {
      // Otherwise go through the synthetic defaults constructor with the mask
      val localConstructor: Constructor<IncomingEvent.PlayVideoPayload> =
          this.constructorRef ?: IncomingEvent.PlayVideoPayload::class.java.getDeclaredConstructor(String::class.java, Double::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Double::class.javaPrimitiveType,
          String::class.java, String::class.java, VideoAspectRatio::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The lookup above declares primitive double for startTime and duration, and reflection
      // unboxes the Double locals when calling. mask0 is -1 here, so imageUrl takes its default,
      // and the final null fills the marker parameter.
      return localConstructor.newInstance(
          urn ?: throw Util.missingProperty("urn", "urn", reader),
          startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
          url ?: throw Util.missingProperty("url", "url", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          showTitle ?: throw Util.missingProperty("showTitle", "showTitle", reader),
          duration ?: throw Util.missingProperty("duration", "duration", reader),
          imageUrl,
          publishedDate ?: throw Util.missingProperty("publishedDate", "publishedDate", reader),
          aspectRatio ?: throw Util.missingProperty("aspectRatio", "aspectRatio", reader),
          mask0,
          null
      )
    }
  }

  /**
   * All nine keys are written in this order. A null imageUrl is emitted or dropped according to
   * the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: IncomingEvent.PlayVideoPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urn")
    stringAdapter.toJson(writer, value_.urn)
    writer.name("startTime")
    doubleAdapter.toJson(writer, value_.startTime)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("showTitle")
    stringAdapter.toJson(writer, value_.showTitle)
    writer.name("duration")
    doubleAdapter.toJson(writer, value_.duration)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("publishedDate")
    stringAdapter.toJson(writer, value_.publishedDate)
    writer.name("aspectRatio")
    videoAspectRatioAdapter.toJson(writer, value_.aspectRatio)
    writer.endObject()
  }
}

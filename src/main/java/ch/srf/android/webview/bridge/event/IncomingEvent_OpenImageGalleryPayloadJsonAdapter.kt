/*
 * Converts OpenImageGalleryPayload to and from a JSON object with the keys galleryId,
 * currentIndex, position and entries. It uses adapters for String, Int, Rect and List<ImageEntry>
 * fetched from Moshi in the constructor. currentIndex, position and entries are required and must
 * not be null, while galleryId may be null or absent. fromJson records in bit 0 of mask0 whether
 * galleryId was read. It picks the plain constructor when galleryId was read, and otherwise a
 * cached reflective constructor that takes the mask, leaving galleryId to the class's default.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class IncomingEvent_OpenImageGalleryPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IncomingEvent.OpenImageGalleryPayload>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("galleryId", "currentIndex", "position", "entries")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "galleryId")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "currentIndex")

  private val rectAdapter: JsonAdapter<Rect> =
      moshi.adapter(Rect::class.java, emptySet(), "position")

  /**
   * Types.newParameterizedType builds the List<ImageEntry> type, so Moshi returns an adapter that
   * converts each element as an ImageEntry rather than treating the list as raw.
   */
  private val listOfImageEntryAdapter: JsonAdapter<List<ImageEntry>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageEntry::class.java),
      emptySet(), "entries")

  @Volatile
  private var constructorRef: Constructor<IncomingEvent.OpenImageGalleryPayload>? = null

  public override fun toJson(writer: JsonWriter,
      value_: IncomingEvent.OpenImageGalleryPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("galleryId")
    nullableStringAdapter.toJson(writer, value_.galleryId)
    writer.name("currentIndex")
    intAdapter.toJson(writer, value_.currentIndex)
    writer.name("position")
    rectAdapter.toJson(writer, value_.position)
    writer.name("entries")
    listOfImageEntryAdapter.toJson(writer, value_.entries)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): IncomingEvent.OpenImageGalleryPayload {
    var galleryId: String? = null
    var currentIndex: Int? = null
    var position: Rect? = null
    var entries: List<ImageEntry>? = null
    // All bits are set; bit 0 tracks galleryId, which is the only property that has a mask bit
    // here.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is accepted and still clears bit 0, so the explicit null is kept rather
          // than replaced by the default.
          galleryId = nullableStringAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and (1 shl 0).inv()
        }
        // As with the other keys, a repeated key replaces the earlier value.
        1 -> {
          currentIndex = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currentIndex", "currentIndex", reader)
        }
        2 -> {
          position = rectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
              "position", reader)
        }
        3 -> {
          entries = listOfImageEntryAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("entries", "entries", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 0 cleared is -2. For example, JSON that contains galleryId takes this branch,
    // while JSON without it leaves mask0 at -1 and falls through.
    if (mask0 == -2) {
      return IncomingEvent.OpenImageGalleryPayload(
          galleryId = galleryId,
          currentIndex = currentIndex ?: throw Util.missingProperty("currentIndex", "currentIndex",
              reader),
          position = position ?: throw Util.missingProperty("position", "position", reader),
          entries = entries ?: throw Util.missingProperty("entries", "entries", reader)
      )
    }
    // Reached only when galleryId was absent from the object.
    val localConstructorRef = this.constructorRef
    val constructorToUse: Constructor<IncomingEvent.OpenImageGalleryPayload> =
        if (localConstructorRef == null) {
      // The parameter types match the constructor's properties (String, int, Rect, List), followed
      // by the int mask and the default-argument marker. javaPrimitiveType selects the primitive
      // int, so the lookup matches the int parameters.
      val tmp =
          IncomingEvent.OpenImageGalleryPayload::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Rect::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = tmp
      tmp
    } else localConstructorRef
    // A missing required property throws before the constructor is reached. The mask still has bit
    // 0 set, so galleryId comes from its default, and null fills the marker argument.
    return constructorToUse.newInstance(
        galleryId,
        currentIndex ?: throw Util.missingProperty("currentIndex", "currentIndex", reader),
        position ?: throw Util.missingProperty("position", "position", reader),
        entries ?: throw Util.missingProperty("entries", "entries", reader),
        mask0,
        null
    )
  }

  /**
   * 59 = 21 prefix characters + 37 for the type name + 1 for ')'.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("IncomingEvent.OpenImageGalleryPayload")
          .append(')')
    }
}

/*
 * Moshi adapter that converts ILAudioTrack objects to and from JSON objects. fromJson gathers
 * locale, source, language and type into locals and rejects explicit nulls for the two required
 * ones. It also records in a bitmask which optional keys were read. When both optional keys
 * appeared, it calls the constructor directly. Otherwise it uses the reflective default-argument
 * constructor, cached in constructorRef, so the Kotlin defaults cover missing keys. toJson writes
 * all four keys in a fixed order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILAudioTrackJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILAudioTrack>() {
  private val options: JsonReader.Options = JsonReader.Options.of("locale", "source", "language",
      "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "locale")

  private val sourceAdapter: JsonAdapter<ILAudioTrack.Source> =
      moshi.adapter(ILAudioTrack.Source::class.java, emptySet(), "source")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "language")

  private val nullableTypeAdapter: JsonAdapter<ILAudioTrack.Type?> =
      moshi.adapter(ILAudioTrack.Type::class.java, emptySet(), "type")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ILAudioTrack").append(')') }

  @Volatile
  private var constructorRef: Constructor<ILAudioTrack>? = null

  public override fun fromJson(reader: JsonReader): ILAudioTrack {
    var locale: String? = null
    var source: ILAudioTrack.Source? = null
    var language: String? = null
    var type: ILAudioTrack.Type? = null
    // Bits 2 and 3 stand for language and type, the third and fourth constructor parameters. A
    // cleared bit means the key was read, even if its value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale",
              reader)
        }
        1 -> {
          source = sourceAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("source", "source", reader)
        }
        2 -> {
          language = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          type = nullableTypeAdapter.fromJson(reader)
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
    // Example: with both optional keys present, -1 loses bits 2 and 3, giving ~4 and ~8 = -13, so
    // the direct constructor is used. If type is missing, the mask is -5 and the reflective path
    // runs.
    if (mask0 == (1 shl 2).inv() and (1 shl 3).inv()) {
      return ILAudioTrack(
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        language = language,
        type = type
      )
    } else {
      // The lookup lists the four property types followed by the int mask and the marker, matching
      // ILAudioTrack's default-argument constructor. Changing the class's parameters requires
      // updating this list.
      val localConstructor: Constructor<ILAudioTrack> = this.constructorRef ?:
          ILAudioTrack::class.java.getDeclaredConstructor(String::class.java,
          ILAudioTrack.Source::class.java, String::class.java, ILAudioTrack.Type::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          locale ?: throw Util.missingProperty("locale", "locale", reader),
          source ?: throw Util.missingProperty("source", "source", reader),
          language,
          type,
          mask0,
          null
      )
    }
  }

  /**
   * Whether a null language or type appears in the output depends on the writer's serializeNulls
   * setting; a null ILAudioTrack itself is rejected unless the adapter is wrapped with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: ILAudioTrack?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locale")
    stringAdapter.toJson(writer, value.locale)
    writer.name("source")
    sourceAdapter.toJson(writer, value.source)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value.language)
    writer.name("type")
    nullableTypeAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}

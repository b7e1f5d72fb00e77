/*
 * Reads and writes EventIntegrationMetadata as a JSON object with snake_case keys, using one
 * String adapter and one Map<String, String> adapter shared by the three joker fields. Reading
 * tracks absent keys in a four-bit mask. When all four keys are present, the constructor is called
 * by name; otherwise a cached reflective constructor receives the mask and fills the absent
 * properties with their declared null defaults. Writing always emits all four keys in table order.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class EventIntegrationMetadataJsonAdapter(moshi: Moshi) :
    JsonAdapter<EventIntegrationMetadata>() {
  /**
   * Option index i matches mask bit 1 shl i and must follow the constructor's parameter order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("media_special", "media_joker1", "media_joker2", "media_joker3")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "mediaSpecial")

  /**
   * One adapter serves all three joker maps; the name argument only labels lookup errors.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(
          Types.newParameterizedType(
              Map::class.java,
              String::class.java,
              String::class.java,
          ),
          emptySet(),
          "mediaJoker1",
      )

  override fun toString(): String = "GeneratedJsonAdapter(EventIntegrationMetadata)"

  @Volatile private var constructorRef: Constructor<EventIntegrationMetadata>? = null

  override fun fromJson(reader: JsonReader): EventIntegrationMetadata {
    // Example: a payload with only media_special clears bit 0, giving -2, so the three maps take
    // their defaults.
    var mask = -1
    var mediaSpecial: String? = null
    var mediaJoker1: Map<String, String>? = null
    var mediaJoker2: Map<String, String>? = null
    var mediaJoker3: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName leaves an unknown name unread, so the name is skipped before its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          mediaSpecial = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          mediaJoker1 = nullableMapOfStringStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          mediaJoker2 = nullableMapOfStringStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          mediaJoker3 = nullableMapOfStringStringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // -0x10 is -1 with bits 0 to 3 cleared, reached only when every key appeared at least once.
    return if (mask == -0x10) {
      // All parameters with defaults are set, invoke the constructor directly
      EventIntegrationMetadata(
          mediaSpecial = mediaSpecial,
          mediaJoker1 = mediaJoker1,
          mediaJoker2 = mediaJoker2,
          mediaJoker3 = mediaJoker3,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<EventIntegrationMetadata> =
          this.constructorRef
              ?: EventIntegrationMetadata::class.java.getDeclaredConstructor(
                      String::class.java,
                      Map::class.java,
                      Map::class.java,
                      Map::class.java,
                      Int::class.javaPrimitiveType,
                      Util.DEFAULT_CONSTRUCTOR_MARKER,
                  )
                  .also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker parameter; set bits in mask make the
      // constructor use the null defaults instead of the nulls passed in.
      localConstructor.newInstance(mediaSpecial, mediaJoker1, mediaJoker2, mediaJoker3, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: EventIntegrationMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("media_special")
    nullableStringAdapter.toJson(writer, value_.mediaSpecial)
    writer.name("media_joker1")
    nullableMapOfStringStringAdapter.toJson(writer, value_.mediaJoker1)
    writer.name("media_joker2")
    nullableMapOfStringStringAdapter.toJson(writer, value_.mediaJoker2)
    writer.name("media_joker3")
    nullableMapOfStringStringAdapter.toJson(writer, value_.mediaJoker3)
    writer.endObject()
  }
}

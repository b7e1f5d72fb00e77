/*
 * Converts MappEventData to and from a JSON object with the keys event_source, event_name,
 * event_value and event_type, reading and writing each one through a single shared Moshi adapter
 * for nullable strings. Writing always emits all four keys in a fixed order. Reading records which
 * keys appeared in a bit mask. When every key appeared it calls the normal constructor. Otherwise
 * it calls Kotlin's default-argument constructor through reflection, cached in constructorRef, so
 * absent keys take their declared defaults.
 */
package ch.srf.android.tracking.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MappEventDataJsonAdapter(moshi: Moshi) : JsonAdapter<MappEventData>() {
  /**
   * The index order here matches the when branches in fromJson: 0 is source, 1 is name, 2 is value
   * and 3 is type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event_source",
      "event_name", "event_value", "event_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "event_source")

  @Volatile
  private var constructorRef: Constructor<MappEventData>? = null

  override fun toJson(writer: JsonWriter, value_: MappEventData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("event_source")
    nullableStringAdapter.toJson(writer, value_.event_source)

    writer.name("event_name")
    nullableStringAdapter.toJson(writer, value_.event_name)

    writer.name("event_value")
    nullableStringAdapter.toJson(writer, value_.event_value)

    writer.name("event_type")
    nullableStringAdapter.toJson(writer, value_.event_type)

    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): MappEventData {
    reader.beginObject()
    var event_source: String? = null
    var event_name: String? = null
    var event_value: String? = null
    var event_type: String? = null
    // All bits start set, and each key that is seen clears its own bit; for example, a body with
    // only event_name leaves 0xfffffffd.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          event_source = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          event_name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          event_value = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          event_type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This equals 0xfffffff0 only when all four low bits were cleared, meaning every key was
    // present, even if its value was null.
    if (mask0 == 0xfffffff0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return MappEventData(
        event_source = event_source,
        event_name = event_name,
        event_value = event_value,
        event_type = event_type
      )
    } else {
      // Set bits in the mask tell the default-argument constructor which parameters take their
      // defaults; the lookup is cached, and concurrent first calls at worst repeat it.
      val localConstructor: Constructor<MappEventData> = this.constructorRef ?:
          MappEventData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          event_source,
          event_name,
          event_value,
          event_type,
          mask0,
          null
      )
    }
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MappEventData").append(')') }
}

/*
 * Converts ILBroadcastInformation to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed options table and hands values to string and OffsetDateTime adapters obtained
 * from the Moshi instance. It records in a bitmask which keys appeared. If all four appear it
 * calls the constructor directly; otherwise it calls the defaults-aware constructor by reflection
 * and caches that constructor across calls. toJson writes the four properties in a fixed order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ILBroadcastInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILBroadcastInformation>() {
  /**
   * The indexes returned by selectName follow this order: 0 hintText, 1 url, 2 startDate, 3
   * endDate.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hintText", "url", "startDate",
      "endDate")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "hintText")

  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "startDate")

  /**
   * Stored after the first reflective lookup so later parses skip it, and volatile so a reference
   * stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<ILBroadcastInformation>? = null

  override fun fromJson(reader: JsonReader): ILBroadcastInformation? {
    var hintText: String? = null
    var url: String? = null
    var startDate: OffsetDateTime? = null
    var endDate: OffsetDateTime? = null
    // Starts with all bits set. Each key read clears its own bit, and any bit still set at the end
    // marks a parameter to fill from its default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are consumed and ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          hintText = this.nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still counts as present and clears bit 0.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          url = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          startDate = this.nullableOffsetDateTimeAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          endDate = this.nullableOffsetDateTimeAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // This value is -1 with the low four bits cleared, which means every key was read.
    return if (mask == 0xfffffff0.toInt()) {
      ILBroadcastInformation(
          hintText = hintText,
          url = url,
          startDate = startDate,
          endDate = endDate
      )
    } else {
      // Example: if only url was read, mask is 0xfffffffd, so bits 0, 2 and 3 tell this
      // constructor to use the defaults for hintText, startDate and endDate.
      val localConstructor: Constructor<ILBroadcastInformation> =
          this.constructorRef ?: ILBroadcastInformation::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              OffsetDateTime::class.java,
              OffsetDateTime::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The trailing null fills the marker parameter of the defaults constructor.
      localConstructor.newInstance(
          hintText,
          url,
          startDate,
          endDate,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ILBroadcastInformation?) {
    // Writing a null value throws instead of emitting a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hintText")
    this.nullableStringAdapter.toJson(writer, value.hintText)
    writer.name("url")
    this.nullableStringAdapter.toJson(writer, value.url)
    writer.name("startDate")
    this.nullableOffsetDateTimeAdapter.toJson(writer, value.startDate)
    writer.name("endDate")
    this.nullableOffsetDateTimeAdapter.toJson(writer, value.endDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ILBroadcastInformation").append(')')
    }
}

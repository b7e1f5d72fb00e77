/*
 * Reads and writes EventTickerMeta as a JSON object with the keys count and hash, skipping any
 * other key. fromJson clears bit 0 or bit 1 of mask0 as each key is read. If both keys appeared,
 * the primary constructor is used. Otherwise the default-argument constructor is found by
 * reflection once, cached in constructorRef and given the mask, so missing fields take their null
 * defaults.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventTickerMetaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EventTickerMeta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count",
      "hash")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "count")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "hash")

  @Volatile
  private var constructorRef: Constructor<EventTickerMeta>? = null

  /**
   * 37 is the exact length of the result: 21 for the prefix, 15 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("EventTickerMeta")
      append(')') 
    }


  override fun fromJson(reader: JsonReader): EventTickerMeta {
    var count: Long? = null
    var hash: String? = null
    var mask0 = -1


    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          count = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          hash = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff_fffc means both low bits were cleared. Because both defaults are null, a missing key
    // and an explicit null give the same value. For example, {"hash":"x"} leaves mask0 at
    // 0xffff_fffe, so count gets its null default through the constructor below.
    if (mask0 == 0xffff_fffc.toInt()) {
      return EventTickerMeta(
        count = count,
        hash = hash
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructor = this.constructorRef
      if (constructor == null) {
        // Expects Long?, String?, a primitive int mask and the default-argument marker, matching
        // the two nullable parameters in order.
        constructor = EventTickerMeta::class.java.getDeclaredConstructor(
            Long::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = constructor
      }
      return constructor.newInstance(
          count,
          hash,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: EventTickerMeta?) {
    // Null is refused here; wrap the adapter with nullSafe() to write JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    this.nullableLongAdapter.toJson(writer, value_.count)
    writer.name("hash")
    this.nullableStringAdapter.toJson(writer, value_.hash)
    writer.endObject()
  }
}

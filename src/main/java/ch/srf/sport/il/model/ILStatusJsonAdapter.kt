/*
 * Converts between a JSON object and ILStatus with Moshi, reading only the status key and handing
 * its value to the ILErrorStatus adapter. fromJson records in a bit mask whether status appeared.
 * If it did, the plain constructor is called. Otherwise a cached defaults constructor receives the
 * mask so Kotlin applies the null default.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILStatusJsonAdapter(moshi: Moshi) : JsonAdapter<ILStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableILErrorStatusAdapter: JsonAdapter<ILErrorStatus?> =
      moshi.adapter(ILErrorStatus::class.java, emptySet(), "status")

  /**
   * Looked up on first need and reused afterwards; volatile makes the stored reference visible to
   * other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ILStatus>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ILStatus)"

  override fun fromJson(reader: JsonReader): ILStatus? {
    var status: ILErrorStatus? = null
    reader.beginObject()
    // Every bit starts set; clearing bit 0 records that status was read, even when the JSON value
    // was an explicit null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = nullableILErrorStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with only bit 0 cleared, so this is true exactly when the status key was
    // present.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ILStatus(
        status = status
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
      val localConstructor: Constructor<ILStatus> = this.constructorRef ?:
          ILStatus::class.java.getDeclaredConstructor(ILErrorStatus::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // On this path mask0 is still -1, so bit 0 tells the constructor to use the default null for
      // status.
      return localConstructor.newInstance(
        status,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ILStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableILErrorStatusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}

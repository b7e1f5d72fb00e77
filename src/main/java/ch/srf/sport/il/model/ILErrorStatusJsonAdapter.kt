/*
 * Reads and writes ILErrorStatus as a JSON object with the keys code and msg. fromJson fills two
 * locals and clears bit 0 or bit 1 of mask0 for each key it sees. When both keys appeared, it
 * calls the constructor directly; otherwise it uses a default-argument constructor found by
 * reflection and cached in constructorRef. toJson writes both keys every time, and unknown input
 * keys are skipped.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILErrorStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILErrorStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "msg")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "msg")

  @Volatile
  private var constructorRef: Constructor<ILErrorStatus>? = null

  override fun fromJson(reader: JsonReader): ILErrorStatus? {
    var code: Int? = null
    var msg: String? = null
    // Starts with all bits set; the final value 0xfffffffc means both bits were cleared. Example:
    // {"code":404} leaves 0xfffffffd, so msg gets its null default through the reflective
    // constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          code = nullableIntAdapter.fromJson(reader)
          // Cleared even for an explicit JSON null, which is then passed as the value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          msg = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffc.toInt()) {
        return ILErrorStatus(code, msg)
    } else {
      var constructorRef = constructorRef
      if (constructorRef == null) {
        constructorRef =
            ILErrorStatus::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      // The trailing null fills the marker parameter.
      return constructorRef.newInstance(code, msg, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ILErrorStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ILErrorStatus").append(')') }
}

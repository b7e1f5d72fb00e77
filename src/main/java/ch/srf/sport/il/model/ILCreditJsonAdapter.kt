/*
 * Converts ILCredit to and from a JSON object with the keys realName, role and name. fromJson
 * rejects a null or missing realName and tracks in a bit mask which optional keys appeared. It
 * uses the plain constructor only when both role and name were present; otherwise it calls a
 * cached reflective constructor that fills the absent ones with their defaults. toJson writes all
 * three keys and emits null for unset optionals.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [ILCredit].
 */
class ILCreditJsonAdapter(moshi: Moshi) : JsonAdapter<ILCredit>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "realName",
      "role",
      "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "realName")

  /**
   * One nullable adapter serves both role and name, because both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "role")

  @Volatile
  private var constructorRef: Constructor<ILCredit>? = null

  override fun fromJson(reader: JsonReader): ILCredit {
    var realName: String? = null
    var role: String? = null
    var name: String? = null
    // Bits 1 and 2 stand for role and name; bit 0 is never cleared, because realName has no
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for realName throws here instead of being stored, because the property is
        // non-nullable.
        0 -> realName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realName",
            "realName", reader)
        1 -> {
          role = nullableStringAdapter.fromJson(reader)
          // Clears bit 1 for role; the name branch below clears bit 2 with 0xfffffffb, and both
          // are cleared even for an explicit JSON null.
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffbL.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared. For example, {"realName":"A","role":"x"} leaves
    // mask0 at 0xfffffffd, which differs, so the reflective path supplies the default for name.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ILCredit(
          realName = realName ?: throw Util.missingProperty("realName", "realName", reader),
          role = role,
          name = name
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ILCredit> = this.constructorRef ?:
          ILCredit::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // realName is checked on this path too, so an object without it fails with a
      // missing-property error whichever constructor is chosen.
      return localConstructor.newInstance(
          realName ?: throw Util.missingProperty("realName", "realName", reader),
          role,
          name,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ILCredit?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("realName")
    stringAdapter.toJson(writer, value_.realName)
    writer.name("role")
    nullableStringAdapter.toJson(writer, value_.role)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ILCredit)"
}

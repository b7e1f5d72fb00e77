/*
 * Reads and writes ILLink1 as JSON through Moshi; targetType must be present and non-null, while
 * target may be null or missing. While reading, unknown names are skipped and a repeated name
 * overwrites the earlier value. mask0 tracks whether target arrived, and that decides between the
 * direct constructor and a reflected constructor that applies the default for target.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ILLink1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILLink1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("targetType", "target")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "targetType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "target")

  /**
   * Filled on the first read that lacks target and reused after that; the Volatile write lets
   * other threads see it.
   */
  @Volatile
  private var constructorRef: Constructor<ILLink1>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(ILLink1)"

  public override fun fromJson(reader: JsonReader): ILLink1 {
    var targetType: String? = null
    var target: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for targetType throws at once instead of waiting for the missing-property
          // check.
          targetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetType",
              "targetType", reader)
        }
        1 -> {
          target = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Equal only when target was read, even as null; for example, {"targetType":"url"} leaves
    // mask0 at -1 and falls to the else branch.
    if (mask0 == 0xfffffffd.toInt()) {
      return ILLink1(
          targetType = targetType ?: throw Util.missingProperty("targetType", "targetType", reader),
          target = target
      )
    } else {
      val localConstructor: Constructor<ILLink1>? = this.constructorRef
      val constructorToUse =
          localConstructor ?: ILLink1::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // targetType is checked before the call, so its absence throws before the constructor runs;
      // the last argument fills the marker parameter with null.
      return constructorToUse.newInstance(
          targetType ?: throw Util.missingProperty("targetType", "targetType", reader),
          target,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ILLink1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("targetType")
    stringAdapter.toJson(writer, value_.targetType)
    writer.name("target")
    nullableStringAdapter.toJson(writer, value_.target)
    writer.endObject()
  }
}

/*
 * Reads and writes ILProgramGuide JSON objects with an optional "next" string and an optional
 * "programGuide" list of ILProgramListComposition. Both constructor parameters have defaults, so
 * mask0 tracks each one, with bit 0 for next and bit 1 for programGuide. fromJson uses the primary
 * constructor only when both fields were present and the cached defaults constructor otherwise.
 * toJson writes both names every time.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILProgramGuideJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILProgramGuide>() {

  private val options: JsonReader.Options = JsonReader.Options.of("next", "programGuide")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "next")

  /**
   * Built from a parameterized List type so that each array element is decoded by the adapter
   * Moshi supplies for ILProgramListComposition.
   */
  private val nullableListOfILProgramListCompositionAdapter:
      JsonAdapter<List<ILProgramListComposition>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ILProgramListComposition::class.java), emptySet(),
      "programGuide")

  @Volatile
  private var constructorRef: Constructor<ILProgramGuide>? = null

  override fun fromJson(reader: JsonReader): ILProgramGuide {
    var next: String? = null
    var programGuide: List<ILProgramListComposition>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // next
          next = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, which then counts as supplied
          // rather than defaulted.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // programGuide
          programGuide = nullableListOfILProgramListCompositionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"next":"x"} leaves mask0 at 0xfffffffe with bit 1 still set, so the defaults
    // constructor fills programGuide with its null default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ILProgramGuide(
          next = next,
          programGuide = programGuide
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor so missing parameters get their
      // defaults
      val localConstructor: Constructor<ILProgramGuide> = this.constructorRef ?:
          ILProgramGuide::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the constructor signature looked up above: the two fields, then the mask,
      // then null for the marker.
      return localConstructor.newInstance(
          next,
          programGuide,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ILProgramGuide?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    nullableStringAdapter.toJson(writer, value_.next)
    writer.name("programGuide")
    nullableListOfILProgramListCompositionAdapter.toJson(writer, value_.programGuide)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ILProgramGuide)"
}

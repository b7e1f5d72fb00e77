/*
 * Converts ILProgramListComposition to and from JSON with Moshi; channel must be present and
 * non-null, while next and programList may be absent or null. fromJson clears a mask bit for each
 * optional key it reads. It then uses the plain constructor when both optional keys appeared, or
 * else a cached reflective defaults constructor. toJson writes the three keys in a fixed order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILProgramListCompositionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ILProgramListComposition>() {
  /**
   * selectName returns a key's index in this list, and that index sets the branch numbers in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channel", "next", "programList")

  private val iLChannelAdapter: JsonAdapter<ILChannel> = moshi.adapter<ILChannel>(ILChannel::class.java, emptySet(),
      "channel")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "next")

  private val nullableListOfILProgramAdapter: JsonAdapter<List<ILProgram>?> =
      moshi.adapter<List<ILProgram>?>(Types.newParameterizedType(List::class.java, ILProgram::class.java),
      emptySet(), "programList")

  @Volatile
  private var constructorRef: Constructor<ILProgramListComposition>? = null

  override fun fromJson(reader: JsonReader): ILProgramListComposition {
    var channel: ILChannel? = null
    var next: String? = null
    var programList: List<ILProgram>? = null
    // Every bit starts set; bit 1 stands for next and bit 2 for programList, and a cleared bit
    // means the key was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null channel value fails here, while an absent channel key fails at construction with
        // missingProperty.
        0 -> channel = iLChannelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel",
            reader)
        1 -> {
          next = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          programList = nullableListOfILProgramAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffff9.toInt()) {
      @Suppress("UNCHECKED_CAST")
      ILProgramListComposition(
        channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
        next = next,
        programList = programList
      )
    } else {
      // Example: if only next is read, the mask is 0xfffffffd, not 0xfffffff9, so this path runs
      // and the still-set bit 2 makes programList take its default.
      val localConstructor: Constructor<ILProgramListComposition> = this.constructorRef ?:
          ILProgramListComposition::class.java.getDeclaredConstructor(ILChannel::class.java, String::class.java,
          MutableList::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          channel ?: throw Util.missingProperty("channel", "channel", reader),
          next,
          programList,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ILProgramListComposition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel")
    iLChannelAdapter.toJson(writer, value_.channel)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value_.next)
    writer.name("programList")
    nullableListOfILProgramAdapter.toJson(writer, value_.programList)
    writer.endObject()
  }

  /**
   * 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ILProgramListComposition").append(')')
    }
}

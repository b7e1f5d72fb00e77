/*
 * Reads and writes ILMediaScheduledLivestreamList as JSON with Moshi, using a string adapter and a
 * list adapter fetched at construction. fromJson records which of the two keys appeared in a bit
 * mask. It builds the result directly when both appeared, and otherwise through the reflected
 * defaults constructor, which is cached across calls. toJson writes both keys in a fixed order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ILMediaScheduledLivestreamListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILMediaScheduledLivestreamList>() {
  /**
   * Index 0 is next and index 1 is mediaList; fromJson depends on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("next", "mediaList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "next")

  private val nullableListOfILMediaScheduledLivestreamAdapter: JsonAdapter<List<ILMediaScheduledLivestream>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ILMediaScheduledLivestream::class.java), emptySet(), "mediaList")

  @Volatile
  private var constructorRef: Constructor<ILMediaScheduledLivestreamList>? = null

  override fun fromJson(reader: JsonReader): ILMediaScheduledLivestreamList {
    var next: String? = null
    var mediaList: List<ILMediaScheduledLivestream>? = null
    // Reading only mediaList clears bit 1 and leaves 0xfffffffd, so bit 0 tells the constructor to
    // default next.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          next = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          mediaList = nullableListOfILMediaScheduledLivestreamAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Keys outside the two options are skipped with their values instead of causing an
          // error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This matches only when both low bits are cleared, meaning both keys were present.
    if (mask0 == 0xfffffffc.toInt()) {
      return ILMediaScheduledLivestreamList(next, mediaList)
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = ILMediaScheduledLivestreamList::class.java.getDeclaredConstructor(java.lang.String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        // The cached constructor is reused by later calls that have missing keys.
        this.constructorRef = localConstructor
      }
      // The mask selects which arguments get defaults, and the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          next, // 0
          mediaList, // 1
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, _value: ILMediaScheduledLivestreamList?) {
    if (_value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    nullableStringAdapter.toJson(writer, _value.next)
    writer.name("mediaList")
    nullableListOfILMediaScheduledLivestreamAdapter.toJson(writer, _value.mediaList)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("ILMediaScheduledLivestreamList")
    append(')')
  }
}

/*
 * Reads and writes ILMediaListWithShow as JSON with Moshi, delegating fields to string, ILShow and
 * list adapters fetched at construction. fromJson matches keys by index, keeps each value and
 * clears that field's mask bit. If all three fields appeared, it uses the primary constructor.
 * Otherwise it reflectively calls the defaults constructor, which is cached in a volatile field.
 * toJson writes next, show and mediaList in that order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ILMediaListWithShowJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILMediaListWithShow>() {
  /**
   * Indices 0, 1 and 2 in fromJson follow this key order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("next", "show", "mediaList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "next")

  private val nullableILShowAdapter: JsonAdapter<ILShow?> = moshi.adapter(ILShow::class.java, emptySet(), "show")

  private val nullableListOfILMediaAdapter: JsonAdapter<List<ILMedia>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ILMedia::class.java), emptySet(), "mediaList")

  @Volatile
  private var constructorRef: Constructor<ILMediaListWithShow>? = null

  override fun fromJson(reader: JsonReader): ILMediaListWithShow {
    var next: String? = null
    var show: ILShow? = null
    var mediaList: List<ILMedia>? = null
    // Bit 0 is next, bit 1 is show and bit 2 is mediaList. If only show is read, the mask becomes
    // 0xfffffffd, so next and mediaList fall back to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          next = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          show = nullableILShowAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          mediaList = nullableListOfILMediaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unrecognised keys and their values are consumed and ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only when all three low bits are cleared, meaning every key was present,
    // whether or not its value was null.
    if (mask0 == 0xfffffff8.toInt()) {
      return ILMediaListWithShow(next, show, mediaList)
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The parameter types must match the defaults constructor exactly: the three fields, then
        // the int mask and the marker type.
        localConstructor = ILMediaListWithShow::class.java.getDeclaredConstructor(java.lang.String::class.java,
            ILShow::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Passing the mask lets the constructor apply defaults for the still-set bits; the final
      // null fills the marker argument.
      return localConstructor.newInstance(
          next, // 0
          show, // 1
          mediaList, // 2
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, _value: ILMediaListWithShow?) {
    if (_value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    nullableStringAdapter.toJson(writer, _value.next)
    writer.name("show")
    nullableILShowAdapter.toJson(writer, _value.show)
    writer.name("mediaList")
    nullableListOfILMediaAdapter.toJson(writer, _value.mediaList)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("ILMediaListWithShow")
    append(')')
  }
}

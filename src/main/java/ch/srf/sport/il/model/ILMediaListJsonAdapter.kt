/*
 * Reads and writes ILMediaList as JSON with Moshi, using string and list adapters that are fetched
 * once when the adapter is built. fromJson walks the object's keys, stores each known field and
 * clears one mask bit per field seen. If all four fields appeared, it calls the primary
 * constructor. Otherwise it calls the Kotlin defaults constructor through reflection, so missing
 * fields get their declared defaults. That constructor is cached in a volatile field shared by all
 * calls. toJson writes the four keys in a fixed order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ILMediaListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILMediaList>() {
  /**
   * The key order here fixes the indices 0 to 3 matched in fromJson, so reordering names means
   * reordering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("next", "recommendationId", "title", "mediaList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "next")

  private val nullableListOfILMediaAdapter: JsonAdapter<List<ILMedia>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ILMedia::class.java), emptySet(), "mediaList")

  @Volatile
  private var constructorRef: Constructor<ILMediaList>? = null

  override fun fromJson(reader: JsonReader): ILMediaList {
    var next: String? = null
    var recommendationId: String? = null
    var title: String? = null
    var mediaList: List<ILMedia>? = null
    // All bits start set and each field read clears its own bit. For example, reading only next
    // and title leaves 0xfffffffa, so bits 1 and 3 still mark recommendationId and mediaList for
    // defaulting.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          next = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          recommendationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          mediaList = nullableListOfILMediaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not fail the
          // parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This matches only when the low four bits are all cleared, meaning every key appeared, even
    // if its value was null.
    if (mask0 == 0xfffffff0.toInt()) {
      return ILMediaList(next, recommendationId, title, mediaList)
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      // The constructor is looked up on first use; concurrent first calls may each look it up and
      // store an equal result.
      if (localConstructor == null) {
        localConstructor = ILMediaList::class.java.getDeclaredConstructor(java.lang.String::class.java,
            java.lang.String::class.java,
            java.lang.String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The mask tells the defaults constructor which parameters to replace with declared
      // defaults; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          next, // 0
          recommendationId, // 1
          title, // 2
          mediaList, // 3
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, _value: ILMediaList?) {
    if (_value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    nullableStringAdapter.toJson(writer, _value.next)
    writer.name("recommendationId")
    nullableStringAdapter.toJson(writer, _value.recommendationId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, _value.title)
    writer.name("mediaList")
    nullableListOfILMediaAdapter.toJson(writer, _value.mediaList)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("ILMediaList")
    append(')')
  }
}

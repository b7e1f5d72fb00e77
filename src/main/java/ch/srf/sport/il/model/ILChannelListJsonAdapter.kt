/*
 * Reads and writes ILChannelList as a JSON object with a single channelList key, and hands the
 * list contents to a Moshi adapter for List<ILChannel> that is obtained once at construction.
 * fromJson records in a bit mask whether channelList appeared. If it did, fromJson calls the
 * primary constructor; otherwise it looks up and caches a reflective constructor that takes the
 * mask, so the class's default for channelList applies. toJson always writes the key, even when
 * the list is null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [ILChannelList].
 */
class ILChannelListJsonAdapter(moshi: Moshi) : JsonAdapter<ILChannelList>() {

  private val options = JsonReader.Options.of("channelList")
  private val nullableListOfILChannelAdapter: JsonAdapter<List<ILChannel>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, ILChannel::class.java),
      emptySet(), "channelList")

  @Volatile
  private var constructorRef: Constructor<ILChannelList>? = null

  override fun fromJson(reader: JsonReader): ILChannelList {
    var channelList: List<ILChannel>? = null
    // Bit 0 set means channelList has not been read yet; starting at -1 marks every defaulted
    // parameter as absent.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          channelList = nullableListOfILChannelAdapter.fromJson(reader)
          // Clearing bit 0 with 0xfffffffe marks channelList as supplied even when its JSON value
          // is null, so an explicit null is kept instead of the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: after reading channelList, mask0 is -1 and 0xfffffffe, which equals 0xfffffffe, so
    // the direct constructor runs; if the key is absent, mask0 stays -1 and the reflective path
    // runs.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ILChannelList(channelList)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ILChannelList> = this.constructorRef ?:
          ILChannelList::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Bit 0 still set in mask0 tells this constructor to use the default for channelList and
      // ignore the null argument.
      return localConstructor.newInstance(
          channelList,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ILChannelList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelList")
    nullableListOfILChannelAdapter.toJson(writer, value.channelList)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ILChannelList)"
}

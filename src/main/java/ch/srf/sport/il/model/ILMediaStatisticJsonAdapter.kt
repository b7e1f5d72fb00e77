/*
 * Converts ILMediaStatistic to and from JSON with Moshi, handing each field to an adapter fetched
 * once from the Moshi instance passed in. fromJson reads names in any order by matching them
 * against the options list by index, skips unknown names, and records in mask0 whether the
 * defaulted socialCountList appeared. That mask chooses between the plain constructor and the
 * synthetic defaults constructor, which is looked up reflectively once and then cached. toJson
 * writes all five names in a fixed order and rejects a null value.
 */
package ch.srf.sport.il.model

import ch.srf.sport.il.model.ILMediaStatistic.MediaType
import ch.srf.sport.il.model.ILMediaStatistic.Vendor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ILMediaStatisticJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ILMediaStatistic>() {
  /**
   * selectName returns indexes 0 to 4 in this order, so reordering these names means changing the
   * when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "mediaType", "vendor",
      "urn", "socialCountList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val mediaTypeAdapter: JsonAdapter<MediaType> = moshi.adapter(MediaType::class.java,
      emptySet(), "mediaType")

  private val vendorAdapter: JsonAdapter<Vendor> = moshi.adapter(Vendor::class.java, emptySet(),
      "vendor")

  private val nullableListOfILSocialCountEntryAdapter:
      JsonAdapter<List<ILSocialCountEntry>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ILSocialCountEntry::class.java), emptySet(), "socialCountList")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; two threads racing may
   * both look it up, which only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ILMediaStatistic>? = null

  /**
   * The capacity of 38 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ILMediaStatistic").append(')') }

  override fun fromJson(reader: JsonReader): ILMediaStatistic {
    var id: String? = null
    var mediaType: MediaType? = null
    var vendor: Vendor? = null
    var urn: String? = null
    var socialCountList: List<ILSocialCountEntry>? = null
    // All bits start set; bit 4 (0x10) stands for the fifth constructor parameter,
    // socialCountList, and is cleared once that name is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          mediaType = mediaTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mediaType", "mediaType", reader)
        }
        2 -> {
          vendor = vendorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vendor", "vendor",
              reader)
        }
        3 -> {
          urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
        }
        4 -> {
          socialCountList = nullableListOfILSocialCountEntryAdapter.fromJson(reader)
          // Mark the defaulted parameter as present.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: JSON without socialCountList leaves mask0 at -1, so the else branch passes -1 and
    // the defaults constructor fills in null. With the key present, even as an explicit null,
    // mask0 equals 0xffffffef and the constructor is called directly.
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return ILMediaStatistic(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          mediaType = mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader),
          vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
          urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
          socialCountList = socialCountList
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ILMediaStatistic> = this.constructorRef ?:
          ILMediaStatistic::class.java.getDeclaredConstructor(String::class.java,
          MediaType::class.java, Vendor::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader),
          vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
          urn ?: throw Util.missingProperty("urn", "urn", reader),
          socialCountList,
          mask0,
          null
      )
    }
  }

  /**
   * Null input is rejected here; callers that need null output wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ILMediaStatistic?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("mediaType")
    mediaTypeAdapter.toJson(writer, value.mediaType)
    writer.name("vendor")
    vendorAdapter.toJson(writer, value.vendor)
    writer.name("urn")
    stringAdapter.toJson(writer, value.urn)
    writer.name("socialCountList")
    nullableListOfILSocialCountEntryAdapter.toJson(writer, value.socialCountList)
    writer.endObject()
  }
}

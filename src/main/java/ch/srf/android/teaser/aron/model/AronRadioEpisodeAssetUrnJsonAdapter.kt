/*
 * Converts AronRadioEpisodeAssetUrn to and from a JSON object with keys businessUnit, type,
 * cacheKey and id, delegating each value to an adapter obtained from the Moshi instance. Writing
 * always emits all four keys, including id when it is null. Reading fills nullable locals and a
 * bit mask that records whether id was seen. The mask then chooses between the plain constructor
 * and the reflective defaults constructor, which is looked up once and cached.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AronRadioEpisodeAssetUrnJsonAdapter(moshi: Moshi) :
    JsonAdapter<AronRadioEpisodeAssetUrn>() {
  private val options: JsonReader.Options = JsonReader.Options.of("businessUnit", "type", "cacheKey",
      "id")

  private val aronBusinessUnitAdapter: JsonAdapter<AronBusinessUnit> =
      moshi.adapter(AronBusinessUnit::class.java, emptySet(), "businessUnit")

  /**
   * Shared by type and cacheKey, which are both plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableAronUrnIdAdapter: JsonAdapter<AronUrnId?> =
      moshi.adapter(AronUrnId::class.java, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<AronRadioEpisodeAssetUrn>? = null

  override fun toJson(writer: JsonWriter, value_: AronRadioEpisodeAssetUrn?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("businessUnit")
    aronBusinessUnitAdapter.toJson(writer, value_.businessUnit)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("cacheKey")
    stringAdapter.toJson(writer, value_.cacheKey)
    writer.name("id")
    nullableAronUrnIdAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AronRadioEpisodeAssetUrn {
    var businessUnit: AronBusinessUnit? = null
    var type: String? = null
    var cacheKey: String? = null
    var id: AronUrnId? = null
    // All bits set means every defaulted parameter is still missing; bit 3 (value 8) stands for
    // id, the fourth parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> businessUnit = aronBusinessUnitAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("businessUnit", "businessUnit", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> cacheKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cacheKey",
            "cacheKey", reader)
        // An explicit JSON null for id is accepted and still clears the bit, so it counts as set.
        3 -> {
          id = nullableAronUrnIdAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with id present, -1 and 0xfffffff7 gives 0xfffffff7 and the direct call runs; with
    // id absent the mask stays -1 and the else branch lets the defaults constructor supply null.
    return if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AronRadioEpisodeAssetUrn(
          businessUnit = businessUnit ?: throw Util.missingProperty("businessUnit", "businessUnit",
              reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          cacheKey = cacheKey ?: throw Util.missingProperty("cacheKey", "cacheKey", reader),
          id = id
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then the mask, then
      // DefaultConstructorMarker
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef
      // The lookup runs only while constructorRef is null; the constructor it finds is stored for
      // later calls.
      val localConstructor = localConstructorRef ?:
          AronRadioEpisodeAssetUrn::class.java.getDeclaredConstructor(AronBusinessUnit::class.java,
              String::class.java, String::class.java, AronUrnId::class.java, Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Required fields still throw when absent; the trailing null fills the
      // DefaultConstructorMarker slot.
      localConstructor.newInstance(
          businessUnit ?: throw Util.missingProperty("businessUnit", "businessUnit", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          cacheKey ?: throw Util.missingProperty("cacheKey", "cacheKey", reader),
          id,
          mask0,
          null
      )
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(AronRadioEpisodeAssetUrn)"
}

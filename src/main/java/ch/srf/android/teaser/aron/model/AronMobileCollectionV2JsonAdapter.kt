/*
 * Reads and writes AronMobileCollectionV2 as a JSON object with keys type, teasers and title. The
 * teaser list is handled as a list of AronMobileTeaserContainer. Writing always emits the three
 * keys in that order. Reading fills locals in any key order, skips unrecognised keys, and throws
 * if type or teasers is null or missing. It then builds the object directly when title was
 * present, or through a cached default-argument constructor when it was not.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [AronMobileCollectionV2]
 */
@Suppress("unused")
internal class AronMobileCollectionV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<AronMobileCollectionV2>() {
  /**
   * Positions here are the selectName results matched below; reordering them changes which branch
   * handles which key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "teasers", "title")
  private val aronCollectionTypeAdapter: JsonAdapter<AronCollectionType> =
      moshi.adapter(AronCollectionType::class.java, emptySet(), "type")
  private val listOfAronMobileTeaserContainerAdapter: JsonAdapter<List<AronMobileTeaserContainer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AronMobileTeaserContainer::class.java),
      emptySet(), "teasers")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Stays null until a read without title needs the reflective constructor; after that, the first
   * lookup is kept and reused.
   */
  @Volatile
  private var constructorRef: Constructor<AronMobileCollectionV2>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AronMobileCollectionV2)"

  override fun toJson(writer: JsonWriter, value_: AronMobileCollectionV2?) {
    // Writing a null collection throws instead of emitting JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    aronCollectionTypeAdapter.toJson(writer, value_.type)
    writer.name("teasers")
    listOfAronMobileTeaserContainerAdapter.toJson(writer, value_.teasers)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AronMobileCollectionV2 {
    var type: AronCollectionType? = null
    var teasers: List<AronMobileTeaserContainer>? = null
    var title: String? = null
    reader.beginObject()
    // Bit mask of parameters that still need defaults; only bit 2 (title) is ever cleared, by
    // ANDing with 0xfffffffb.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = aronCollectionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "type", reader)
        }
        1 -> {
          // A null list value raises unexpectedNull naming teasers; an empty array is accepted as
          // an empty list.
          teasers = listOfAronMobileTeaserContainerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teasers", "teasers", reader)
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          // The bit is cleared whether the title read back is a string or null, since the key
          // itself was present.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its whole value, including nested objects or arrays, are consumed so the
          // loop stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only two mask values can reach here: 0xfffffffb when title appeared, or -1 when it did not.
    if (mask0 == 0xfffffffb.toInt()) {
      return AronMobileCollectionV2(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          teasers = teasers ?: throw Util.missingProperty("teasers", "teasers", reader),
          title = title
      )
    } else {
      val localConstructor = constructorRef ?:
          AronMobileCollectionV2::class.java.getDeclaredConstructor(AronCollectionType::class.java,
              List::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Passes -1 as the mask, which makes the constructor fall back to title's declared default
      // of null.
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          teasers ?: throw Util.missingProperty("teasers", "teasers", reader),
          title,
          mask0,
          null
      )
    }
  }
}

/*
 * Converts AronMobileCollection to and from a JSON object with the keys type, teasers and title.
 * Each value goes through an adapter that the Moshi instance supplies once, at construction.
 * Reading accepts the keys in any order and skips unknown ones. Once the object closes, it uses
 * the plain constructor when title was seen. Otherwise it uses a reflective default-argument
 * constructor cached in constructorRef.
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
 * GeneratedJsonAdapter for [AronMobileCollection]
 */
@Suppress("unused")
internal class AronMobileCollectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AronMobileCollection>() {
  /**
   * The key order fixes what selectName returns: 0 for type, 1 for teasers, 2 for title, and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "teasers", "title")
  private val aronCollectionTypeAdapter: JsonAdapter<AronCollectionType> =
      moshi.adapter(AronCollectionType::class.java, emptySet(), "type")
  private val listOfAronMobileTeaserAdapter: JsonAdapter<List<AronMobileTeaser>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AronMobileTeaser::class.java),
      emptySet(), "teasers")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Looked up on the first read that lacks title, then reused; marked volatile so other threads
   * see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<AronMobileCollection>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AronMobileCollection)"

  /**
   * A null collection is rejected here, so callers that need nulls must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AronMobileCollection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    aronCollectionTypeAdapter.toJson(writer, value_.type)
    writer.name("teasers")
    listOfAronMobileTeaserAdapter.toJson(writer, value_.teasers)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AronMobileCollection {
    var type: AronCollectionType? = null
    var teasers: List<AronMobileTeaser>? = null
    var title: String? = null
    reader.beginObject()
    // Starts with every bit set. Bit 2 (value 4) stands for title, the third constructor
    // parameter, and stays set until a title key is read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails at once, while a key that is absent fails only after
          // endObject. If a key repeats, the last value wins.
          type = aronCollectionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "type", reader)
        }
        1 -> {
          teasers = listOfAronMobileTeaserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teasers", "teasers", reader)
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          // Clears bit 2 even when the value is JSON null, so an explicit null title counts as
          // given: -1 and 0xfffffffb gives 0xfffffffb.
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
    // Equality means title was read, so every argument is known and the normal constructor is
    // enough.
    if (mask0 == 0xfffffffb.toInt()) {
      return AronMobileCollection(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          teasers = teasers ?: throw Util.missingProperty("teasers", "teasers", reader),
          title = title
      )
    } else {
      val localConstructor = constructorRef ?:
          AronMobileCollection::class.java.getDeclaredConstructor(AronCollectionType::class.java,
              List::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // With mask -1, the default-argument constructor puts the default null in title. The
      // trailing null fills the marker parameter.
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

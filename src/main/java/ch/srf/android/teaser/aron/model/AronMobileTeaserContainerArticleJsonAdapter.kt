/*
 * Converts AronMobileTeaserContainerArticle to and from JSON with Moshi. Delegate adapters,
 * obtained once from the Moshi instance, handle each property type. toJson writes the ten keys in
 * a fixed order, and fromJson gathers values into locals and then builds the object. Required keys
 * reject both an explicit null and absence. A bitmask records which of the two optional keys were
 * missing, so their defaults can be applied through a cached reflective constructor.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class AronMobileTeaserContainerArticleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AronMobileTeaserContainerArticle>() {
  /**
   * The key order here fixes the indices that selectName returns, so it must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("urn", "title", "kicker",
      "shortLead", "url", "isBreaking", "publishedAt", "modifiedAt", "mediaIcon", "image")

  /**
   * One string adapter serves all five string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "urn")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isBreaking")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "publishedAt")

  private val nullableAronMediaIconAdapter: JsonAdapter<AronMediaIcon?> =
      moshi.adapter(AronMediaIcon::class.java, emptySet(), "mediaIcon")

  private val nullableAronMobileImageAdapter: JsonAdapter<AronMobileImage?> =
      moshi.adapter(AronMobileImage::class.java, emptySet(), "image")

  /**
   * The first call looks this up and caches it. Concurrent first calls may each look it up, and
   * the last write simply replaces an equivalent value.
   */
  @Volatile
  private var constructorRef: Constructor<AronMobileTeaserContainerArticle>? = null

  override fun toJson(writer: JsonWriter, value_: AronMobileTeaserContainerArticle?) {
    // A null value is rejected here instead of being written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urn")
    stringAdapter.toJson(writer, value_.urn)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("kicker")
    stringAdapter.toJson(writer, value_.kicker)
    writer.name("shortLead")
    stringAdapter.toJson(writer, value_.shortLead)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("isBreaking")
    booleanAdapter.toJson(writer, value_.isBreaking)
    writer.name("publishedAt")
    offsetDateTimeAdapter.toJson(writer, value_.publishedAt)
    writer.name("modifiedAt")
    offsetDateTimeAdapter.toJson(writer, value_.modifiedAt)
    // Null mediaIcon and image are still passed to their adapters rather than being skipped here.
    writer.name("mediaIcon")
    nullableAronMediaIconAdapter.toJson(writer, value_.mediaIcon)
    writer.name("image")
    nullableAronMobileImageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AronMobileTeaserContainerArticle {
    var urn: String? = null
    var title: String? = null
    var kicker: String? = null
    var shortLead: String? = null
    var url: String? = null
    var isBreaking: Boolean? = null
    var publishedAt: OffsetDateTime? = null
    var modifiedAt: OffsetDateTime? = null
    var mediaIcon: AronMediaIcon? = null
    var image: AronMobileImage? = null
    // All bits start set, and a set bit means that parameter takes its default. Bit 8 is for
    // mediaIcon and bit 9 is for image.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may appear in any order, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails at once, with an error distinct from the
        // missing-key error raised after the loop.
        0 -> urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> kicker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kicker", "kicker",
            reader)
        3 -> shortLead = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortLead",
            "shortLead", reader)
        4 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
       5 -> isBreaking = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBreaking",
            "isBreaking", reader)
        6 -> publishedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("publishedAt", "publishedAt", reader)
        7 -> modifiedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("modifiedAt", "modifiedAt", reader)
        // Clearing the bit marks mediaIcon as supplied even when its JSON value is null.
        8 -> {
          mediaIcon = nullableAronMediaIconAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          image = nullableAronMobileImageAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffcff is -1 with bits 8 and 9 cleared, so this branch runs only when both optional keys
    // were seen. For example, seeing only image clears bit 9 alone, leaving mask0 at 0xfffffdff,
    // so the reflective path is taken.
    if (mask0 == 0xfffffcff.toInt()) {
      // All parameters with defaults are present.
      return AronMobileTeaserContainerArticle(
          urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          kicker = kicker ?: throw Util.missingProperty("kicker", "kicker", reader),
          shortLead = shortLead ?: throw Util.missingProperty("shortLead", "shortLead", reader),
          url = url ?: throw Util.missingProperty("url", "url", reader),
          isBreaking = isBreaking ?: throw Util.missingProperty("isBreaking", "isBreaking", reader),
          publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt",
              reader),
          modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
          mediaIcon = mediaIcon,
          image = image
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AronMobileTeaserContainerArticle> =
          this.constructorRef ?:
          AronMobileTeaserContainerArticle::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
          AronMediaIcon::class.java, AronMobileImage::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask and null marker fill the extra parameters of Kotlin's defaults
      // constructor, which substitutes the default for each parameter whose mask bit is set.
      // Required properties are still checked first, left to right.
      return localConstructor.newInstance(
          urn ?: throw Util.missingProperty("urn", "urn", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          kicker ?: throw Util.missingProperty("kicker", "kicker", reader),
          shortLead ?: throw Util.missingProperty("shortLead", "shortLead", reader),
          url ?: throw Util.missingProperty("url", "url", reader),
          isBreaking ?: throw Util.missingProperty("isBreaking", "isBreaking", reader),
          publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
          modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
          mediaIcon,
          image,
          mask0,
          null
      )
    }
  }

  /**
   * The capacity of 54 equals the length of the resulting text: 20 + 1 + 32 + 1 characters.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter").append('(').append("AronMobileTeaserContainerArticle").append(')') }
}

/*
 * Converts ILLivePlayerConfig to and from JSON for Moshi. fromJson reads the object once, matching
 * each key against a fixed name table, keeping values in locals and clearing one bit of an int
 * mask for each optional key seen. After the object closes it checks the four required values. It
 * then builds the instance with the plain constructor or, when optional keys were absent, with
 * Kotlin's default-argument constructor, which it looks up by reflection and caches. toJson writes
 * all seventeen keys in the same fixed order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Both String adapters are resolved once from the given Moshi, so one instance can serve every
 * read and write.
 */
class ILLivePlayerConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ILLivePlayerConfig>() {
  /**
   * selectName returns a key's position in this list, or -1 if the key is unknown; that position
   * picks the when branch in fromJson and, for optional keys, the mask bit (position 4 is 0x10,
   * position 16 is 0x10000), so reordering names means updating both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelId",
      "channelName", "livestreamTitle", "programUrl", "channelDescription",
      "livestreamDesc", "contactUrl", "webcamUrl", "livestreamUrn", "newsId",
      "channelUrl", "studioEMailAddress", "studioPhoneNumber",
      "studioWhatsappNumber", "facebookUrl", "instagramUrl", "youtubeUrl")

  /**
   * Serves the four required properties; fromJson still guards each result with ?: and reports a
   * JSON null as an unexpected-null error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channelId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "channelDescription")

  /**
   * Lazily filled cache of the default-argument constructor; concurrent first calls may each look
   * it up and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ILLivePlayerConfig>? = null

  override fun fromJson(reader: JsonReader): ILLivePlayerConfig {
    var channelId: String? = null
    var channelName: String? = null
    var livestreamTitle: String? = null
    var programUrl: String? = null
    var channelDescription: String? = null
    var livestreamDesc: String? = null
    var contactUrl: String? = null
    var webcamUrl: String? = null
    var livestreamUrn: String? = null
    var newsId: String? = null
    var channelUrl: String? = null
    var studioEMailAddress: String? = null
    var studioPhoneNumber: String? = null
    var studioWhatsappNumber: String? = null
    var facebookUrl: String? = null
    var instagramUrl: String? = null
    var youtubeUrl: String? = null
    // Starts with all 32 bits set; reading the key at options position n clears bit n, and any bit
    // still set later tells the default-argument constructor to use that parameter's default. Bits
    // 0 to 3 belong to required keys and are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key given as JSON null fails here at once; a required key that never appears
        // stays null and fails after the loop with a missing-property error.
        0 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
            "channelId", reader)
        1 -> channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelName",
            "channelName", reader)
        2 -> livestreamTitle =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("livestreamTitle",
                "livestreamTitle", reader)
        3 -> programUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programUrl",
            "programUrl", reader)
        4 -> {
          channelDescription = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, so null and a missing key give the
          // same value, since every default is null, but they take different construction paths.
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          livestreamDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          contactUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          webcamUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          livestreamUrn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          newsId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          channelUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          studioEMailAddress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          studioPhoneNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          studioWhatsappNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          facebookUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          instagramUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        16 -> {
          youtubeUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00010000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, nested objects or arrays included, are skipped, so
          // unknown keys are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffe000f has bits 4 to 16 clear and all others set, so this matches only when all thirteen
    // optional keys appeared. Example: if only webcamUrl (bit 0x80) is missing, mask0 is
    // 0xfffe008f and the reflective branch runs.
    if (mask0 == 0xfffe000f.toInt()) {
      // All parameters with default values are present, so the primary constructor can be used
      return ILLivePlayerConfig(
          channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
          channelName = channelName ?:
              throw Util.missingProperty("channelName", "channelName", reader),
          livestreamTitle = livestreamTitle ?:
              throw Util.missingProperty("livestreamTitle", "livestreamTitle", reader),
          programUrl = programUrl ?:
              throw Util.missingProperty("programUrl", "programUrl", reader),
          channelDescription = channelDescription,
          livestreamDesc = livestreamDesc,
          contactUrl = contactUrl,
          webcamUrl = webcamUrl,
          livestreamUrn = livestreamUrn,
          newsId = newsId,
          channelUrl = channelUrl,
          studioEMailAddress = studioEMailAddress,
          studioPhoneNumber = studioPhoneNumber,
          studioWhatsappNumber = studioWhatsappNumber,
          facebookUrl = facebookUrl,
          instagramUrl = instagramUrl,
          youtubeUrl = youtubeUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (cached)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ILLivePlayerConfig> = this.constructorRef ?:
          ILLivePlayerConfig::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Cached only after the lookup succeeds; the parameter list is seventeen Strings, then
            // the Int mask and the DefaultConstructorMarker that Kotlin appends, and it must
            // follow any change to the data class constructor.
            this.constructorRef = it }
      // A missing required key throws here before the constructor runs; the final null fills the
      // marker parameter, which only tells this constructor apart from the primary one.
      return localConstructor.newInstance(
          channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
          channelName ?: throw Util.missingProperty("channelName", "channelName", reader),
          livestreamTitle ?:
              throw Util.missingProperty("livestreamTitle", "livestreamTitle", reader),
          programUrl ?: throw Util.missingProperty("programUrl", "programUrl", reader),
          channelDescription,
          livestreamDesc,
          contactUrl,
          webcamUrl,
          livestreamUrn,
          newsId,
          channelUrl,
          studioEMailAddress,
          studioPhoneNumber,
          studioWhatsappNumber,
          facebookUrl,
          instagramUrl,
          youtubeUrl,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes properties in options order; a null top-level value is rejected, so callers writing
   * nullable values must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ILLivePlayerConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Optional values reach the adapter as they are, null included; this method skips no property.
    writer.beginObject()
    writer.name("channelId")
    stringAdapter.toJson(writer, value_.channelId)
    writer.name("channelName")
    stringAdapter.toJson(writer, value_.channelName)
    writer.name("livestreamTitle")
    stringAdapter.toJson(writer, value_.livestreamTitle)
    writer.name("programUrl")
    stringAdapter.toJson(writer, value_.programUrl)
    writer.name("channelDescription")
    nullableStringAdapter.toJson(writer, value_.channelDescription)
    writer.name("livestreamDesc")
    nullableStringAdapter.toJson(writer, value_.livestreamDesc)
    writer.name("contactUrl")
    nullableStringAdapter.toJson(writer, value_.contactUrl)
    writer.name("webcamUrl")
    nullableStringAdapter.toJson(writer, value_.webcamUrl)
    writer.name("livestreamUrn")
    nullableStringAdapter.toJson(writer, value_.livestreamUrn)
    writer.name("newsId")
    nullableStringAdapter.toJson(writer, value_.newsId)
    writer.name("channelUrl")
    nullableStringAdapter.toJson(writer, value_.channelUrl)
    writer.name("studioEMailAddress")
    nullableStringAdapter.toJson(writer, value_.studioEMailAddress)
    writer.name("studioPhoneNumber")
    nullableStringAdapter.toJson(writer, value_.studioPhoneNumber)
    writer.name("studioWhatsappNumber")
    nullableStringAdapter.toJson(writer, value_.studioWhatsappNumber)
    writer.name("facebookUrl")
    nullableStringAdapter.toJson(writer, value_.facebookUrl)
    writer.name("instagramUrl")
    nullableStringAdapter.toJson(writer, value_.instagramUrl)
    writer.name("youtubeUrl")
    nullableStringAdapter.toJson(writer, value_.youtubeUrl)
    writer.endObject()
  }

  /**
   * Names the target type when the adapter is printed.
   */
  override fun toString(): String = "GeneratedJsonAdapter(ILLivePlayerConfig)"
}

/*
 * Converts ImageEntry to and from JSON objects by matching each key against a fixed name table and
 * passing values to Moshi adapters for Int, non-null String and nullable String. Reading collects
 * fields into locals plus a bitmask of which optional keys appeared. When all nine optional keys
 * appeared it calls the constructor directly; otherwise it looks up the defaults constructor by
 * reflection and caches it. Writing emits all eleven keys in a fixed order.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageEntryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageEntry>() {
  /**
   * Key order here fixes the selectName results: index is 0, url is 1 and linkUrn is 10, and the
   * when branches in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("index", "url", "title", "alt",
      "description", "source", "sourceUrl", "sourceUrn", "link", "linkUrl", "linkUrn")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Holds the reflective constructor after its first lookup so later partial objects skip
   * getDeclaredConstructor; volatile makes a stored value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ImageEntry>? = null

  override fun fromJson(reader: JsonReader): ImageEntry {
    var index: Int? = null
    var url: String? = null
    var title: String? = null
    var alt: String? = null
    var description: String? = null
    var source: String? = null
    var sourceUrl: String? = null
    var sourceUrn: String? = null
    var link: String? = null
    var linkUrl: String? = null
    var linkUrn: String? = null
    // Starts with every bit set, and each optional key that is read clears the bit at its
    // constructor position, from title at bit 2 to linkUrn at bit 10. A key present with a JSON
    // null still clears its bit and passes null.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for index or url fails here, while an absent key fails only
          // after the object ends.
          index = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("index", "index", reader)
        }
        1 -> {
          url = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("url", "url", reader)
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          // 0xffffffff minus 0x4 leaves every bit but bit 2 set, so the and clears only title's
          // bit.
          mask = mask and (0xffffffff - 0x00000004).toInt()
        }
        3 -> {
          alt = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xffffffff - 0x00000008).toInt()
        }
        4 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xffffffff - 0x00000010).toInt()
        }
        5 -> {
          source = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xffffffff - 0x00000020).toInt()
        }
        6 -> {
          sourceUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xffffffff - 0x00000040).toInt()
        }
        7 -> {
          sourceUrn = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xffffffff - 0x00000080).toInt()
        }
        8 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xffffffff - 0x00000100).toInt()
        }
        9 -> {
          linkUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xffffffff - 0x00000200).toInt()
        }
        10 -> {
          linkUrn = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xffffffff - 0x00000400).toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 2 through 10 from -1 gives 0xfffff803, so equality means all nine optional
    // keys were present. For example, JSON with only index, url and title leaves mask at
    // 0xfffffffb and takes the reflective branch.
    if (mask == 0xfffff803.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ImageEntry(
          index = index ?: throw Util.missingProperty("index", "index", reader),
          url = url ?: throw Util.missingProperty("url", "url", reader),
          title = title,
          alt = alt,
          description = description,
          source = source,
          sourceUrl = sourceUrl,
          sourceUrn = sourceUrn,
          link = link,
          linkUrl = linkUrl,
          linkUrn = linkUrn
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ImageEntry::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with their declared
      // defaults, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          index ?: throw Util.missingProperty("index", "index", reader),
          url ?: throw Util.missingProperty("url", "url", reader),
          title,
          alt,
          description,
          source,
          sourceUrl,
          sourceUrn,
          link,
          linkUrl,
          linkUrn,
          mask,
          null
      )
    }
  }

  /**
   * A null value is rejected rather than written. Null optional fields still go to the nullable
   * adapter, and whether their keys appear then depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ImageEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("index")
    intAdapter.toJson(writer, value_.index)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("alt")
    nullableStringAdapter.toJson(writer, value_.alt)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.name("sourceUrl")
    nullableStringAdapter.toJson(writer, value_.sourceUrl)
    writer.name("sourceUrn")
    nullableStringAdapter.toJson(writer, value_.sourceUrn)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("linkUrl")
    nullableStringAdapter.toJson(writer, value_.linkUrl)
    writer.name("linkUrn")
    nullableStringAdapter.toJson(writer, value_.linkUrn)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ImageEntry)"
}

/*
 * Converts MappMetaData to and from a flat JSON object of 29 nullable string keys. Reading walks
 * the object once and matches each key by its index in a fixed name list. It keeps the value in a
 * local and clears the mask bit with that index. The final mask then chooses between the primary
 * constructor and a reflective call to Kotlin's defaults constructor, so absent keys take their
 * defaults. Writing emits the same 29 keys in the same order. The name list, when branches, mask
 * bits and all-present constant share one field order.
 */
package ch.srf.android.tracking.mapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only to fetch the shared string adapter. Apart from the cached
 * constructor it keeps no state between calls, so one instance can serve repeated reads and
 * writes.
 */
public class MappMetaDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MappMetaData>() {
  /**
   * selectName returns the index of the matched key in this list. Index n must therefore stay the
   * n-th when branch and bit n of the mask. For example, content_id is index 5, is handled by
   * branch 5, and clears 1 shl 5 = 32. Matching is exact and case-sensitive, and any other key
   * yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page_urn", "content_category_1",
      "content_category_2", "content_category_3", "content_category_4", "content_id",
      "content_layout_name", "content_page_elements", "content_page_type",
      "content_elapsed_since_publication", "content_publication_date",
      "content_publication_date_concatenated", "content_publication_datetime_concatenated",
      "content_publication_time", "content_publication_time_concatenated",
      "content_publication_datetime", "content_modification_datetime",
      "content_publication_version", "content_title", "content_title_pretty",
      "content_tags_subject", "navigation_content_filter", "navigation_environment",
      "navigation_property_type", "srg_mod1", "srg_mod2", "srg_mod3", "srg_mod4", "srg_referrer")

  /**
   * One adapter reads and writes every field, mapping JSON null to Kotlin null in both directions.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "page_urn")

  /**
   * Starts null and is filled on the first read that lacks at least one key. It is volatile so a
   * constructor stored by one thread is visible to others. Two racing threads may both look it up,
   * and either stored result is the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MappMetaData>? = null

  /**
   * Returns a fixed label with no field values; 34 is only the builder's initial capacity.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MappMetaData").append(')') }

  /**
   * Expects the reader to sit at the start of an object; anything else makes beginObject throw. An
   * explicit JSON null clears the field's bit and is passed on as null. A missing key instead
   * leaves its bit set, so the constructor default is used.
   */
  public override fun fromJson(reader: JsonReader): MappMetaData {
    // One local per field, all starting null. Only the mask, not these values, records whether a
    // key was seen.
    var page_urn: String? = null
    var content_category_1: String? = null
    var content_category_2: String? = null
    var content_category_3: String? = null
    var content_category_4: String? = null
    var content_id: String? = null
    var content_layout_name: String? = null
    var content_page_elements: String? = null
    var content_page_type: String? = null
    var content_elapsed_since_publication: String? = null
    var content_publication_date: String? = null
    var content_publication_date_concatenated: String? = null
    var content_publication_datetime_concatenated: String? = null
    var content_publication_time: String? = null
    var content_publication_time_concatenated: String? = null
    var content_publication_datetime: String? = null
    var content_modification_datetime: String? = null
    var content_publication_version: String? = null
    var content_title: String? = null
    var content_title_pretty: String? = null
    var content_tags_subject: String? = null
    var navigation_content_filter: String? = null
    var navigation_environment: String? = null
    var navigation_property_type: String? = null
    var srg_mod1: String? = null
    var srg_mod2: String? = null
    var srg_mod3: String? = null
    var srg_mod4: String? = null
    var srg_referrer: String? = null
    // Each bit still set marks a field absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    // Keys may arrive in any order. A repeated key is read again and the later value wins, and
    // clearing its bit a second time changes nothing.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Every branch reads the value first, which consumes it before the next selectName. It
        // then clears the bit whose position equals the branch index.
        0 -> {
          page_urn = nullableStringAdapter.fromJson(reader)
          // Example: starting from -1 (all 32 bits set), -1 and (1 shl 0).inv() gives 0xFFFFFFFE.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          content_category_1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          content_category_2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          content_category_3 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          content_category_4 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          content_id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          content_layout_name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          content_page_elements = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          content_page_type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          content_elapsed_since_publication = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          content_publication_date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          content_publication_date_concatenated = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          content_publication_datetime_concatenated = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          content_publication_time = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          content_publication_time_concatenated = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          content_publication_datetime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          content_modification_datetime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          content_publication_version = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          content_title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          content_title_pretty = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          content_tags_subject = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          navigation_content_filter = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          navigation_environment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          navigation_property_type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          srg_mod1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          srg_mod2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          srg_mod3 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          srg_mod4 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          srg_referrer = nullableStringAdapter.fromJson(reader)
          // Bit 28 is the last one used; no branch ever clears bits 29 to 31.
          mask0 = mask0 and (1 shl 28).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested arrays and objects included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader just past this object.
    reader.endObject()
    // With all 29 keys present, only the three unused top bits remain, giving 0xE0000000, and the
    // plain constructor is called without reflection. If only content_title is missing, bit 18
    // stays set and mask0 is 0xE0040000. That value sends control to the else branch.
    if (mask0 == 0xe0000000.toInt()) {
      return MappMetaData(
          page_urn = page_urn,
          content_category_1 = content_category_1,
          content_category_2 = content_category_2,
          content_category_3 = content_category_3,
          content_category_4 = content_category_4,
          content_id = content_id,
          content_layout_name = content_layout_name,
          content_page_elements = content_page_elements,
          content_page_type = content_page_type,
          content_elapsed_since_publication = content_elapsed_since_publication,
          content_publication_date = content_publication_date,
          content_publication_date_concatenated = content_publication_date_concatenated,
          content_publication_datetime_concatenated = content_publication_datetime_concatenated,
          content_publication_time = content_publication_time,
          content_publication_time_concatenated = content_publication_time_concatenated,
          content_publication_datetime = content_publication_datetime,
          content_modification_datetime = content_modification_datetime,
          content_publication_version = content_publication_version,
          content_title = content_title,
          content_title_pretty = content_title_pretty,
          content_tags_subject = content_tags_subject,
          navigation_content_filter = navigation_content_filter,
          navigation_environment = navigation_environment,
          navigation_property_type = navigation_property_type,
          srg_mod1 = srg_mod1,
          srg_mod2 = srg_mod2,
          srg_mod3 = srg_mod3,
          srg_mod4 = srg_mod4,
          srg_referrer = srg_referrer,
      )
    } else {
      // Missing fields keep the constructor's default values.
      val localConstructor: Constructor<MappMetaData> = this.constructorRef
          ?: MappMetaData::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Stores the constructor after the first lookup so later reads skip
              // getDeclaredConstructor. The signature is 29 String parameters, then the Int mask
              // and the marker type, matching Kotlin's defaults constructor for this class.
              this.constructorRef = it }
      // The mask is passed unchanged. For each parameter that declares a default, a set bit makes
      // the constructor use that default instead of the passed null. The trailing null fills the
      // marker parameter. Any exception thrown inside the constructor arrives wrapped by
      // reflection.
      return localConstructor.newInstance(
          page_urn,
          content_category_1,
          content_category_2,
          content_category_3,
          content_category_4,
          content_id,
          content_layout_name,
          content_page_elements,
          content_page_type,
          content_elapsed_since_publication,
          content_publication_date,
          content_publication_date_concatenated,
          content_publication_datetime_concatenated,
          content_publication_time,
          content_publication_time_concatenated,
          content_publication_datetime,
          content_modification_datetime,
          content_publication_version,
          content_title,
          content_title_pretty,
          content_tags_subject,
          navigation_content_filter,
          navigation_environment,
          navigation_property_type,
          srg_mod1,
          srg_mod2,
          srg_mod3,
          srg_mod4,
          srg_referrer,
          mask0,
          null,
      )
    }
  }

  /**
   * Writes the whole object in one pass, with keys in the same order as options. A null
   * MappMetaData is rejected because this adapter only handles non-null values.
   */
  public override fun toJson(writer: JsonWriter, value_: MappMetaData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null. Whether a null pair actually appears in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("page_urn")
    nullableStringAdapter.toJson(writer, value_.page_urn)
    writer.name("content_category_1")
    nullableStringAdapter.toJson(writer, value_.content_category_1)
    writer.name("content_category_2")
    nullableStringAdapter.toJson(writer, value_.content_category_2)
    writer.name("content_category_3")
    nullableStringAdapter.toJson(writer, value_.content_category_3)
    writer.name("content_category_4")
    nullableStringAdapter.toJson(writer, value_.content_category_4)
    writer.name("content_id")
    nullableStringAdapter.toJson(writer, value_.content_id)
    writer.name("content_layout_name")
    nullableStringAdapter.toJson(writer, value_.content_layout_name)
    writer.name("content_page_elements")
    nullableStringAdapter.toJson(writer, value_.content_page_elements)
    writer.name("content_page_type")
    nullableStringAdapter.toJson(writer, value_.content_page_type)
    writer.name("content_elapsed_since_publication")
    nullableStringAdapter.toJson(writer, value_.content_elapsed_since_publication)
    writer.name("content_publication_date")
    nullableStringAdapter.toJson(writer, value_.content_publication_date)
    writer.name("content_publication_date_concatenated")
    nullableStringAdapter.toJson(writer, value_.content_publication_date_concatenated)
    writer.name("content_publication_datetime_concatenated")
    nullableStringAdapter.toJson(writer, value_.content_publication_datetime_concatenated)
    writer.name("content_publication_time")
    nullableStringAdapter.toJson(writer, value_.content_publication_time)
    writer.name("content_publication_time_concatenated")
    nullableStringAdapter.toJson(writer, value_.content_publication_time_concatenated)
    writer.name("content_publication_datetime")
    nullableStringAdapter.toJson(writer, value_.content_publication_datetime)
    writer.name("content_modification_datetime")
    nullableStringAdapter.toJson(writer, value_.content_modification_datetime)
    writer.name("content_publication_version")
    nullableStringAdapter.toJson(writer, value_.content_publication_version)
    writer.name("content_title")
    nullableStringAdapter.toJson(writer, value_.content_title)
    writer.name("content_title_pretty")
    nullableStringAdapter.toJson(writer, value_.content_title_pretty)
    writer.name("content_tags_subject")
    nullableStringAdapter.toJson(writer, value_.content_tags_subject)
    writer.name("navigation_content_filter")
    nullableStringAdapter.toJson(writer, value_.navigation_content_filter)
    writer.name("navigation_environment")
    nullableStringAdapter.toJson(writer, value_.navigation_environment)
    writer.name("navigation_property_type")
    nullableStringAdapter.toJson(writer, value_.navigation_property_type)
    writer.name("srg_mod1")
    nullableStringAdapter.toJson(writer, value_.srg_mod1)
    writer.name("srg_mod2")
    nullableStringAdapter.toJson(writer, value_.srg_mod2)
    writer.name("srg_mod3")
    nullableStringAdapter.toJson(writer, value_.srg_mod3)
    writer.name("srg_mod4")
    nullableStringAdapter.toJson(writer, value_.srg_mod4)
    writer.name("srg_referrer")
    nullableStringAdapter.toJson(writer, value_.srg_referrer)
    // Each name above was followed by exactly one value, which endObject requires before it can
    // close the object.
    writer.endObject()
  }
}

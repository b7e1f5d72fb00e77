/*
 * Converts CompetitorInfo to and from JSON objects through Moshi. toJson writes all nine
 * properties in a fixed order. fromJson accepts names in any order and records in a bitmask which
 * of the defaulted properties appeared: isNationalTeam, iconUrl, firstName and lastName. When all
 * four appeared it calls the constructor directly; otherwise it passes the mask to the synthetic
 * defaults constructor, so the absent ones take the class defaults. That constructor is looked up
 * once and cached in constructorRef.
 */
package ch.srf.sport.team.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CompetitorInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CompetitorInfo>() {
  /**
   * selectName returns the index of a name in this list, so the order must stay in step with the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "displayName", "shortName",
      "country", "countryName", "isNationalTeam", "iconUrl", "firstName", "lastName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by displayName, shortName, country and countryName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isNationalTeam")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "iconUrl")

  /**
   * Holds the synthetic constructor after the first reflective lookup so later decodes skip
   * getDeclaredConstructor; volatile so a reference stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<CompetitorInfo>? = null

  public override fun toJson(writer: JsonWriter, value_: CompetitorInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("shortName")
    stringAdapter.toJson(writer, value_.shortName)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("countryName")
    stringAdapter.toJson(writer, value_.countryName)
    writer.name("isNationalTeam")
    booleanAdapter.toJson(writer, value_.isNationalTeam)
    writer.name("iconUrl")
    // For a null value, whether the name is kept depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.iconUrl)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): CompetitorInfo {
    // Starts with every bit set; bit n stands for constructor parameter n, and a set bit means
    // that parameter was not read and takes its default.
    var mask0 = -1
    var id: Int? = null
    var displayName: String? = null
    var shortName: String? = null
    var country: String? = null
    var countryName: String? = null
    // Starts as false so the primitive boolean slot of the reflective constructor gets a value
    // even when the key is absent; the set mask bit makes the constructor ignore it then.
    var isNationalTeam: Boolean? = false
    var iconUrl: String? = null
    var firstName: String? = null
    var lastName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required property throws here, while an absent key is
          // reported later by missingProperty; a repeated key overwrites the earlier value.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
              "displayName", reader)
        }
        2 -> {
          shortName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortName",
              "shortName", reader)
        }
        3 -> {
          country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
              "country", reader)
        }
        4 -> {
          countryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryName",
              "countryName", reader)
        }
        5 -> {
          isNationalTeam = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isNationalTeam", "isNationalTeam", reader)
          // Clears bit 5 (0x20), marking isNationalTeam as read.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // A JSON null still clears the bit, so an explicit null overrides the class default.
          iconUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe1f is -1 with bits 5 to 8 cleared, so it matches only when all four defaulted
    // properties were read. For example, JSON without lastName leaves bit 8 set, mask0 is
    // 0xffffff1f, and the reflective branch runs.
    if (mask0 == 0xfffffe1f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CompetitorInfo(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
              reader),
          shortName = shortName ?: throw Util.missingProperty("shortName", "shortName", reader),
          country = country ?: throw Util.missingProperty("country", "country", reader),
          countryName = countryName ?: throw Util.missingProperty("countryName", "countryName",
              reader),
          isNationalTeam = isNationalTeam!!,
          iconUrl = iconUrl,
          firstName = firstName,
          lastName = lastName
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes default primitive/null values)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CompetitorInfo> = this.constructorRef ?: CompetitorInfo::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then mask0 to select the defaults and null
      // for the marker slot.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
          shortName ?: throw Util.missingProperty("shortName", "shortName", reader),
          country ?: throw Util.missingProperty("country", "country", reader),
          countryName ?: throw Util.missingProperty("countryName", "countryName", reader),
          isNationalTeam,
          iconUrl,
          firstName,
          lastName,
          mask0,
          null
      )
    }
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CompetitorInfo").append(')') }
}

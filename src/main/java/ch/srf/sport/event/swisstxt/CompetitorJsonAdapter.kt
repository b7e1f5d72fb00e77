/*
 * Converts Competitor objects to and from JSON objects with Moshi. The constructor resolves one
 * delegate adapter per value type from the shared Moshi instance. fromJson matches each key
 * against a fixed option table, keeps each value in a local variable, and then builds the
 * Competitor. toJson writes all ten properties back in declaration order. Because isNationalTeam
 * has a default, fromJson records whether that key was read. It then either calls the constructor
 * directly or calls a cached reflective constructor.
 */
package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompetitorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Competitor>() {
  /**
   * The order of these keys fixes the indices that selectName returns and that the when branches
   * in fromJson match, so adding or reordering a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country", "firstName",
      "lastName", "id", "infostradaId", "name", "results", "role", "shortName", "isNationalTeam")

  /**
   * This adapter serves both country and name, which may not be null; the last argument names the
   * property in Moshi's message if no adapter is found.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "country")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "infostradaId")

  private val nullableResultsAdapter: JsonAdapter<Results?> = moshi.adapter(Results::class.java,
      emptySet(), "results")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isNationalTeam")

  /**
   * Holds the reflective constructor after its first lookup; Volatile makes the stored reference
   * visible across threads, and concurrent first calls may each do the lookup before one write
   * wins.
   */
  @Volatile
  private var constructorRef: Constructor<Competitor>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Competitor").append(')') }

  override fun fromJson(reader: JsonReader): Competitor {
    var country: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var id: Int? = null
    var infostradaId: Int? = null
    var name: String? = null
    var results: Results? = null
    var role: String? = null
    var shortName: String? = null
    // Starts as false, but it reaches the object only when the key was present; otherwise the mask
    // lets the class's own default apply.
    var isNationalTeam: Boolean? = false
    // Bit mask of defaulted parameters, where a set bit means use the default. All 32 bits start
    // set (-1), and only bit 9, for isNationalTeam, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching option index, or -1 for a key not in the table, which is
      // then skipped with its value. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a non-nullable property fails here at once, while an absent key is
        // caught only after the loop.
        0 -> country = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("country", "country", reader)
        1 -> firstName = nullableStringAdapter.fromJson(reader)
        2 -> lastName = nullableStringAdapter.fromJson(reader)
        3 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        4 -> infostradaId = nullableIntAdapter.fromJson(reader)
        5 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        6 -> results = nullableResultsAdapter.fromJson(reader)
        7 -> role = nullableStringAdapter.fromJson(reader)
        8 -> shortName = nullableStringAdapter.fromJson(reader)
        9 -> {
          isNationalTeam = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isNationalTeam", "isNationalTeam", reader)
          // Clears bit 9 (value 512): -1 and 0xfffffdff gives 0xfffffdff, which records that
          // isNationalTeam came from the JSON.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffdff only when the isNationalTeam key was read, so the normal
    // constructor gets every argument; otherwise bit 9 stays set and the else branch asks for the
    // default.
    if (mask0 == 0xfffffdff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Competitor(
          country = country ?: throw Util.missingProperty("country", "country", reader),
          firstName = firstName,
          lastName = lastName,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          infostradaId = infostradaId,
          name = name ?: throw Util.missingProperty("name", "name", reader),
          results = results,
          role = role,
          shortName = shortName,
          isNationalTeam = isNationalTeam as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: Competitor::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaObjectType, String::class.java, Results::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter types: the ten properties, then the mask, then
      // null for the marker parameter. A missing required property still throws before the call.
      return localConstructor.newInstance(
          country ?: throw Util.missingProperty("country", "country", reader),
          firstName,
          lastName,
          id ?: throw Util.missingProperty("id", "id", reader),
          infostradaId,
          name ?: throw Util.missingProperty("name", "name", reader),
          results,
          role,
          shortName,
          isNationalTeam,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws. Otherwise it writes every property, nullable ones included; whether null
   * values appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Competitor?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("infostradaId")
    nullableIntAdapter.toJson(writer, value.infostradaId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("results")
    nullableResultsAdapter.toJson(writer, value.results)
    writer.name("role")
    nullableStringAdapter.toJson(writer, value.role)
    writer.name("shortName")
    nullableStringAdapter.toJson(writer, value.shortName)
    writer.name("isNationalTeam")
    booleanAdapter.toJson(writer, value.isNationalTeam)
    writer.endObject()
  }
}

/*
 * Converts between JSON objects and ILServiceInfo with Moshi, reading three required strings and
 * an optional string list. fromJson walks the object's keys through the options table, keeps each
 * value in a local, and records in a bit mask whether validPaginationQueries appeared. When it
 * appeared, the public constructor is called. When it did not, a reflected constructor that also
 * takes the mask and a marker lets ILServiceInfo apply its own default. toJson writes the same
 * four keys back in a fixed order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILServiceInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILServiceInfo>() {
  /**
   * Indexes here must match the branches in fromJson: selectName returns 0 for "name" up to 3 for
   * "validPaginationQueries", and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "domainObject",
      "path", "validPaginationQueries")

  /**
   * One adapter serves name, domainObject and path.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "validPaginationQueries")

  /**
   * Cached after the first reflective lookup and volatile so other threads see it; a race between
   * threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ILServiceInfo>? = null

  override fun fromJson(reader: JsonReader): ILServiceInfo {
    var name: String? = null
    var domainObject: String? = null
    var path: String? = null
    var validPaginationQueries: List<String>? = null
    // Every bit starts set, meaning "use the default"; only bit 3 is ever cleared.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null fails here, while an absent key fails only after
        // endObject with missingProperty; a repeated key keeps its last value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> domainObject = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("domainObject", "domainObject", reader)
        2 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        3 -> {
          // An explicit JSON null still counts as present, so null is passed on and the default is
          // not used.
          validPaginationQueries = nullableListOfStringAdapter.fromJson(reader)
          // Mark validPaginationQueries as present so its default is not used.
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with the key present, mask0 is -1 with bit 3 cleared, which is -9 and matches this
    // test; without the key, mask0 stays -1 and the else branch runs.
    if (mask0 == (1 shl 3).inv()) {
      return ILServiceInfo(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          domainObject = domainObject ?: throw Util.missingProperty("domainObject", "domainObject",
              reader),
          path = path ?: throw Util.missingProperty("path", "path", reader),
          validPaginationQueries = validPaginationQueries
      )
    } else {
      // Absent optional values are filled in by the synthetic defaults constructor.
      val localConstructor: Constructor<ILServiceInfo> = this.constructorRef
          ?: ILServiceInfo::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The trailing null fills the marker parameter that tells this constructor apart from the
      // public one.
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          domainObject ?: throw Util.missingProperty("domainObject", "domainObject", reader),
          path ?: throw Util.missingProperty("path", "path", reader),
          validPaginationQueries,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ILServiceInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("domainObject")
    stringAdapter.toJson(writer, value.domainObject)
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("validPaginationQueries")
    nullableListOfStringAdapter.toJson(writer, value.validPaginationQueries)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ILServiceInfo)"
}

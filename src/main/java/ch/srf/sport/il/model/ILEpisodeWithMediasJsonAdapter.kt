/*
 * Reads and writes ILEpisodeWithMedias as a JSON object through Moshi. fromJson walks the object
 * key by key, matching names against options and handing each value to the per-type adapter held
 * in a field, while the bit mask mask02 records which optional keys appeared. When every optional
 * key was seen, it calls the primary constructor. Otherwise it calls a default-argument
 * constructor found by reflection and cached in constructorRef. toJson writes all thirteen
 * properties in a fixed order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ILEpisodeWithMediasJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILEpisodeWithMedias>() {
  /**
   * Positions in this list are the indexes selectName returns, so the branches 0 to 12 in fromJson
   * must keep the same order; adding or moving a name means renumbering the branches and their
   * mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title",
      "imageUrl",
      "lead",
      "description",
      "publishedDate",
      "imageTitle",
      "imageCopyright",
      "fullLengthUrn",
      "seasonNumber",
      "number",
      "socialCount",
      "mediaList")

  /**
   * Shared by id, title and imageUrl; the last argument names the property for Moshi's error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by all five optional string properties, not only lead.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lead")

  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "publishedDate")

  /**
   * Uses the boxed Integer type so that a JSON null can be read for seasonNumber and number.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "seasonNumber")

  private val nullableILSocialCountEntryAdapter: JsonAdapter<ILSocialCountEntry?> =
      moshi.adapter(ILSocialCountEntry::class.java, emptySet(), "socialCount")

  /**
   * Parameterized List<ILMedia> type, so each element is read with the ILMedia adapter.
   */
  private val nullableListOfILMediaAdapter: JsonAdapter<List<ILMedia>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ILMedia::class.java), emptySet(), "mediaList")

  /**
   * Filled on the first fromJson call that lacks an optional key and reused afterwards; volatile
   * so that a value stored by one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<ILEpisodeWithMedias>? = null

  override fun fromJson(reader: JsonReader): ILEpisodeWithMedias? {
    var id: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var lead: String? = null
    var description: String? = null
    var publishedDate: OffsetDateTime? = null
    var imageTitle: String? = null
    var imageCopyright: String? = null
    var fullLengthUrn: String? = null
    var seasonNumber: Int? = null
    var number: Int? = null
    var socialCount: ILSocialCountEntry? = null
    var mediaList: List<ILMedia>? = null
    // Starts with all 32 bits set. Each optional key clears its own bit, from bit 3 for lead to
    // bit 12 for mediaList, while bits 0 to 2, for id, title and imageUrl, are never cleared.
    var mask02 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are dropped together with their values, so extra fields in the input do
          // not fail the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = this.stringAdapter.fromJson(reader)
          // An explicit JSON null for a required property fails right here; a key that is wholly
          // absent is caught only when the object is built.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          title = this.stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        2 -> {
          imageUrl = this.stringAdapter.fromJson(reader)
          if (imageUrl == null) {
            throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
          }
        }
        3 -> {
          lead = this.nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null is passed on
          // instead of the default.
          mask02 = mask02 and 0xfffffff7.toInt()
        }
        4 -> {
          description = this.nullableStringAdapter.fromJson(reader)
          mask02 = mask02 and 0xffffffef.toInt()
        }
        5 -> {
            publishedDate = this.nullableOffsetDateTimeAdapter.fromJson(reader)
            mask02 = mask02 and 0xffffffdf.toInt()
        }
        6 -> {
            imageTitle = this.nullableStringAdapter.fromJson(reader)
            mask02 = mask02 and 0xffffffbf.toInt()
        }
        7 -> {
            imageCopyright = this.nullableStringAdapter.fromJson(reader)
            mask02 = mask02 and 0xffffff7f.toInt()
        }
        8 -> {
            fullLengthUrn = this.nullableStringAdapter.fromJson(reader)
            mask02 = mask02 and 0xfffffeff.toInt()
        }
        9 -> {
            seasonNumber = this.nullableIntAdapter.fromJson(reader)
            mask02 = mask02 and 0xfffffdff.toInt()
        }
        10 -> {
            number = this.nullableIntAdapter.fromJson(reader)
            mask02 = mask02 and 0xfffffbff.toInt()
        }
        11 -> {
            socialCount = this.nullableILSocialCountEntryAdapter.fromJson(reader)
            mask02 = mask02 and 0xfffff7ff.toInt()
        }
        12 -> {
            mediaList = this.nullableListOfILMediaAdapter.fromJson(reader)
            mask02 = mask02 and 0xffffefff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffe007 means bits 3 to 12 are all clear, so every optional key was present. Example: an
    // object with only id, title, imageUrl and lead leaves 0xfffffff7, which fails this test and
    // takes the reflective path.
    if (mask02 == 0xffffe007.toInt()) {
        return ILEpisodeWithMedias(if (id != null) {
            id
        } else {
            // Checks run in the order id, title, imageUrl, so the first absent one among them is
            // the one reported.
            throw Util.missingProperty("id", "id", reader)
            }, if (title != null) {
            title
        } else {
            throw Util.missingProperty("title", "title", reader)
            }, if (imageUrl != null) {
            imageUrl
        } else {
            throw Util.missingProperty("imageUrl", "imageUrl", reader)
            }, lead, description, publishedDate, imageTitle, imageCopyright,
            fullLengthUrn, seasonNumber, number,
            socialCount, mediaList)
    } else {
      // Reads the volatile field once into a local, so the null check and the later use see the
      // same value.
      var constructorRef = constructorRef
      if (constructorRef == null) {
        // The types must match the class's properties in declaration order, followed by the int
        // mask and the marker type; changing a property of ILEpisodeWithMedias means updating this
        // list.
        constructorRef =
            ILEpisodeWithMedias::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, OffsetDateTime::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, ILSocialCountEntry::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      // mask02 tells this constructor which parameters to replace with defaults: in the example
      // above, bits 4 to 12 are still set, so description through mediaList take their defaults
      // while lead keeps its read value. The trailing null fills the marker slot.
      return constructorRef.newInstance(
          if (id != null) { id } else { throw Util.missingProperty("id", "id", reader) },
          if (title != null) { title } else { throw Util.missingProperty("title", "title", reader) },
          if (imageUrl != null) { imageUrl } else { throw Util.missingProperty("imageUrl", "imageUrl", reader) },
          lead, description, publishedDate, imageTitle,
          imageCopyright, fullLengthUrn, seasonNumber, number,
          socialCount, mediaList, mask02, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ILEpisodeWithMedias?) {
    if (value_ == null) {
      // Null is rejected here, so callers that need to write null must use the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Properties go out in the same order as options, nulls included; the writer's serializeNulls
    // setting decides whether null values appear in the output.
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("imageUrl")
    this.stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("lead")
    this.nullableStringAdapter.toJson(writer, value_.lead)
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.name("publishedDate")
    this.nullableOffsetDateTimeAdapter.toJson(writer, value_.publishedDate)
    writer.name("imageTitle")
    this.nullableStringAdapter.toJson(writer, value_.imageTitle)
    writer.name("imageCopyright")
    this.nullableStringAdapter.toJson(writer, value_.imageCopyright)
    writer.name("fullLengthUrn")
    this.nullableStringAdapter.toJson(writer, value_.fullLengthUrn)
    writer.name("seasonNumber")
    this.nullableIntAdapter.toJson(writer, value_.seasonNumber)
    writer.name("number")
    this.nullableIntAdapter.toJson(writer, value_.number)
    writer.name("socialCount")
    this.nullableILSocialCountEntryAdapter.toJson(writer, value_.socialCount)
    writer.name("mediaList")
    this.nullableListOfILMediaAdapter.toJson(writer, value_.mediaList)
    writer.endObject()
  }

  /**
   * The capacity of 41 is the exact length of the result: 21 for the prefix, 19 for the name and 1
   * for the bracket.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ILEpisodeWithMedias").append(')') }
}

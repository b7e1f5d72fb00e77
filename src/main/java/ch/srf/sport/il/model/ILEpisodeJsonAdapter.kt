/*
 * Converts ILEpisode objects to and from JSON objects with Moshi, reading twelve known keys and
 * skipping any others. fromJson stores each key's value in a local and clears one mask bit for
 * each optional key it sees. After the object closes, it checks the three required strings and
 * builds the episode. It uses the plain constructor when every optional key was present, and
 * otherwise the reflective default-argument constructor cached in constructorRef. toJson writes
 * the same twelve keys back in a fixed order, using the per-type adapters fetched once from Moshi.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ILEpisodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILEpisode>() {
    /**
     * The position of each name here is the selectName result that fromJson switches on, so the
     * order must stay in step with the when branches and with the mask bit each optional branch
     * clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "imageUrl",
        "lead", "description", "publishedDate", "imageTitle", "imageCopyright", "fullLengthUrn",
        "seasonNumber", "number", "socialCount")

    /**
     * Shared by the three required strings id, title and imageUrl, in both directions.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * One adapter serves all five optional string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lead")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "publishedDate")

    /**
     * Uses the boxed Integer type so a JSON null can be read into seasonNumber and number.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "seasonNumber")

    private val nullableILSocialCountEntryAdapter: JsonAdapter<ILSocialCountEntry?> =
        moshi.adapter(ILSocialCountEntry::class.java, emptySet(), "socialCount")

    @Volatile
    private var constructorRef: Constructor<ILEpisode>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ILEpisode").append(')')
    }

    override fun fromJson(reader: JsonReader): ILEpisode? {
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
        // Every bit starts set; bits 3 to 11 match the nine optional parameters in order and each
        // is cleared when its key appears, while bits 0 to 2 for the required ones stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, the name and the whole value are skipped so parsing
                    // continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here, whereas an absent key
                    // fails only after the object ends.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                    }
                }
                3 -> {
                    lead = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3 even when the value read is null, so an explicit null is passed
                    // on instead of the default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    publishedDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    imageTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    imageCopyright = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    fullLengthUrn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    seasonNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    number = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    socialCount = nullableILSocialCountEntryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
            }
        }
        reader.endObject()
        // Equals 0xfffff007 only when all nine optional bits were cleared, so the ordinary
        // constructor is enough; with description missing, bit 4 stays set, mask0 is 0xfffff017
        // and the else path runs.
        if (mask0 == 0xfffff007.toInt()) {
            // These checks raise a missingProperty error naming the absent key, so the !! below
            // cannot fail.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (imageUrl == null) {
                throw Util.missingProperty("imageUrl", "imageUrl", reader)
            }
            return ILEpisode(
                id = id!!,
                title = title!!,
                imageUrl = imageUrl!!,
                lead = lead,
                description = description,
                publishedDate = publishedDate,
                imageTitle = imageTitle,
                imageCopyright = imageCopyright,
                fullLengthUrn = fullLengthUrn,
                seasonNumber = seasonNumber,
                number = number,
                socialCount = socialCount
            )
        } else {
            @Suppress("UNCHECKED_CAST") var localConstructor =
                this.constructorRef
            if (localConstructor == null) {
                // The parameter list is the twelve properties followed by the int mask and the
                // marker type that Kotlin adds to a constructor with default arguments.
                localConstructor = ILEpisode::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, OffsetDateTime::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, ILSocialCountEntry::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (imageUrl == null) {
                throw Util.missingProperty("imageUrl", "imageUrl", reader)
            }
            // Passing mask0 makes the constructor use ILEpisode's own default for each parameter
            // whose bit is still set; the marker argument is null.
            val result = localConstructor.newInstance(
                id,
                title,
                imageUrl,
                lead,
                description,
                publishedDate,
                imageTitle,
                imageCopyright,
                fullLengthUrn,
                seasonNumber,
                number,
                socialCount,
                mask0,
                null
            )
            return result
        }
    }

    /**
     * Rejects null instead of writing it; callers who need JSON null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ILEpisode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all twelve keys in the order of options, the optional ones through the nullable
        // adapters so null values are written as nulls.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value_.lead)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("publishedDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.publishedDate)
        writer.name("imageTitle")
        nullableStringAdapter.toJson(writer, value_.imageTitle)
        writer.name("imageCopyright")
        nullableStringAdapter.toJson(writer, value_.imageCopyright)
        writer.name("fullLengthUrn")
        nullableStringAdapter.toJson(writer, value_.fullLengthUrn)
        writer.name("seasonNumber")
        nullableIntAdapter.toJson(writer, value_.seasonNumber)
        writer.name("number")
        nullableIntAdapter.toJson(writer, value_.number)
        writer.name("socialCount")
        nullableILSocialCountEntryAdapter.toJson(writer, value_.socialCount)
        writer.endObject()
    }
}

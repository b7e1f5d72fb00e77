/*
 * Converts ILTopic to and from JSON with twelve keys: five required (id, vendor, transmission,
 * urn, title) and seven optional. fromJson reads every key into a local and records in mask0 which
 * optional keys appeared. After endObject it picks a constructor: the plain one when all seven
 * appeared, otherwise Kotlin's synthetic default-arguments constructor. That constructor is found
 * by reflection, cached in constructorRef, and fills the absent properties from the class's
 * declared defaults. Required fields fail on JSON null while reading and on absence afterwards.
 * toJson writes all twelve keys in options order, including optional ones whose value is null.
 */
package ch.srf.sport.il.model

import ch.srf.sport.il.model.ILTopic.Transmission
import ch.srf.sport.il.model.ILTopic.Vendor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILTopicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILTopic>() {
    /**
     * The order here fixes the indices used in fromJson: 0 is "id", 5 is "lead" and 11 is
     * "subTopicList".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "vendor", "transmission",
        "urn", "title", "lead", "description", "viewedMedias", "imageUrl", "imageTitle",
        "imageCopyright", "subTopicList")

    /**
     * Shared by id, urn and title; the check after each read turns a JSON null into an error for
     * these keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val vendorAdapter: JsonAdapter<Vendor> = moshi.adapter(Vendor::class.java, emptySet(),
        "vendor")

    private val transmissionAdapter: JsonAdapter<Transmission> =
        moshi.adapter(Transmission::class.java, emptySet(), "transmission")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "lead")

    /**
     * Uses the boxed Int type, so a JSON null can be stored in viewedMedias.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "viewedMedias")

    /**
     * Decodes a JSON array into List<ILSubTopic>, passing each element through the adapter Moshi
     * has for ILSubTopic.
     */
    private val nullableListOfILSubTopicAdapter: JsonAdapter<List<ILSubTopic>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ILSubTopic::class.java),
            emptySet(), "subTopicList")

    @Volatile
    private var constructorRef: Constructor<ILTopic>? = null

    override fun fromJson(reader: JsonReader): ILTopic {
        var id: String? = null
        var vendor: Vendor? = null
        var transmission: Transmission? = null
        var urn: String? = null
        var title: String? = null
        var lead: String? = null
        var description: String? = null
        var viewedMedias: Int? = null
        var imageUrl: String? = null
        var imageTitle: String? = null
        var imageCopyright: String? = null
        var subTopicList: List<ILSubTopic>? = null
        // Starts with every bit set, and each optional key seen clears its own bit. Bit 5 stands
        // for lead and bit 11 for subTopicList, matching the constructor parameter positions.
        // Required fields never touch the mask.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    vendor = vendorAdapter.fromJson(reader)
                    if (vendor == null) {
                        throw Util.unexpectedNull("vendor", "vendor", reader)
                    }
                }

                2 -> {
                    transmission = transmissionAdapter.fromJson(reader)
                    if (transmission == null) {
                        throw Util.unexpectedNull("transmission", "transmission", reader)
                    }
                }

                3 -> {
                    urn = stringAdapter.fromJson(reader)
                    if (urn == null) {
                        throw Util.unexpectedNull("urn", "urn", reader)
                    }
                }

                4 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                5 -> {
                    lead = nullableStringAdapter.fromJson(reader)
                    // 0xffffffdf is every bit but bit 5 (0x20). An explicit JSON null also clears
                    // the bit, so null is passed instead of the declared default.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    viewedMedias = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    imageTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    imageCopyright = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    subTopicList = nullableListOfILSubTopicAdapter.fromJson(reader)
                    // Bit 11 (0x800) belongs to the last optional parameter.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff01f is -1 with bits 5 to 11 cleared, meaning all seven optional keys appeared.
        // Example: JSON without "lead" leaves bit 5 set, so mask0 is 0xfffff03f and the else
        // branch runs.
        if (mask0 == 0xfffff01f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ILTopic(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
                transmission = transmission ?: throw Util.missingProperty("transmission",
                    "transmission", reader),
                urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                lead = lead,
                description = description,
                viewedMedias = viewedMedias,
                imageUrl = imageUrl,
                imageTitle = imageTitle,
                imageCopyright = imageCopyright,
                subTopicList = subTopicList
            )
        } else {
            // The parameter types mirror the synthetic constructor Kotlin emits for default
            // arguments: the twelve properties with viewedMedias boxed, then an int bitmask, then
            // the marker type. If they differ from ILTopic's actual parameters,
            // getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: ILTopic::class.java.getDeclaredConstructor(
                String::class.java, Vendor::class.java, Transmission::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Set bits in mask0 tell the constructor which parameters to replace with their
            // defaults, and the trailing null fills the marker slot. Required fields are still
            // checked while the arguments are evaluated, so a missing one throws before the
            // constructor runs.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
                transmission ?: throw Util.missingProperty("transmission", "transmission", reader),
                urn ?: throw Util.missingProperty("urn", "urn", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                lead,
                description,
                viewedMedias,
                imageUrl,
                imageTitle,
                imageCopyright,
                subTopicList,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null; callers that need JSON null wrap
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ILTopic?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("vendor")
        vendorAdapter.toJson(writer, value.vendor)
        writer.name("transmission")
        transmissionAdapter.toJson(writer, value.transmission)
        writer.name("urn")
        stringAdapter.toJson(writer, value.urn)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value.lead)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("viewedMedias")
        nullableIntAdapter.toJson(writer, value.viewedMedias)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("imageTitle")
        nullableStringAdapter.toJson(writer, value.imageTitle)
        writer.name("imageCopyright")
        nullableStringAdapter.toJson(writer, value.imageCopyright)
        writer.name("subTopicList")
        nullableListOfILSubTopicAdapter.toJson(writer, value.subTopicList)
        writer.endObject()
    }

    /**
     * 29 is the length of "GeneratedJsonAdapter(ILTopic)": 21 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("ILTopic").append(')')
    }
}

/*
 * Converts between JSON objects and ILSearchResultShow values with Moshi. Each property is handled
 * by an adapter for its type, and these adapters are obtained once from the Moshi instance when
 * this adapter is built. fromJson reads keys in any order and matches them through one options
 * table. It collects the values in locals and uses a bit mask to record which of the seven
 * nullable properties appeared. If all seven appeared, the constructor is called directly.
 * Otherwise a reflective constructor that takes the mask is looked up once, cached, and used so
 * that absent properties keep their declared defaults. toJson writes all thirteen properties in a
 * fixed order.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILSearchResultShowJsonAdapter(moshi: Moshi) : JsonAdapter<ILSearchResultShow>() {
    /**
     * selectName returns the position of a name in this table, so the order here must match the
     * numbered branches in fromJson. Reordering the names without renumbering the branches would
     * store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "imageUrl", "id",
            "vendor", "transmission", "urn", "lead", "description", "imageTitle", "imageCopyright",
            "audioCount", "videoCount", "broadcastInformation")

    /**
     * Shared by title, imageUrl, id and urn. Their own branches reject a JSON null; the adapter
     * does not.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val vendorAdapter: JsonAdapter<ILSearchResultShow.Vendor> =
            moshi.adapter(ILSearchResultShow.Vendor::class.java, emptySet(), "vendor")

    private val transmissionAdapter: JsonAdapter<ILSearchResultShow.Transmission> =
            moshi.adapter(ILSearchResultShow.Transmission::class.java, emptySet(), "transmission")

    /**
     * Looked up with the same String type as stringAdapter. The only difference is that the
     * branches using it for lead, description, imageTitle and imageCopyright accept null instead
     * of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "lead")

    /**
     * The boxed Integer type lets a JSON null be read as null for audioCount and videoCount.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "audioCount")

    private val nullableILBroadcastInformationAdapter: JsonAdapter<ILBroadcastInformation?> =
            moshi.adapter(ILBroadcastInformation::class.java, emptySet(), "broadcastInformation")

    /**
     * Holds the reflective constructor after its first lookup. It is volatile so that a value
     * stored by one thread is visible to others; two concurrent first calls may both perform the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ILSearchResultShow>? = null

    /**
     * Reads one object. It throws if a required property is missing or explicitly null. Unknown
     * keys are skipped, and a key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ILSearchResultShow? {
        reader.beginObject()
        var title: String? = null
        var imageUrl: String? = null
        var id: String? = null
        var vendor: ILSearchResultShow.Vendor? = null
        var transmission: ILSearchResultShow.Transmission? = null
        var urn: String? = null
        var lead: String? = null
        var description: String? = null
        var imageTitle: String? = null
        var imageCopyright: String? = null
        var audioCount: Int? = null
        var videoCount: Int? = null
        var broadcastInformation: ILBroadcastInformation? = null
        // All bits start set. Each optional property found clears the bit for its parameter index
        // i, which is 1 shl i, so lead at index 6 clears 0x40. Bits still set later tell the
        // defaults constructor which parameters to default. A key present with null still clears
        // its bit, so null is passed instead of the default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its value must be consumed, or the next selectName
                    // would read the value as a name.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required property fails here on an explicit null. Absence is detected only
                // after the loop.
                0 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                2 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> vendor = vendorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vendor", "vendor", reader)
                4 -> transmission = transmissionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("transmission", "transmission", reader)
                5 -> urn = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("urn", "urn", reader)
                6 -> {
                    lead = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x40).inv()
                }
                7 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x80).inv()
                }
                8 -> {
                    imageTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x100).inv()
                }
                9 -> {
                    imageCopyright = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x200).inv()
                }
                10 -> {
                    audioCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and (0x400).inv()
                }
                11 -> {
                    videoCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and (0x800).inv()
                }
                12 -> {
                    broadcastInformation = nullableILBroadcastInformationAdapter.fromJson(reader)
                    mask = mask and (0x1000).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffe03f is -1 with bits 6 through 12 cleared, meaning every optional key appeared.
        // Example: JSON without "lead" leaves bit 6 set, so mask is 0xffffe07f and control falls
        // through to the reflective path.
        if (mask == 0xffffe03f.toInt()) {
            return ILSearchResultShow(title = title ?: throw Util.missingProperty("title", "title",
                    reader), imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl",
                    "imageUrl", reader), id = id ?: throw Util.missingProperty("id", "id", reader),
                    vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
                    transmission = transmission ?: throw Util.missingProperty("transmission",
                            "transmission", reader), urn = urn ?: throw Util.missingProperty("urn",
                    "urn", reader), lead = lead, description = description, imageTitle = imageTitle,
                    imageCopyright = imageCopyright, audioCount = audioCount, videoCount =
                    videoCount, broadcastInformation = broadcastInformation)
        }

        // Reflection inlined from here
        @Suppress("UNCHECKED_CAST")
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The parameter list is the thirteen property types in declaration order, followed by
            // the Int mask and the marker type. This is the shape of Kotlin's default-arguments
            // constructor, so any change to the types or order of ILSearchResultShow's parameters
            // must be mirrored here.
            localConstructor =
                    ILSearchResultShow::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, ILSearchResultShow.Vendor::class.java, ILSearchResultShow.Transmission::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, ILBroadcastInformation::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Required properties are checked again here. The mask and a null marker go last, and each
        // parameter whose bit is still set receives its declared default.
        return localConstructor!!.newInstance(title ?: throw Util.missingProperty("title", "title",
                reader), imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader), id
                ?: throw Util.missingProperty("id", "id", reader), vendor ?: throw Util.missingProperty("vendor", "vendor", reader), transmission
                ?: throw Util.missingProperty("transmission", "transmission", reader), urn ?: throw Util.missingProperty("urn", "urn", reader), lead,
                description, imageTitle, imageCopyright,
                audioCount, videoCount, broadcastInformation, mask, null)
    }

    /**
     * Writes every property under its JSON name in fixed order. Whether null optional values are
     * emitted depends on the writer's serializeNulls setting. A null value_ is rejected; callers
     * that need nulls wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ILSearchResultShow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("vendor")
        vendorAdapter.toJson(writer, value_.vendor)

        writer.name("transmission")
        transmissionAdapter.toJson(writer, value_.transmission)

        writer.name("urn")
        stringAdapter.toJson(writer, value_.urn)

        writer.name("lead")
        nullableStringAdapter.toJson(writer, value_.lead)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("imageTitle")
        nullableStringAdapter.toJson(writer, value_.imageTitle)

        writer.name("imageCopyright")
        nullableStringAdapter.toJson(writer, value_.imageCopyright)

        writer.name("audioCount")
        nullableIntAdapter.toJson(writer, value_.audioCount)

        writer.name("videoCount")
        nullableIntAdapter.toJson(writer, value_.videoCount)

        writer.name("broadcastInformation")
        nullableILBroadcastInformationAdapter.toJson(writer, value_.broadcastInformation)

        writer.endObject()
    }

    /**
     * Identifies this adapter in logs and debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ILSearchResultShow)"
    }
}

/*
 * Converts ILPage to and from JSON with Moshi. The constructor fetches one delegate adapter per
 * property type from the given Moshi. fromJson walks the object key by key, keeps each decoded
 * value in a local, and records in a bitmask which optional keys appeared. It then builds the page
 * through the primary constructor when all four optional keys were seen, or otherwise through the
 * Kotlin default-arguments constructor, which is looked up by reflection once and cached. toJson
 * writes the nine properties back in declaration order.
 */
package ch.srf.sport.il.model

import ch.srf.sport.il.model.ILPage.Type
import ch.srf.sport.il.model.ILPage.Vendor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.Volatile

/**
 * Moshi adapter reading and writing [ILPage] as JSON.
 */
class ILPageJsonAdapter(moshi: Moshi) : JsonAdapter<ILPage>() {

    /**
     * Key order matters: selectName returns the index of the matched key in this list, and both
     * the when branches in fromJson and the mask bits depend on those indexes, so 0 is id and 8 is
     * nextSectionChange.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "isPublished",
        "vendor",
        "title",
        "type",
        "description",
        "topicUrn",
        "sectionList",
        "nextSectionChange"
    )

    /**
     * Shared by id and title; the third argument only names the field in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, setOf(),
        "id"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, setOf(),
        "isPublished"
    )

    private val vendorAdapter: JsonAdapter<Vendor> = moshi.adapter(
        Vendor::class.java, setOf(),
        "vendor"
    )

    private val typeAdapter: JsonAdapter<Type> = moshi.adapter(
        Type::class.java, setOf(),
        "type"
    )

    /**
     * Shared by description and topicUrn; unlike with the required fields, a JSON null read
     * through it is stored rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, setOf(),
        "description"
    )

    private val nullableListOfILSectionInfoAdapter: JsonAdapter<List<ILSectionInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, ILSectionInfo::class.java
            ),
            setOf(),
            "sectionList"
        )

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(
        OffsetDateTime::class.java, setOf(),
        "nextSectionChange"
    )

    @Volatile
    private var constructorRef: Constructor<ILPage>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ILPage)"
    }

    override fun fromJson(reader: JsonReader): ILPage {
        // fields
        var id: String? = null
        var isPublished: Boolean? = null
        var vendor: Vendor? = null
        var title: String? = null
        var type: Type? = null
        var description: String? = null
        var topicUrn: String? = null
        var sectionList: List<ILSectionInfo>? = null
        var nextSectionChange: OffsetDateTime? = null

        var result: Int
        // Starts with all bits set. Bits 5 to 8 (0x20 to 0x100) match constructor parameters 5 to
        // 8, and each bit is cleared when its optional key is read, so a bit left set means the
        // default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            result = reader.selectName(options)
            when (result) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not make decoding fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present key holding a JSON null fails here with unexpectedNull, while an
                    // absent key is only caught after the loop by missingProperty; a repeated key
                    // overwrites the earlier value.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    isPublished = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isPublished", "isPublished",
                            reader
                        )
                }

                2 -> {
                    vendor = vendorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vendor", "vendor", reader)
                }

                3 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }

                4 -> {
                    type = typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }

                5 -> {
                    // The bit is cleared even when the value read is null, because an explicit
                    // null still counts as present.
                    description = nullableStringAdapter.fromJson(reader)
                    @Suppress("USELESS_CAST")
                    result = (0x20).inv()
                    mask0 = mask0 and result
                }

                6 -> {
                    topicUrn = nullableStringAdapter.fromJson(reader)
                    @Suppress("USELESS_CAST")
                    result = (0x40).inv()
                    mask0 = mask0 and result
                }

                7 -> {
                    sectionList = nullableListOfILSectionInfoAdapter.fromJson(reader)
                    @Suppress("USELESS_CAST")
                    result = (0x80).inv()
                    mask0 = mask0 and result
                }

                8 -> {
                    nextSectionChange = nullableOffsetDateTimeAdapter.fromJson(reader)
                    @Suppress("USELESS_CAST")
                    result = (0x100).inv()
                    mask0 = mask0 and result
                }
            }
        }
        reader.endObject()

        // All optional fields were present: use the primary constructor
        if (mask0 == 0xfffffe1f.toInt()) {
            // 0xfffffe1f is -1 with exactly bits 5 to 8 cleared, so this branch runs only when all
            // four optional keys appeared; the required values are still null-checked here.
            return ILPage(
                id = id
                    ?: throw Util.missingProperty("id", "id", reader),
                isPublished = isPublished
                    ?: throw Util.missingProperty("isPublished", "isPublished", reader),
                vendor = vendor
                    ?: throw Util.missingProperty("vendor", "vendor", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                description = description,
                topicUrn = topicUrn,
                sectionList = sectionList,
                nextSectionChange = nextSectionChange
            )
        } else {
            // Example: if only description is present, mask0 = -1 and not 0x20 = 0xffffffdf. Bits
            // 6, 7 and 8 stay set, so this constructor applies the defaults for topicUrn,
            // sectionList and nextSectionChange.
            val localConstructorRef = this.constructorRef
            return (if (localConstructorRef == null) {
                // The parameter types must match the Kotlin default-arguments constructor exactly:
                // the nine properties, then the int mask, then the DefaultConstructorMarker, whose
                // argument is passed as null.
                this.constructorRef = ILPage::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Vendor::class.java,
                    String::class.java,
                    Type::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    OffsetDateTime::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef
            } else {
                localConstructorRef
            })!!.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                isPublished ?: throw Util.missingProperty("isPublished", "isPublished", reader),
                vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                description,
                topicUrn,
                sectionList,
                nextSectionChange,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ILPage?) {
        // A null page is rejected instead of being written as JSON null; callers who want that
        // must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("isPublished")
        booleanAdapter.toJson(writer, value_.isPublished)

        writer.name("vendor")
        vendorAdapter.toJson(writer, value_.vendor)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("type")
        typeAdapter.toJson(writer, value_.type)

        // Null optional values are written through nullValue(), so whether their keys appear in
        // the output depends on the writer's serializeNulls setting.
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("topicUrn")
        nullableStringAdapter.toJson(writer, value_.topicUrn)

        writer.name("sectionList")
        nullableListOfILSectionInfoAdapter.toJson(writer, value_.sectionList)

        writer.name("nextSectionChange")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.nextSectionChange)

        writer.endObject()
    }
}

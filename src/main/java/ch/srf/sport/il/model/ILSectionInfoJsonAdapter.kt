/*
 * Converts ILSectionInfo to and from JSON objects through Moshi. Each field goes to a per-type
 * adapter that is obtained once from the Moshi instance at construction. Reading walks the
 * object's names against a fixed option table and keeps the last value seen for each field. It
 * then builds the object through the plain constructor when every optional field was present, or
 * else through a Kotlin default-argument constructor found by reflection and cached in
 * constructorRef. Seven fields are required and reject JSON null, while the other six accept null
 * and record their presence in a bit mask; writing emits all thirteen fields in a fixed order.
 */
package ch.srf.sport.il.model

import ch.srf.sport.il.model.ILSectionInfo.MediaType
import ch.srf.sport.il.model.ILSectionInfo.Vendor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ILSectionInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ILSectionInfo>() {
    /**
     * The index of each name here is the value selectName returns, so the when branches in
     * fromJson depend on this exact order. Inserting or reordering a name shifts every later
     * branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "isPublished",
            "vendor",
            "sectionType",
            "hasPersonalizedContent",
            "representation",
            "isGlobal",
            "items",
            "start",
            "end",
            "timeRangeStart",
            "timeRangeEnd",
            "mediaType",
        )

    /**
     * Shared by id and sectionType. The trailing name is only the field Moshi reports if it cannot
     * find an adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Requests the primitive boolean type and is shared by isPublished, hasPersonalizedContent and
     * isGlobal.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "isPublished",
        )

    private val vendorAdapter: JsonAdapter<Vendor> =
        moshi.adapter(
            Vendor::class.java,
            emptySet(),
            "vendor",
        )

    private val iLSectionRepresentationAdapter: JsonAdapter<ILSectionRepresentation> =
        moshi.adapter(
            ILSectionRepresentation::class.java,
            emptySet(),
            "representation",
        )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "items",
        )

    /**
     * Shared by start, end, timeRangeStart and timeRangeEnd. Moshi has no built-in adapter for
     * OffsetDateTime, so the Moshi passed in must supply one or this lookup fails while the
     * adapter is being created.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(
            OffsetDateTime::class.java,
            emptySet(),
            "start",
        )

    private val nullableMediaTypeAdapter: JsonAdapter<MediaType?> =
        moshi.adapter(
            MediaType::class.java,
            emptySet(),
            "mediaType",
        )

    /**
     * Lazily cached reflective constructor used when some optional field was absent. It is
     * volatile so that a value stored by one thread is seen by others; concurrent first calls may
     * each look it up, and the later write replaces the earlier one with an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ILSectionInfo>? = null

    override fun fromJson(reader: JsonReader): ILSectionInfo {
        var id: String? = null
        var isPublished: Boolean? = null
        var vendor: Vendor? = null
        var sectionType: String? = null
        var hasPersonalizedContent: Boolean? = null
        var representation: ILSectionRepresentation? = null
        var isGlobal: Boolean? = null
        var items: List<String>? = null
        var start: OffsetDateTime? = null
        var end: OffsetDateTime? = null
        var timeRangeStart: OffsetDateTime? = null
        var timeRangeEnd: OffsetDateTime? = null
        var mediaType: MediaType? = null
        // mask0 starts with all bits set, and bit n stands for constructor parameter n. Reading an
        // optional field clears its bit, from items at bit 7 through mediaType at bit 12, and any
        // bit still set tells the default constructor to use the declared default for that
        // parameter.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so the name is skipped
                    // explicitly before its value. Unknown keys are therefore ignored rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present but null id fails here at once with unexpectedNull, while an
                    // absent id fails only after the loop with missingProperty. A repeated key
                    // simply overwrites the earlier value.
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    isPublished =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isPublished", "isPublished", reader)
                }

                2 -> {
                    vendor =
                        vendorAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vendor", "vendor", reader)
                }

                3 -> {
                    sectionType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sectionType", "sectionType", reader)
                }

                4 -> {
                    hasPersonalizedContent =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "hasPersonalizedContent",
                                "hasPersonalizedContent",
                                reader,
                            )
                }

                5 -> {
                    representation =
                        iLSectionRepresentationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("representation", "representation", reader)
                }

                6 -> {
                    isGlobal =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isGlobal", "isGlobal", reader)
                }

                7 -> {
                    // An explicit JSON null still clears bit 7. A null in the input therefore
                    // overrides whatever default ILSectionInfo declares for items, and the same
                    // holds for the five fields below.
                    items = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    start = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    end = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }

                10 -> {
                    timeRangeStart = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    timeRangeEnd = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }

                12 -> {
                    mediaType = nullableMediaTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
            }
        }
        reader.endObject()

        // -8065 is -1 with bits 7 to 12 cleared (0x1F80 = 8064). That happens only when all six
        // optional names appeared at least once, so every argument is known and the direct
        // constructor is used. For example, if only items is missing, mask0 is -7937 and the
        // reflective path runs instead.
        if (mask0 == -8065) {
            return ILSectionInfo(
                id ?: throw Util.missingProperty("id", "id", reader),
                isPublished ?: throw Util.missingProperty("isPublished", "isPublished", reader),
                vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
                sectionType ?: throw Util.missingProperty("sectionType", "sectionType", reader),
                hasPersonalizedContent
                    ?: throw Util.missingProperty(
                        "hasPersonalizedContent",
                        "hasPersonalizedContent",
                        reader,
                    ),
                representation ?: throw Util.missingProperty("representation", "representation", reader),
                isGlobal ?: throw Util.missingProperty("isGlobal", "isGlobal", reader),
                items,
                start,
                end,
                timeRangeStart,
                timeRangeEnd,
                mediaType,
            )
        } else {
            // Looks up the synthetic constructor that Kotlin generates for default arguments: the
            // thirteen parameters, then an Int mask, then a DefaultConstructorMarker slot. The
            // parameter types must stay in the same order as ILSectionInfo's primary constructor,
            // or the lookup throws NoSuchMethodException.
            var constructor = constructorRef
            if (constructor == null) {
                constructor =
                    (
                        ILSectionInfo::class.java.getDeclaredConstructor(
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Vendor::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            ILSectionRepresentation::class.java,
                            Boolean::class.javaPrimitiveType,
                            List::class.java,
                            OffsetDateTime::class.java,
                            OffsetDateTime::class.java,
                            OffsetDateTime::class.java,
                            OffsetDateTime::class.java,
                            MediaType::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                    ).also { constructorRef = it }
            }
            // Required values are checked again here. mask0 tells the constructor which optional
            // parameters to default, and the trailing null fills the marker slot. Any exception
            // thrown inside the constructor reaches the caller wrapped in
            // InvocationTargetException.
            return constructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                isPublished ?: throw Util.missingProperty("isPublished", "isPublished", reader),
                vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
                sectionType ?: throw Util.missingProperty("sectionType", "sectionType", reader),
                hasPersonalizedContent
                    ?: throw Util.missingProperty(
                        "hasPersonalizedContent",
                        "hasPersonalizedContent",
                        reader,
                    ),
                representation ?: throw Util.missingProperty("representation", "representation", reader),
                isGlobal ?: throw Util.missingProperty("isGlobal", "isGlobal", reader),
                items,
                start,
                end,
                timeRangeStart,
                timeRangeEnd,
                mediaType,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ILSectionInfo?,
    ) {
        // Null is refused here, so writing a null ILSectionInfo needs Moshi's nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the same order as the options table. Whether null optional fields
        // appear as null or are dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("isPublished")
        booleanAdapter.toJson(writer, value_.isPublished)
        writer.name("vendor")
        vendorAdapter.toJson(writer, value_.vendor)
        writer.name("sectionType")
        stringAdapter.toJson(writer, value_.sectionType)
        writer.name("hasPersonalizedContent")
        booleanAdapter.toJson(writer, value_.hasPersonalizedContent)
        writer.name("representation")
        iLSectionRepresentationAdapter.toJson(writer, value_.representation)
        writer.name("isGlobal")
        booleanAdapter.toJson(writer, value_.isGlobal)
        writer.name("items")
        nullableListOfStringAdapter.toJson(writer, value_.items)
        writer.name("start")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.start)
        writer.name("end")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.end)
        writer.name("timeRangeStart")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.timeRangeStart)
        writer.name("timeRangeEnd")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.timeRangeEnd)
        writer.name("mediaType")
        nullableMediaTypeAdapter.toJson(writer, value_.mediaType)
        writer.endObject()
    }

    /**
     * The capacity of 35 is exactly the length of the resulting text.
     */
    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("ILSectionInfo").append(')')
        }
}

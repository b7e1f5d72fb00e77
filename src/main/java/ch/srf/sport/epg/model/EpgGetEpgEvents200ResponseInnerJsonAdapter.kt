/*
 * Converts JSON objects to and from EpgGetEpgEvents200ResponseInner with Moshi. The constructor
 * builds the name table and the delegate adapters once, and both fromJson and toJson reuse them.
 * fromJson reads fields in any order and records which optional fields appeared in a bitmask. It
 * then calls either the plain constructor or the Kotlin default-arguments constructor through
 * reflection. toJson writes all eight fields in a fixed order.
 */
package ch.srf.sport.epg.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class EpgGetEpgEvents200ResponseInnerJsonAdapter : JsonAdapter<EpgGetEpgEvents200ResponseInner> {
    /**
     * The positions of these names match the branch numbers in fromJson, so reordering them would
     * send values into the wrong fields.
     */
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val offsetDateTimeAdapter: JsonAdapter<java.time.OffsetDateTime>
    /**
     * This adapter passes a JSON null through instead of rejecting it, and the four optional
     * fields rely on that.
     */
    private val nullableStringAdapter: JsonAdapter<String?>

    @Volatile
    private var constructorRef: Constructor<EpgGetEpgEvents200ResponseInner>? = null

    public constructor (moshi: Moshi) {
        options = JsonReader.Options.of("channel", "date", "endDate", "title", "subTitle",
            "assetId", "vodUrn", "remark")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "channel")
        offsetDateTimeAdapter = moshi.adapter(java.time.OffsetDateTime::class.java, emptySet(), "date")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "subTitle")
    }

    override fun fromJson(reader: JsonReader): EpgGetEpgEvents200ResponseInner {
        var channel: String? = null
        var date: java.time.OffsetDateTime? = null
        var endDate: java.time.OffsetDateTime? = null
        var title: String? = null
        var subTitle: String? = null
        var assetId: String? = null
        var vodUrn: String? = null
        var remark: String? = null

        // Bit i stands for constructor parameter i. Starting at -1 sets every bit, meaning "use
        // the default", and reading an optional field clears its bit: bit 4 for subTitle through
        // bit 7 for remark.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name gives -1, and both the name and its value are skipped, so extra
            // fields in the input do not stop parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // An explicit JSON null for a required field fails here with unexpectedNull,
                    // while an absent field fails later with missingProperty.
                    channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader)
                }
                1 -> {
                    date = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                }
                2 -> {
                    endDate = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                4 -> {
                    // A JSON null is accepted here and still clears the bit, so the field counts
                    // as given rather than defaulted.
                    subTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    assetId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    vodUrn = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    remark = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
            }
        }
        reader.endObject()

        // The mask equals 0xFFFFFF0F only when bits 4 to 7 were all cleared, that is, when every
        // optional field appeared. In that case the ordinary constructor is enough.
        if (mask == 0xFFFFFF0F.toInt()) {
            // All constructor parameters were provided
            return EpgGetEpgEvents200ResponseInner(
                channel ?: throw Util.missingProperty("channel", "channel", reader),
                date ?: throw Util.missingProperty("date", "date", reader),
                endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                subTitle,
                assetId,
                vodUrn,
                remark
            )
        }

        // Otherwise the constructor Kotlin generates for default arguments is used. For example,
        // with only subTitle present the mask is 0xFFFFFFEF, bits 5 to 7 stay set, and assetId,
        // vodUrn and remark take their default of null.
        val localConstructor: Constructor<EpgGetEpgEvents200ResponseInner>? = this.constructorRef
            ?: EpgGetEpgEvents200ResponseInner::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    java.time.OffsetDateTime::class.java,
                    java.time.OffsetDateTime::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }

        // Call the constructor with all parameters including the mask and default marker
        return localConstructor?.newInstance(
            channel ?: throw Util.missingProperty("channel", "channel", reader),
            date ?: throw Util.missingProperty("date", "date", reader),
            endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            subTitle,
            assetId,
            vodUrn,
            remark,
            mask,
            null
        )!!
    }

    override fun toJson(writer: JsonWriter, value_: EpgGetEpgEvents200ResponseInner?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Fields are written in declaration order whatever order they were read in, and optional
        // fields are passed to the nullable adapter even when they are null.
        writer.beginObject()
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.name("date")
        offsetDateTimeAdapter.toJson(writer, value.date)
        writer.name("endDate")
        offsetDateTimeAdapter.toJson(writer, value.endDate)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, value.subTitle)
        writer.name("assetId")
        nullableStringAdapter.toJson(writer, value.assetId)
        writer.name("vodUrn")
        nullableStringAdapter.toJson(writer, value.vodUrn)
        writer.name("remark")
        nullableStringAdapter.toJson(writer, value.remark)
        writer.endObject()
    }

    /**
     * Names the target type in logs and error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(EpgGetEpgEvents200ResponseInner)"
    }
}

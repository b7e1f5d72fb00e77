/*
 * Reads and writes AronVisualRadioSlide as a JSON object with eight named properties, using Moshi
 * adapters for AronUrn, nullable strings and nullable OffsetDateTime values. fromJson reads each
 * property into a local variable and records in a bit mask which of the seven optional ones
 * appeared. If all seven appeared, it calls the primary constructor. Otherwise it calls a defaults
 * constructor that it finds by reflection and caches in constructorRef. toJson writes all eight
 * names in a fixed order, and urn is required when reading: a JSON null or a missing urn makes
 * fromJson throw.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class AronVisualRadioSlideJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronVisualRadioSlide>() {

    /**
     * A name's position in this list is the index that selectName returns, so the indices 0 to 7
     * in fromJson and each optional property's mask bit follow this order; reordering names means
     * changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "urn",
        "imageUrl",
        "title",
        "description",
        "text1",
        "text2",
        "validFrom",
        "validUntil"
    )

    private val aronUrnAdapter: JsonAdapter<AronUrn> = moshi.adapter(
        AronUrn::class.java,
        emptySet(),
        "urn"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "imageUrl"
    )
    /**
     * One nullable OffsetDateTime adapter serves both validFrom and validUntil, just as
     * nullableStringAdapter serves all five string properties.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(
        OffsetDateTime::class.java,
        emptySet(),
        "validFrom"
    )

    @Volatile
    private var constructorRef: Constructor<AronVisualRadioSlide>? = null

    override fun fromJson(reader: JsonReader): AronVisualRadioSlide? {
        var urn: AronUrn? = null
        var imageUrl: String? = null
        var title: String? = null
        var description: String? = null
        var text1: String? = null
        var text2: String? = null
        var validFrom: OffsetDateTime? = null
        var validUntil: OffsetDateTime? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for urn fails here at once, while a missing urn fails only after the
                // whole object has been read.
                0 -> urn = aronUrnAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("urn", "urn", reader)
                1 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    // A present key clears its bit even when its value is null, so an explicit
                    // null replaces the default. imageUrl uses bit 1 (value 2), and bit 0 is never
                    // cleared because urn has no default.
                    mask0 = (mask0 and -3)
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and -5)
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and -9)
                }
                4 -> {
                    text1 = nullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and -17)
                }
                5 -> {
                    text2 = nullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and -33)
                }
                6 -> {
                    validFrom = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = (mask0 and -65)
                }
                7 -> {
                    validUntil = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = (mask0 and -129)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -255 is -1 with bits 1 to 7 cleared (2+4+8+16+32+64+128 = 254), meaning all seven
        // optional keys were present. For example, with only urn and title present, mask0 is -1
        // and -5 = -5, so the other branch runs.
        if (mask0 == -255) {
            return AronVisualRadioSlide(
                    urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                    imageUrl = imageUrl,
                    title = title,
                    description = description,
                    text1 = text1,
                    text2 = text2,
                    validFrom = validFrom,
                    validUntil = validUntil
            )
        } else {
            // Some properties are absent, so let the defaults constructor fill them in.
            val localConstructor: Constructor<AronVisualRadioSlide> = this.constructorRef
                ?: AronVisualRadioSlide::class.java.getDeclaredConstructor(
                    AronUrn::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    OffsetDateTime::class.java,
                    OffsetDateTime::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The bits still set in mask0 tell the constructor which arguments to replace with
            // defaults, so the nulls held for absent properties are ignored; the trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                urn ?: throw Util.missingProperty("urn", "urn", reader),
                imageUrl,
                title,
                description,
                text1,
                text2,
                validFrom,
                validUntil,
                mask0,
                null
            )
        }
    }

    /**
     * Writes names in the same order and with the same adapters that fromJson reads them with; a
     * null value is rejected before anything is written.
     */
    override fun toJson(writer: JsonWriter, value: AronVisualRadioSlide?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urn")
        aronUrnAdapter.toJson(writer, value.urn)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("text1")
        nullableStringAdapter.toJson(writer, value.text1)
        writer.name("text2")
        nullableStringAdapter.toJson(writer, value.text2)
        writer.name("validFrom")
        nullableOffsetDateTimeAdapter.toJson(writer, value.validFrom)
        writer.name("validUntil")
        nullableOffsetDateTimeAdapter.toJson(writer, value.validUntil)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AronVisualRadioSlide)"
}

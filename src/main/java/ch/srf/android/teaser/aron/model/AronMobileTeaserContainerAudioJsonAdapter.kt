/*
 * Converts an audio teaser between a JSON object and AronMobileTeaserContainerAudio. Four child
 * adapters are taken from the given Moshi once, at construction, and the String and OffsetDateTime
 * adapters are each shared by several fields. fromJson matches key names against options, buffers
 * each value in a nullable local, and builds the object only after the whole JSON object has been
 * read. toJson writes the nine keys back in one fixed order, and the adapter keeps no state
 * between calls.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

/**@see AronMobileTeaserContainerAudio */
public class AronMobileTeaserContainerAudioJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronMobileTeaserContainerAudio>() {
    /**
     * Positions here are the indices selectName returns, so the when branches 0 to 8 in fromJson
     * must follow this order whenever a key is added or moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("urn", "title", "showTitle",
            "kicker", "shortLead", "publishedAt", "modifiedAt", "duration", "image")

    /**
     * One String adapter serves all five text fields; the last argument only names the field for
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "urn")

    /**
     * Serves both timestamps; Moshi has no built-in OffsetDateTime adapter, so the given Moshi
     * must have one registered or this lookup fails at construction.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "publishedAt")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "duration")

    private val aronMobileImageAdapter: JsonAdapter<AronMobileImage> =
            moshi.adapter(AronMobileImage::class.java, emptySet(), "image")

    override fun toString(): String = "GeneratedJsonAdapter(AronMobileTeaserContainerAudio)"

    /**
     * A key whose value is JSON null throws at once through unexpectedNull, while a key never seen
     * throws after the loop through missingProperty; for example {} fails on urn, the first
     * argument checked. A repeated key keeps its last value, since each branch simply overwrites
     * its local.
     */
    override fun fromJson(reader: JsonReader): AronMobileTeaserContainerAudio {
        var urn: String? = null
        var title: String? = null
        var showTitle: String? = null
        var kicker: String? = null
        var shortLead: String? = null
        var publishedAt: OffsetDateTime? = null
        var modifiedAt: OffsetDateTime? = null
        var duration: Float? = null
        var image: AronMobileImage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn",
                            reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }
                2 -> {
                    showTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "showTitle", "showTitle", reader)
                }
                3 -> {
                    kicker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kicker",
                            "kicker", reader)
                }
                4 -> {
                    shortLead = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "shortLead", "shortLead", reader)
                }
                5 -> {
                    publishedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("publishedAt", "publishedAt", reader)
                }
                6 -> {
                    modifiedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("modifiedAt", "modifiedAt", reader)
                }
                7 -> {
                    // The number is held as a float, so very large or very precise durations lose
                    // precision.
                    duration = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "duration", "duration", reader)
                }
                8 -> {
                    image = aronMobileImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "image", "image", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key, so extra fields are ignored unless the reader was set to fail on
                    // unknown names.
                    reader.skipValue()
                }
            }
        }
        // Runs only once hasNext is false, leaving the reader past this object so the caller can
        // go on with the next value.
        reader.endObject()
        return AronMobileTeaserContainerAudio(
                urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                showTitle = showTitle ?: throw Util.missingProperty("showTitle", "showTitle",
                        reader),
                kicker = kicker ?: throw Util.missingProperty("kicker", "kicker", reader),
                shortLead = shortLead ?: throw Util.missingProperty("shortLead", "shortLead",
                        reader),
                publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt",
                        reader),
                modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt",
                        reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    /**
     * Writes every field unconditionally because none is nullable; a null teaser is rejected
     * rather than written as JSON null, and wrapping the adapter with nullSafe() is the way to
     * allow it.
     */
    override fun toJson(writer: JsonWriter, value_: AronMobileTeaserContainerAudio?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urn")
        stringAdapter.toJson(writer, value_.urn)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("showTitle")
        stringAdapter.toJson(writer, value_.showTitle)
        writer.name("kicker")
        stringAdapter.toJson(writer, value_.kicker)
        writer.name("shortLead")
        stringAdapter.toJson(writer, value_.shortLead)
        writer.name("publishedAt")
        offsetDateTimeAdapter.toJson(writer, value_.publishedAt)
        writer.name("modifiedAt")
        offsetDateTimeAdapter.toJson(writer, value_.modifiedAt)
        writer.name("duration")
        floatAdapter.toJson(writer, value_.duration)
        writer.name("image")
        aronMobileImageAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}

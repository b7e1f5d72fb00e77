/*
 * Converts AronMobileVideoTeaser to and from a JSON object with Moshi. The adapter for each value
 * type is looked up once from the Moshi passed to the constructor and reused for every read and
 * write. fromJson matches the ten JSON names in options by index and collects each field into a
 * local. It skips any name not in options and builds the teaser only after the object closes, so
 * every field is required and none may be null. toJson emits the same ten names in the same order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.OffsetDateTime

class AronMobileVideoTeaserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AronMobileVideoTeaser>() {
    /**
     * The position of each name here is the index selectName returns, so the order must match the
     * when branches in fromJson; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "urn",
        "title",
        "showTitle",
        "kicker",
        "shortLead",
        "publishedAt",
        "modifiedAt",
        "duration",
        "image",
        "mediaAspectRatio",
    )

    /**
     * Shared by all six String fields, urn through mediaAspectRatio; if it returns null for a JSON
     * null, the elvis checks in fromJson turn that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "urn",
    )

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(
        OffsetDateTime::class.java,
        emptySet(),
        "publishedAt",
    )

    /**
     * Looked up with the primitive float type, matching the non-null Float property duration.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!,
        emptySet(),
        "duration",
    )

    private val aronMobileImageAdapter: JsonAdapter<AronMobileImage> = moshi.adapter(
        AronMobileImage::class.java,
        emptySet(),
        "image",
    )

    override fun toString(): String =
        "GeneratedJsonAdapter(AronMobileVideoTeaser)"

    /**
     * Each known name fills its local, and a repeated name overwrites the earlier value. A value
     * that is present but null fails at once with unexpectedNull. A name that never appears fails
     * after endObject with missingProperty, checked in constructor-argument order: for example,
     * {"urn":"a"} alone fails on title, the first absent field.
     */
    override fun fromJson(reader: JsonReader): AronMobileVideoTeaser {
        reader.beginObject()

        var urn: String? = null
        var title: String? = null
        var showTitle: String? = null
        var kicker: String? = null
        var shortLead: String? = null
        var publishedAt: OffsetDateTime? = null
        var modifiedAt: OffsetDateTime? = null
        var duration: Float? = null
        var image: AronMobileImage? = null
        var mediaAspectRatio: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> urn = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("urn", "urn", reader)

                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                2 -> showTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("showTitle", "showTitle", reader)

                3 -> kicker = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("kicker", "kicker", reader)

                4 -> shortLead = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shortLead", "shortLead", reader)

                5 -> publishedAt = offsetDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publishedAt", "publishedAt", reader)

                6 -> modifiedAt = offsetDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("modifiedAt", "modifiedAt", reader)

                7 -> duration = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("duration", "duration", reader)

                8 -> image = aronMobileImageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image", "image", reader)

                9 -> mediaAspectRatio = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mediaAspectRatio", "mediaAspectRatio", reader)

                -1 -> {
                    // selectName returns -1 for a name not in options without consuming it, so
                    // both the name and its value must be skipped to stay aligned with the next
                    // entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return AronMobileVideoTeaser(
            urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            showTitle = showTitle ?: throw Util.missingProperty(
                "showTitle",
                "showTitle",
                reader,
            ),
            kicker = kicker ?: throw Util.missingProperty("kicker", "kicker", reader),
            shortLead = shortLead ?: throw Util.missingProperty(
                "shortLead",
                "shortLead",
                reader,
            ),
            publishedAt = publishedAt ?: throw Util.missingProperty(
                "publishedAt",
                "publishedAt",
                reader,
            ),
            modifiedAt = modifiedAt ?: throw Util.missingProperty(
                "modifiedAt",
                "modifiedAt",
                reader,
            ),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            mediaAspectRatio = mediaAspectRatio ?: throw Util.missingProperty(
                "mediaAspectRatio",
                "mediaAspectRatio",
                reader,
            ),
        )
    }

    /**
     * Writes all ten fields in the order of options. A null teaser throws instead of producing
     * JSON null, and the message points to nullSafe as the way to allow it.
     */
    override fun toJson(writer: JsonWriter, value: AronMobileVideoTeaser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("urn")
        stringAdapter.toJson(writer, value.urn)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("showTitle")
        stringAdapter.toJson(writer, value.showTitle)

        writer.name("kicker")
        stringAdapter.toJson(writer, value.kicker)

        writer.name("shortLead")
        stringAdapter.toJson(writer, value.shortLead)

        writer.name("publishedAt")
        offsetDateTimeAdapter.toJson(writer, value.publishedAt)

        writer.name("modifiedAt")
        offsetDateTimeAdapter.toJson(writer, value.modifiedAt)

        writer.name("duration")
        floatAdapter.toJson(writer, value.duration)

        writer.name("image")
        aronMobileImageAdapter.toJson(writer, value.image)

        writer.name("mediaAspectRatio")
        stringAdapter.toJson(writer, value.mediaAspectRatio)

        writer.endObject()
    }
}

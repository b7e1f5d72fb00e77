/*
 * Converts between JSON objects and AronMobileTeaserContainerVideo by dispatching on key names,
 * not reflection. Adapters for strings, timestamps, the float duration and the image are looked up
 * once from the Moshi instance at construction and reused on every call. fromJson matches each key
 * against options by index and keeps values in nullable locals. It builds the object only after
 * the whole JSON object has been consumed. toJson writes the same ten keys in a fixed order.
 * Parsing rejects explicit nulls at once and absent keys at the end.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class AronMobileTeaserContainerVideoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronMobileTeaserContainerVideo>() {
    /**
     * Positions in this list are the indices selectName returns in fromJson, so reordering it
     * without renumbering the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("urn", "title", "showTitle", "kicker",
            "shortLead", "publishedAt", "modifiedAt", "duration", "image", "mediaAspectRatio")

    /**
     * One String adapter serves all six string fields; Moshi uses the trailing name only in lookup
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "urn")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "publishedAt")

    /**
     * This is the primitive float adapter, so a JSON null for duration fails inside this adapter
     * before the unexpectedNull check is reached.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "duration")

    private val aronMobileImageAdapter: JsonAdapter<AronMobileImage> =
            moshi.adapter(AronMobileImage::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): AronMobileTeaserContainerVideo {
        // A null local means the key has not been seen yet; a repeated key simply overwrites the
        // earlier value.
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
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails here at once, so null is never
                // stored in the locals.
                0 -> urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn",
                        reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> showTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTitle",
                        "showTitle", reader)
                3 -> kicker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kicker",
                        "kicker", reader)
                4 -> shortLead = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortLead",
                        "shortLead", reader)
                5 -> publishedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("publishedAt", "publishedAt", reader)
                6 -> modifiedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("modifiedAt", "modifiedAt", reader)
                7 -> duration = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                        "duration", reader)
                8 -> image = aronMobileImageAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("image", "image", reader)
                9 -> mediaAspectRatio = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("mediaAspectRatio", "mediaAspectRatio", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unknown name unread, so skipName must consume it before
                    // skipValue drops its value, e.g. "foo":1 in {"urn":"x","foo":1}.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared are reported here as missing properties, after endObject, so a
        // single absent field such as image fails the whole parse.
        return AronMobileTeaserContainerVideo(
                urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                showTitle = showTitle ?: throw Util.missingProperty("showTitle", "showTitle", reader),
                kicker = kicker ?: throw Util.missingProperty("kicker", "kicker", reader),
                shortLead = shortLead ?: throw Util.missingProperty("shortLead", "shortLead", reader),
                publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt",
                        reader),
                modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt",
                        reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                mediaAspectRatio = mediaAspectRatio ?: throw Util.missingProperty("mediaAspectRatio",
                        "mediaAspectRatio", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AronMobileTeaserContainerVideo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written with its name first, because JsonWriter needs a name before
        // each value inside an object.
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

    /**
     * Capacity 52 is the exact length of the result: a 21-character prefix, 30 characters for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AronMobileTeaserContainerVideo").append(')')
    }
}

/*
 * Converts between JSON objects and AronMobileAudioTeaser with Moshi, treating all nine properties
 * as required. fromJson reads each recognised key through a per-type delegate adapter into a
 * nullable local and skips unknown keys. After the object closes, it calls the primary constructor
 * and throws for the first missing property in constructor order; no defaults constructor or
 * bitmask is involved. toJson writes the nine keys in the same fixed order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

/**
 * Generated Moshi adapter for [AronMobileAudioTeaser]; all properties are required.
 */
class AronMobileAudioTeaserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronMobileAudioTeaser>() {

    /**
     * Each name's index is the value selectName returns and must match its when branch in
     * fromJson; reordering names without renumbering would store values in the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "urn", "title", "showTitle", "kicker", "shortLead",
        "publishedAt", "modifiedAt", "duration", "image"
    )

    /**
     * Adapters are resolved once, when this adapter is built; the single string adapter is shared
     * by the five string fields, and the trailing name only labels lookup errors.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "urn")
    private val offsetDateTimeAdapter = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "publishedAt")
    private val floatAdapter = moshi.adapter<Float>(Float::class.javaPrimitiveType!!, emptySet(), "duration")
    private val imageAdapter = moshi.adapter<AronMobileImage>(AronMobileImage::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): AronMobileAudioTeaser {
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
        // A repeated key overwrites its earlier value, and an explicit JSON null for any key fails
        // immediately with unexpectedNull naming that field.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> showTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTitle", "showTitle", reader)
                3 -> kicker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kicker", "kicker", reader)
                4 -> shortLead = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortLead", "shortLead", reader)
                5 -> publishedAt = offsetDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
                6 -> modifiedAt = offsetDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("modifiedAt", "modifiedAt", reader)
                7 -> duration = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                // image is required here, unlike in the article teaser adapter, so a null or
                // absent image fails instead of taking a default.
                8 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                -1 -> {
                    // Unknown keys are skipped with their values, so extra keys never cause a
                    // parse failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required checks run only after endObject, in constructor order, so an empty object
        // reports urn, and a body missing both kicker and duration reports kicker.
        reader.endObject()
        return AronMobileAudioTeaser(
            urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            showTitle = showTitle ?: throw Util.missingProperty("showTitle", "showTitle", reader),
            kicker = kicker ?: throw Util.missingProperty("kicker", "kicker", reader),
            shortLead = shortLead ?: throw Util.missingProperty("shortLead", "shortLead", reader),
            publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
            modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    /**
     * Keys are written in option-table order; null input is refused because this adapter is not
     * null-safe on its own.
     */
    override fun toJson(writer: JsonWriter, value: AronMobileAudioTeaser?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("urn"); stringAdapter.toJson(writer, value.urn)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("showTitle"); stringAdapter.toJson(writer, value.showTitle)
        writer.name("kicker"); stringAdapter.toJson(writer, value.kicker)
        writer.name("shortLead"); stringAdapter.toJson(writer, value.shortLead)
        writer.name("publishedAt"); offsetDateTimeAdapter.toJson(writer, value.publishedAt)
        writer.name("modifiedAt"); offsetDateTimeAdapter.toJson(writer, value.modifiedAt)
        writer.name("duration"); floatAdapter.toJson(writer, value.duration)
        writer.name("image"); imageAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AronMobileAudioTeaser)"
}

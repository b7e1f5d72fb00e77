/*
 * Reads and writes the sharing-info object as JSON through Moshi. fromJson walks the object once,
 * matching each key by index against a fixed name table, keeping the last value seen per key and
 * skipping unknown keys. After the object closes, it builds the data class and fails if any field
 * is missing. toJson writes all six fields in a fixed order. Both directions reuse one boolean and
 * one string adapter, which are taken from the Moshi instance at construction.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AronRadioEpisodePartSharingInfoJsonAdapter(moshi: Moshi) :
        JsonAdapter<AronRadioEpisodePartSharingInfo>() {

    /**
     * selectName returns an index into this table, so its order must match branches 0 to 5 in
     * fromJson; reordering one without the other puts values into the wrong fields.
     */
    private val options = JsonReader.Options.of("isEnabled",
            "seoUrl",
            "facebookUrl",
            "twitterUrl",
            "whatsappUrl",
            "mailUrl")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isEnabled")

    /**
     * This single string adapter serves all five URL fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "seoUrl")

    override fun fromJson(reader: JsonReader): AronRadioEpisodePartSharingInfo {
        reader.beginObject()

        // A null local means that key has not appeared yet, which is how a missing field is told
        // apart after the loop.
        var isEnabled: Boolean? = null
        var seoUrl: String? = null
        var facebookUrl: String? = null
        var twitterUrl: String? = null
        var whatsappUrl: String? = null
        var mailUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once, before a missing key would be reported,
                // while a repeated key just overwrites the earlier value.
                0 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled", "isEnabled", reader)
                1 -> seoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seoUrl", "seoUrl", reader)
                2 -> facebookUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facebookUrl", "facebookUrl", reader)
                3 -> twitterUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("twitterUrl", "twitterUrl", reader)
                4 -> whatsappUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("whatsappUrl", "whatsappUrl", reader)
                5 -> mailUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mailUrl", "mailUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, an object without mailUrl reads every other key and then throws here,
        // naming mailUrl.
        return AronRadioEpisodePartSharingInfo(
                isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader),
                seoUrl = seoUrl ?: throw Util.missingProperty("seoUrl", "seoUrl", reader),
                facebookUrl = facebookUrl ?: throw Util.missingProperty("facebookUrl", "facebookUrl", reader),
                twitterUrl = twitterUrl ?: throw Util.missingProperty("twitterUrl", "twitterUrl", reader),
                whatsappUrl = whatsappUrl ?: throw Util.missingProperty("whatsappUrl", "whatsappUrl", reader),
                mailUrl = mailUrl ?: throw Util.missingProperty("mailUrl", "mailUrl", reader))
    }

    override fun toJson(writer: JsonWriter, value: AronRadioEpisodePartSharingInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options table, so the output reads back
        // through fromJson unchanged.
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value.isEnabled)
        writer.name("seoUrl")
        stringAdapter.toJson(writer, value.seoUrl)
        writer.name("facebookUrl")
        stringAdapter.toJson(writer, value.facebookUrl)
        writer.name("twitterUrl")
        stringAdapter.toJson(writer, value.twitterUrl)
        writer.name("whatsappUrl")
        stringAdapter.toJson(writer, value.whatsappUrl)
        writer.name("mailUrl")
        stringAdapter.toJson(writer, value.mailUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AronRadioEpisodePartSharingInfo)"
    }

}

/*
 * Reads and writes AronMobileImage as a JSON object with the keys id and provider. Both values are
 * required and delegated to adapters taken from Moshi at construction. Unlike the collection
 * adapters, it has no optional field, so reading always ends in a direct constructor call.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [AronMobileImage]
 */
@Suppress("unused")
internal class AronMobileImageJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AronMobileImage>() {
    /**
     * selectName yields 0 for id, 1 for provider, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "provider")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")
    private val aronImageProviderAdapter: JsonAdapter<AronImageProvider> =
            moshi.adapter(AronImageProvider::class.java, emptySet(), "provider")

    override fun toString(): String = "GeneratedJsonAdapter(AronMobileImage)"

    /**
     * Throws on a null image; both fields are written in the order id, then provider.
     */
    override fun toJson(writer: JsonWriter, value_: AronMobileImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("provider")
        aronImageProviderAdapter.toJson(writer, value_.provider)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AronMobileImage {
        var id: String? = null
        var provider: AronImageProvider? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null id throws unexpectedNull right away. A missing id is caught
                    // only after the object ends, by missingProperty below.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                }
                1 -> {
                    provider = aronImageProviderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // JSON do not cause a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are checked here, so an object lacking either key throws rather than
        // yielding a partial image.
        return AronMobileImage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                provider = provider ?: throw Util.missingProperty("provider", "provider",
                        reader)
        )
    }
}

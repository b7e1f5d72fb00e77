/*
 * Reads and writes AronMobileTeaserImage as a two-key JSON object. It reuses a String adapter for
 * id and an AronImageProvider adapter, both fetched once from Moshi. fromJson accepts the two keys
 * in any order, skips unknown ones, and builds the value after endObject. toJson writes id, then
 * provider.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AronMobileTeaserImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronMobileTeaserImage>() {
    /**
     * selectName returns 0 for id and 1 for provider, which matches the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "provider")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val aronImageProviderAdapter: JsonAdapter<AronImageProvider> = moshi.adapter(AronImageProvider::class.java,
            emptySet(), "provider")

    override fun fromJson(reader: JsonReader): AronMobileTeaserImage {
        var id: String? = null
        var provider: AronImageProvider? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here; an absent key instead throws missingProperty
                // when the object is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> provider = aronImageProviderAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("provider", "provider", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed name first, then value, so the loop stays aligned
                    // on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AronMobileTeaserImage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                provider = provider ?: throw Util.missingProperty("provider", "provider", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AronMobileTeaserImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("provider")
        aronImageProviderAdapter.toJson(writer, value.provider)
        writer.endObject()
    }

    /**
     * Capacity 43 is exactly the 21-character prefix, the 21-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AronMobileTeaserImage").append(')') }
}

/*
 * Converts between JSON objects and SportTemplate values through Moshi, reading and writing the
 * two keys sportKey and pages. Reading walks the object once, keeps each known field in a local,
 * skips unknown keys, and builds the template only after the object is closed. The pages list goes
 * through the Moshi adapter for List<SportTemplatePage>, so each element is handled by whichever
 * adapter Moshi finds for the page type.
 */
package ch.srf.sport.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SportTemplateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SportTemplate>() {
    /**
     * The order of names sets the indices that selectName returns: 0 for sportKey and 1 for pages.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sportKey", "pages")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sportKey")

    private val listOfSportTemplatePageAdapter: JsonAdapter<List<SportTemplatePage>> = moshi.adapter(Types.newParameterizedType(List::class.java, SportTemplatePage::class.java), emptySet(), "pages")

     override fun fromJson(reader: JsonReader): SportTemplate {
        var sportKey: String? = null
        var pages: List<SportTemplatePage>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, while a key that never appears is
                    // only caught when the template is built below.
                    sportKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sportKey",
                            "sportKey", reader)
                }
                1 -> {
                    pages = listOfSportTemplatePageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages",
                            "pages", reader)
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SportTemplate(
                sportKey = sportKey ?: throw Util.missingProperty("sportKey", "sportKey", reader),
                pages = pages ?: throw Util.missingProperty("pages", "pages", reader)
        )
    }

     override fun toJson(writer: JsonWriter, value: SportTemplate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sportKey")
        stringAdapter.toJson(writer, value.sportKey)
        writer.name("pages")
        listOfSportTemplatePageAdapter.toJson(writer, value.pages)
        writer.endObject()
    }

     override fun toString(): String = "GeneratedJsonAdapter(SportTemplate)"
}
